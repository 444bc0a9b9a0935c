/*
 * Answers a MicroInsuranceRequest by pairing that request with the activation the server returned.
 */
package app.events;

import br.com.dormerix.zonaazul.model.CompleteActivation;

public final class MicroInsuranceEvent {
    /**
     * The request being answered, so subscribers can match the reply to it.
     */
    public final MicroInsuranceRequest target;
    public final CompleteActivation activation;

    public MicroInsuranceEvent(MicroInsuranceRequest target, CompleteActivation activation) {
        this.target = target;
        this.activation = activation;
    }
}
