package app.events;

/**
 * Asks for one parking order (ServiceEventHandlerB); answered with FetchOrderLoaded or
 * WalletErrorEvent.
 */
public final class FetchOrderEvent {

    public final Long orderId;

    public FetchOrderEvent(Long orderId) {
        this.orderId = orderId;
    }
}
