/*
 * Realm transaction that acts on one vehicle object when Realm runs it: the variant fixed at
 * construction picks between removing the object and unlinking its activation.
 */
package app.data.realm;

import br.com.dormerix.zonaazul.model.Vehicle;

import io.realm.Realm;

public final class VehicleDeleteTransaction implements Realm.Transaction {
    // 0 deletes the vehicle, any other value clears its activation
    public final int variant;
    public final Vehicle vehicle;

    public VehicleDeleteTransaction(Vehicle vehicle, int i) {
        this.variant = i;
        this.vehicle = vehicle;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        switch (this.variant) {
            case 0:
                this.vehicle.deleteFromRealm();
                break;
            default:
                // Nulling the link leaves the activation object itself stored.
                this.vehicle.setActivation(null);
                break;
        }
    }
}
