/*
 * Pairs the activation the server returned with the request that asked for it, so a sticky
 * subscriber can check target before using activation.
 */
package app.events;

import br.com.dormerix.zonaazul.model.CompleteActivation;

/** The activation made for an ActivationCreateRequest (posted sticky). */
public final class ActivationCreated {
    public final ActivationCreateRequest target;
    public final CompleteActivation activation;

    public ActivationCreated(ActivationCreateRequest target, CompleteActivation activation) {
        this.target = target;
        this.activation = activation;
    }
}
