/*
 * Keeps one FineAppealOrderBody in a final field set by the constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.FineAppealOrderBody;

public final class FineAppealOrderHolder {
    public final FineAppealOrderBody body;

    public FineAppealOrderHolder(FineAppealOrderBody body) {
        this.body = body;
    }
}
