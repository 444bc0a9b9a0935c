package app.events;

import br.com.dormerix.zonaazul.model.Fueling;

/**
 * One fuel control entry, answering a FuelControlFetchEvent.
 */
public final class FuelControlLoaded extends ResultBase {

    public final Fueling fueling;

    public FuelControlLoaded(FuelControlFetchEvent request, Fueling fueling) {
        super(request, 2);
        this.fueling = fueling;
    }
}
