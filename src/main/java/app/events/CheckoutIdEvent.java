package app.events;

/** Asks for a parking checkout (ApiEventHandler2, ParkingApi.getCheckout). */
public final class CheckoutIdEvent {
    public final Long checkoutId;

    public CheckoutIdEvent(Long checkoutId) {
        this.checkoutId = checkoutId;
    }
}
