/*
 * Carries one FuelOrderRequest in a final field, set once by the constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.FuelOrderRequest;

public final class FuelOrderEvent {

    public final FuelOrderRequest request;

    public FuelOrderEvent(FuelOrderRequest request) {
        this.request = request;
    }
}
