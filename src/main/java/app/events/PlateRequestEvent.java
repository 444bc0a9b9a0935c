package app.events;

/** Asks ApiEventHandler what the server knows of a registration plate (ApiService.getVehiclePlate). */
public final class PlateRequestEvent {
    public final String plate;

    public PlateRequestEvent(String plate) {
        this.plate = plate;
    }
}
