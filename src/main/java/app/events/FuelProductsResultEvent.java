/*
 * Fuel products answering a FuelProductsRequestEvent; request is typed Object, so the constructor
 * accepts any event as the request.
 */
package app.events;

import br.com.dormerix.zonaazul.model.FuelProducts;

/**
 * Posted when the request event's call succeeds.
 */
public final class FuelProductsResultEvent extends ResultBase {

    public final FuelProducts fuelProducts;

    public FuelProductsResultEvent(Object request, FuelProducts fuelProducts) {
        super(request, 2);
        this.fuelProducts = fuelProducts;
    }
}
