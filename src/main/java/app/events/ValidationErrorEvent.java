/*
 * A distinct ErrorEvent type whose constructor forwards source, response and throwable unchanged.
 */
package app.events;

import common.ErrorEvent;

public final class ValidationErrorEvent extends ErrorEvent {

    public ValidationErrorEvent(Object source, retrofit2.Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
