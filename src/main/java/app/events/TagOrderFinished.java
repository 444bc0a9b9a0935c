package app.events;

import br.com.dormerix.zonaazul.model.TagOrderFinish;

/**
 * The finished toll tag order, answering a FinishCheckoutEvent.
 */
public final class TagOrderFinished extends ResultBase {

    public final TagOrderFinish order;

    public TagOrderFinished(FinishCheckoutEvent request, TagOrderFinish order) {
        super(request, 2);
        this.order = order;
    }
}
