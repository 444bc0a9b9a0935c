/*
 * Forwards source, Retrofit response and throwable to ErrorEvent and adds no fields of its own.
 */
package app.events;

import common.ErrorEvent;

public final class ServerErrorEvent extends ErrorEvent {

    public ServerErrorEvent(Object source, retrofit2.Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
