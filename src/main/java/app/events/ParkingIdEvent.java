package app.events;

/** Asks for the subscriptions of a parking account (ApiEventHandler2, ParkingApi.getSubscriptions). */
public final class ParkingIdEvent {
    public final Long accountId;

    public ParkingIdEvent(Long accountId) {
        this.accountId = accountId;
    }
}
