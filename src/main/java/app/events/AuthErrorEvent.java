/*
 * An ErrorEvent subtype that passes source, response and throwable unchanged to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class AuthErrorEvent extends ErrorEvent {

    public AuthErrorEvent(Object source, retrofit2.Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
