package app.events;


/**
 * Posted when the request event's call succeeds.
 */
public final class VehicleActionSuccessEvent extends ResultBase {

    public VehicleActionSuccessEvent(Object request, int code) {
        super(request, code);
    }
}
