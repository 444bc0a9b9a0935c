package app.events;

/**
 * Asks to stop an activation (OrderEventHandler, ActivationApi.stopActivation), sent once the user
 * confirms the stop dialog; answered with AlarmCancelledEvent or RequestErrorC.
 */
public final class ActivationFetchRequest {
    public final Long activationId;

    public ActivationFetchRequest(Long activationId) {
        this.activationId = activationId;
    }
}
