/*
 * ErrorEvent subtype with nothing added; subscribers match it by class.
 */
package app.events;

import common.ErrorEvent;

public final class ReceiptErrorEvent extends ErrorEvent {
    public ReceiptErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
