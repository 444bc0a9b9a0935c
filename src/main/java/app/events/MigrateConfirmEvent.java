package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MigrateConfirmRequest;

/**
 * Asks to confirm a migration to a monthly plan; answered with MigrateConfirmSuccessEvent or
 * MigrateConfirmErrorEvent.
 */
public final class MigrateConfirmEvent {

    public final MigrateConfirmRequest request;

    public MigrateConfirmEvent(MigrateConfirmRequest request) {
        this.request = request;
    }
}
