/*
 * Hands source, response and throwable unchanged to ErrorEvent and declares no other members.
 */
package app.events;

import common.ErrorEvent;

public final class UnknownErrorEvent extends ErrorEvent {

    public UnknownErrorEvent(Object source, retrofit2.Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
