package app.events;

import br.com.dormerix.zonaazul.model.FuelControlBody;

/**
 * Asks to save a fuel control entry (MonthlyParkingHandler); answered with FuelControlSaved or
 * FailureEvent.
 */
public final class FuelControlBodyEvent {

    public final FuelControlBody body;

    public FuelControlBodyEvent(FuelControlBody body) {
        this.body = body;
    }
}
