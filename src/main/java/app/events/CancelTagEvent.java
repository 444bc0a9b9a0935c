package app.events;

import br.com.dormerix.zonaazul.model.CancelTagRequest;

/**
 * Cancels the user's toll tag (ApiEventHandler3); answered with SimpleEvent or TollTagFailure.
 */
public final class CancelTagEvent {
    public final CancelTagRequest value;

    public CancelTagEvent(CancelTagRequest value) {
        this.value = value;
    }
}
