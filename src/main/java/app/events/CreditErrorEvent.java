/*
 * Adds nothing beyond ErrorEvent; subscribers distinguish it only by its class.
 */
package app.events;

import common.ErrorEvent;

public final class CreditErrorEvent extends ErrorEvent {
    public CreditErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
