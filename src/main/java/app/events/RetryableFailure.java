/*
 * Unlike the three-argument failures, it also forwards a message and an integer code to
 * ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class RetryableFailure extends ErrorEvent {

    public RetryableFailure(Object event, retrofit2.Response response, Throwable throwable, String message, int code) {
        super(event, response, throwable, message, code);
    }
}
