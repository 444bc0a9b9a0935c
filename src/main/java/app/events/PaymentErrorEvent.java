package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Payment-side error event; forwards all three arguments to ErrorEvent unchanged.
 */
public final class PaymentErrorEvent extends ErrorEvent {
    public PaymentErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
