/*
 * Realm transaction that swaps a stored vehicle for a new one: it deletes the old managed object
 * if one was given, wipes every remaining vehicle when no user record exists, and then copies the
 * new vehicle into the store.
 */
package app.data.realm;

import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;

import io.realm.ImportFlag;
import io.realm.Realm;

public final class VehicleReplaceTransaction implements Realm.Transaction {
    // Both variants do the same work
    public final int variant;
    public final Vehicle oldVehicle;
    public final Vehicle newVehicle;

    public VehicleReplaceTransaction(Vehicle vehicle, Vehicle vehicle2, int i) {
        this.variant = i;
        this.oldVehicle = vehicle;
        this.newVehicle = vehicle2;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        switch (this.variant) {
            case 0:
                // getClass() is called only so that a null realm fails here with a
                // NullPointerException.
                realm.getClass();
                Vehicle vehicle = this.oldVehicle;
                // Null means there is no old vehicle to remove.
                if (vehicle != null) {
                    vehicle.deleteFromRealm();
                }
                // Without a stored user, no other vehicle is kept
                if (realm.where(User.class).findFirst() == null) {
                    realm.where(Vehicle.class).findAll().deleteAllFromRealm();
                }
                // The copy comes after the deletions, so with no stored user the new vehicle ends
                // up as the only Vehicle in the Realm.
                realm.copyToRealm(this.newVehicle, new ImportFlag[0]);
                break;
            default:
                realm.getClass();
                Vehicle vehicle2 = this.oldVehicle;
                if (vehicle2 != null) {
                    vehicle2.deleteFromRealm();
                }
                if (realm.where(User.class).findFirst() == null) {
                    realm.where(Vehicle.class).findAll().deleteAllFromRealm();
                }
                realm.copyToRealm(this.newVehicle, new ImportFlag[0]);
                break;
        }
    }
}
