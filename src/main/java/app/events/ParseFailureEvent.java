/*
 * ErrorEvent subtype; source, Retrofit response and error pass to the superclass unchanged.
 */
package app.events;

import common.ErrorEvent;

public final class ParseFailureEvent extends ErrorEvent {

    public ParseFailureEvent(Object source, retrofit2.Response response, Throwable error) {
        super(source, response, error);
    }

}
