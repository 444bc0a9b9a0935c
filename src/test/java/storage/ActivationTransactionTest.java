/*
 * Seeds the default Realm with vehicles, runs ActivationTransaction inside executeTransaction and
 * reads the vehicles back by id. As used here, the transaction takes an activation id to look for,
 * a vehicle id, the number 14 and the new activation, and exactly one of the two ids is given in
 * each test. tearDown deletes every Vehicle so that each test starts from an empty store.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.Vehicle;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An activation lands on its stored vehicle: found by the vehicle's id, or by the activation it replaces. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTransactionTest {

    @After
    public void tearDown() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    private static Vehicle vehicle(long id, Long activationId) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        // With a null activationId the vehicle is stored without an activation.
        if (activationId != null) {
            Activation activation = new Activation();
            activation.setId(activationId);
            vehicle.setActivation(activation);
        }
        return vehicle;
    }

    private static Vehicle stored(Realm realm, long id) {
        // findFirst gives null when no stored vehicle has the id.
        return realm.where(Vehicle.class).equalTo("id", id).findFirst();
    }

    @Test
    public void theVehicleWithTheGivenIdGetsTheActivation() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.copyToRealm(vehicle(1L, null));
            r.copyToRealm(vehicle(2L, null));
        });
        Activation activation = new Activation();
        activation.setStatus("PENDING");

        // No activation id and vehicle id 2: the activation goes on vehicle 2, and vehicle 1 stays
        // without one.
        realm.executeTransaction(new ActivationTransaction(null, 2L, 14, activation));

        // assertSame expects vehicle 2 to hold the very Activation instance passed in.
        assertSame(activation, stored(realm, 2L).getActivation());
        assertNull(stored(realm, 1L).getActivation());
        realm.close();
    }

    @Test
    public void anActivationIdReplacesThatActivationOnItsVehicle() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.copyToRealm(vehicle(1L, 10L));
            r.copyToRealm(vehicle(2L, 20L));
        });
        Activation completed = new Activation();
        completed.setId(20L);
        completed.setStatus("ACTIVE");

        // Activation id 20 and no vehicle id: the vehicle holding activation 20, which is vehicle
        // 2, gets the completed one, while vehicle 1 keeps activation 10.
        realm.executeTransaction(new ActivationTransaction(20L, null, 14, completed));

        assertEquals("ACTIVE", stored(realm, 2L).getActivation().getStatus());
        assertEquals(Long.valueOf(10L), stored(realm, 1L).getActivation().getId());
        realm.close();
    }
}
