package storage;

import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.Vehicle;

import io.realm.Realm;

/**
 * Realm transaction that stores a parking activation on the stored vehicle it belongs to. With an
 * activation id the vehicle whose current activation has that id is updated; otherwise the vehicle
 * with the given vehicle id gets the activation (null clears it). Kind 14 is the only kind the
 * callers pass.
 */
public final class ActivationTransaction implements Realm.Transaction {
    public final Long activationId;
    public final Long vehicleId;
    public final int kind;
    public final Activation activation;

    public ActivationTransaction(Long activationId, Long vehicleId, int kind, Activation activation) {
        this.activationId = activationId;
        this.vehicleId = vehicleId;
        this.kind = kind;
        this.activation = activation;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        if (activationId != null) {
            for (Vehicle vehicle : realm.where(Vehicle.class).findAll()) {
                Activation current = vehicle.getActivation();
                if (current != null && activationId.equals(current.getId())) {
                    vehicle.setActivation(activation);
                }
            }
            return;
        }
        Vehicle vehicle = realm.where(Vehicle.class).equalTo("id", vehicleId).findFirst();
        if (vehicle != null) {
            vehicle.setActivation(activation);
        }
    }
}
