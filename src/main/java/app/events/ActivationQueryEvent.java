package app.events;

/**
 * Asks for the funds an activation would use (OrderEventHandler); answered with
 * ActivationFundsEvent.
 */
public final class ActivationQueryEvent {
    public final Long cityId;
    public final String plate;
    public final String category;

    public ActivationQueryEvent(Long cityId, String plate, String category) {
        this.cityId = cityId;
        this.plate = plate;
        this.category = category;
    }
}
