package app.events;

import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.Vehicle;

import io.realm.Realm;

/**
 * Realm transaction of OrderEventHandler.updateStatus: while an extension of the active activation
 * with this id is asked for (status true) the stored activation is PENDING, as a new one is until
 * the server confirms it; a refused extension (false) makes the one it marked ACTIVE again.
 */
final class BillingDayViewModel implements Realm.Transaction {
    private final Long activationId;
    private final boolean status;

    BillingDayViewModel(Long activationId, boolean status) {
        this.activationId = activationId;
        this.status = status;
    }

    @Override
    public void execute(Realm realm) {
        for (Vehicle vehicle : realm.where(Vehicle.class).findAll()) {
            Activation activation = vehicle.getActivation();
            if (activation != null && activationId.equals(activation.getId())
                    && (status ? "ACTIVE" : "PENDING").equals(activation.getStatus())) {
                activation.setStatus(status ? "PENDING" : "ACTIVE");
                vehicle.setActivation(activation);
            }
        }
    }
}
