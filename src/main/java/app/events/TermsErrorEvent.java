/*
 * ErrorEvent subtype with no extra fields; subscribers match it by class.
 */
package app.events;

import common.ErrorEvent;

public final class TermsErrorEvent extends ErrorEvent {
    public TermsErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
