/*
 * Gives ErrorEvent the triggering event, Retrofit response and throwable unchanged.
 */
package app.events;

import common.ErrorEvent;

public final class ReceiptFailure extends ErrorEvent {

    public ReceiptFailure(Object event, retrofit2.Response response, Throwable throwable) {
        super(event, response, throwable);
    }
}
