/*
 * Forwards sender, Retrofit response and throwable to ErrorEvent with nothing added.
 */
package app.events;

import common.ErrorEvent;

public final class DebitErrorEvent extends ErrorEvent {
    public DebitErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
