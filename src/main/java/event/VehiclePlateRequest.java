package event;

/** Asks for the user's vehicle with this plate; answered by PlateSuccessEvent or app.events.PlateErrorEvent. */
public final class VehiclePlateRequest {
    public final String plate;

    public VehiclePlateRequest(String plate) {
        this.plate = plate;
    }
}
