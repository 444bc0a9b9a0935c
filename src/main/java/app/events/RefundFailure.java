/*
 * Forwards event, Retrofit response and throwable to the three-argument ErrorEvent constructor.
 */
package app.events;

import common.ErrorEvent;

public final class RefundFailure extends ErrorEvent {

    public RefundFailure(Object event, retrofit2.Response response, Throwable throwable) {
        super(event, response, throwable);
    }
}
