package app.events;

import br.com.dormerix.zonaazul.model.Vehicle;

/**
 * Asks ApiEventHandler for one vehicle by id (ApiService.getVehicle); value is the app's copy of
 * it, stored once the server answers 200 (SessionUpdatedEvent, else SessionUpdateErrorEvent).
 */
public final class IdRequestEvent {
    public final Long id;
    public final Vehicle value;

    public IdRequestEvent(Long id, Vehicle value) {
        this.id = id;
        this.value = value;
    }
}
