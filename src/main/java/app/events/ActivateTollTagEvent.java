package app.events;

import br.com.dormerix.zonaazul.model.TollTagActivateBody;

/**
 * Activates the toll tag of a serial number (key) (ApiEventHandler3); answered with
 * TollTagActivateResult or TollTagFailure.
 */
public final class ActivateTollTagEvent {
    public final String key;
    public final TollTagActivateBody body;

    public ActivateTollTagEvent(String key, TollTagActivateBody body) {
        this.key = key;
        this.body = body;
    }
}
