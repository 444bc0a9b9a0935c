package app.events;

/**
 * Asks for an activation's current state (OrderEventHandler, ActivationApi.getActivation); answered
 * with ActivationLoadedEvent or ErrorEvent2.
 */
public final class ActivationRequest {
    public final Long activationId;

    public ActivationRequest(Long activationId) {
        this.activationId = activationId;
    }
}
