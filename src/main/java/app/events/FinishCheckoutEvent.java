package app.events;

import br.com.dormerix.zonaazul.model.TagCheckoutBody;

/**
 * Finishes a toll tag checkout (ApiEventHandler3); answered with TagOrderFinished or
 * TollTagFailure.
 */
public final class FinishCheckoutEvent {
    public final TagCheckoutBody value;

    public FinishCheckoutEvent(TagCheckoutBody value) {
        this.value = value;
    }
}
