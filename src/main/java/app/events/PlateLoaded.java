package app.events;


/**
 * Posted when the request event's call succeeds.
 */
public final class PlateLoaded extends ResultBase {

    public PlateLoaded(Object request, int code) {
        super(request, code);
    }
}
