/*
 * Answers an ActivationRequest with the activation's current state, keeping the request so the
 * answer can be matched to its id.
 */
package app.events;

import br.com.dormerix.zonaazul.model.CompleteActivation;

public final class ActivationLoadedEvent {
    public final ActivationRequest target;
    public final CompleteActivation activation;

    public ActivationLoadedEvent(ActivationRequest target, CompleteActivation activation) {
        this.target = target;
        this.activation = activation;
    }
}
