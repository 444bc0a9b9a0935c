package app.events;

/** Asks ApiEventHandler for the vehicles of a plate in a state (ApiService.searchVehicles). */
public final class VehicleSearchEvent {
    public final String plate;
    public final String state;

    public VehicleSearchEvent(String plate, String state) {
        this.plate = plate;
        this.state = state;
    }
}
