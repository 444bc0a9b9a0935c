/*
 * Seeds the default Realm with three vehicles before each test and empties it after. Each test
 * builds the car selection screen from an intent in edit mode with a one-vehicle maximum, plus
 * either blocked plates or a preselection. Selections are made by calling toggle on the screen's
 * listed vehicles and are read back as plates. In edit mode, onContinue sets RESULT_OK with the
 * chosen vehicles and finishes the screen.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import br.com.dormerix.zonaazul.model.Vehicle;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The monthly plan's vehicles: the plan's maximum and its blocked plates hold, and the choice goes back to the checkout. */
@RunWith(RobolectricTestRunner.class)
public class ParkingMonthlySelectCarActivityTest {

    @Before
    public void setUp() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Removes earlier vehicles so that the list holds exactly these three.
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            for (String plate : new String[] {"AAA1111", "BBB2B22", "CCC3C33"}) {
                Vehicle vehicle = new Vehicle();
                // The id is the code of the plate's first character, 65, 66 and 67 for A, B and C,
                // so each vehicle has a distinct id.
                vehicle.setId((long) plate.charAt(0));
                vehicle.setRegistrationPlate(plate);
                r.copyToRealm(vehicle);
            }
        });
        realm.close();
    }

    @After
    public void tearDown() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    @Test
    public void keepsToThePlansLimitsAndHandsTheChoiceBackInEditMode() {
        ArrayList<String> blocked = new ArrayList<>();
        blocked.add("CCC3C33");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlySelectCarActivity.class)
                .putExtra("EDIT_MODE", true)
                .putExtra("MAX_VEHICLES", 1)
                .putStringArrayListExtra("BLOCKED_VEHICLES", blocked);
        ParkingMonthlySelectCarActivity activity =
                Robolectric.buildActivity(ParkingMonthlySelectCarActivity.class, intent).setup().get();
        // The assertions rely on the list order AAA1111, BBB2B22, CCC3C33.
        List<Vehicle> vehicles = activity.getVehicles();

        // Blocked CCC3C33 is not picked and BBB2B22 is; with a maximum of 1, AAA1111 is then
        // refused, leaving only BBB2B22.
        activity.toggle(vehicles.get(2));
        activity.toggle(vehicles.get(1));
        activity.toggle(vehicles.get(0));
        assertEquals(List.of("BBB2B22"), new ArrayList<>(activity.getSelectedPlates()));

        activity.onContinue();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the vehicles themselves as parcels under SELECTED_VEHICLES, not just
        // their plates.
        ArrayList<Vehicle> chosen = shadow.getResultIntent().getParcelableArrayListExtra("SELECTED_VEHICLES");
        assertEquals("BBB2B22", chosen.get(0).getRegistrationPlate());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensWithTheCheckoutsChoicePicked() {
        Vehicle chosen = new Vehicle();
        chosen.setRegistrationPlate("BBB2B22");
        ArrayList<Vehicle> selected = new ArrayList<>();
        selected.add(chosen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlySelectCarActivity.class)
                .putExtra("EDIT_MODE", true)
                .putExtra("MAX_VEHICLES", 1)
                .putParcelableArrayListExtra("SELECTED_VEHICLES", selected);
        ParkingMonthlySelectCarActivity activity =
                Robolectric.buildActivity(ParkingMonthlySelectCarActivity.class, intent).setup().get();

        // With BBB2B22 preselected and a maximum of 1, toggling AAA1111 leaves the selection
        // unchanged.
        activity.toggle(activity.getVehicles().get(0));
        assertEquals(List.of("BBB2B22"), new ArrayList<>(activity.getSelectedPlates()));
    }
}
