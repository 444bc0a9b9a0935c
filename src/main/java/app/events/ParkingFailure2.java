/*
 * Forwards the event, Retrofit response and throwable to ErrorEvent without change.
 */
package app.events;

import common.ErrorEvent;

public final class ParkingFailure2 extends ErrorEvent {

    public ParkingFailure2(Object event, retrofit2.Response response, Throwable throwable) {
        super(event, response, throwable);
    }
}
