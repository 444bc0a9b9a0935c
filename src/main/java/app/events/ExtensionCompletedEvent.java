/*
 * Pairs the ExtensionPaymentRequest with the extended activation the server returned, so the
 * screen that asked can recognise its own answer.
 */
package app.events;

import br.com.dormerix.zonaazul.model.CompleteActivation;

/** The activation extended for an ExtensionPaymentRequest (posted sticky). */
public final class ExtensionCompletedEvent {
    public final ExtensionPaymentRequest target;
    public final CompleteActivation activation;

    public ExtensionCompletedEvent(ExtensionPaymentRequest target, CompleteActivation activation) {
        this.target = target;
        this.activation = activation;
    }

    /**
     * Returns the same object as the public activation field.
     */
    public CompleteActivation getCompleteActivation() {
        return activation;
    }
}
