/*
 * Carries the vehicle types that a TypesEvent's call returned back onto the bus.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleType;

import java.util.List;

/**
 * Posted when the request event's call succeeds.
 */
public final class TypesLoadedEvent extends ResultBase {

    public final List<VehicleType> types;

    public TypesLoadedEvent(Object request, List<VehicleType> types) {
        // Passes the same code 2 that the other success results here pass.
        super(request, 2);
        this.types = types;
    }
}
