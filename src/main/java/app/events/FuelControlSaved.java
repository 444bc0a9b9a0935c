package app.events;

/**
 * The fuel control entry was saved, answering a FuelControlBodyEvent.
 */
public final class FuelControlSaved extends ResultBase {

    public FuelControlSaved(FuelControlBodyEvent request) {
        super(request, 2);
    }
}
