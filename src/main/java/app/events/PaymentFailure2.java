/*
 * Hands its event, Retrofit response and throwable straight to the ErrorEvent constructor.
 */
package app.events;

import common.ErrorEvent;

public final class PaymentFailure2 extends ErrorEvent {

    public PaymentFailure2(Object event, retrofit2.Response response, Throwable throwable) {
        super(event, response, throwable);
    }
}
