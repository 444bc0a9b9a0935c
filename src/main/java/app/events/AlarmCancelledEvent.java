/*
 * Keeps the stop request beside the activation the server returned, so a subscriber can check
 * target's activationId before acting on activation.
 */
package app.events;

import br.com.dormerix.zonaazul.model.CompleteActivation;

/** The activation stopped for an ActivationFetchRequest. */
public final class AlarmCancelledEvent {
    public final ActivationFetchRequest target;
    public final CompleteActivation activation;

    public AlarmCancelledEvent(ActivationFetchRequest target, CompleteActivation activation) {
        this.target = target;
        this.activation = activation;
    }
}
