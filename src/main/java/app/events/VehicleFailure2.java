/*
 * Hands the event, Retrofit response and throwable to the ErrorEvent constructor unchanged.
 */
package app.events;

import common.ErrorEvent;

public final class VehicleFailure2 extends ErrorEvent {

    public VehicleFailure2(Object event, retrofit2.Response response, Throwable throwable) {
        super(event, response, throwable);
    }
}
