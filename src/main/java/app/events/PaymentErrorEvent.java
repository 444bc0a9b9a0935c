/*
 * Forwards sender, Retrofit response and throwable to ErrorEvent unchanged.
 */
package app.events;

import common.ErrorEvent;

public final class PaymentErrorEvent extends ErrorEvent {
    public PaymentErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
