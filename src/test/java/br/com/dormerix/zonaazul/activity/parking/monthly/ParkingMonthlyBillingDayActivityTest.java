package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The day picked on the billing day screen is handed on past the car choice to the address step and the checkout. */
@RunWith(RobolectricTestRunner.class)
public class ParkingMonthlyBillingDayActivityTest {

    @Before
    public void setUp() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            Vehicle vehicle = new Vehicle();
            vehicle.setId(1L);
            vehicle.setRegistrationPlate("ABC1D23");
            r.copyToRealm(vehicle);
        });
        realm.close();
    }

    @After
    public void tearDown() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    private static void frames() {
        ScreenText.frames(300);
    }

    @Test
    public void theDayPickedGoesOnToTheAddressStep() {
        // The plan screen hands on the best billing day it was given: the day list opens with it picked.
        Intent select = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlySelectCarActivity.class)
                .putExtra("MONTHLY_PARK", new MonthlyParkingPlans())
                .putExtra("PLAN_ID", 11)
                .putExtra("BILLING_DAY", 3)
                .putExtra("MAX_VEHICLES", 1);
        ParkingMonthlySelectCarActivity cars = Robolectric.buildActivity(ParkingMonthlySelectCarActivity.class, select).setup().get();
        cars.toggle(cars.getVehicles().get(0));
        cars.onContinue();
        ShadowActivity.IntentForResult opened = shadowOf(cars).getNextStartedActivityForResult();
        assertEquals(ParkingMonthlyBillingDayActivity.class.getName(), opened.intent.getComponent().getClassName());

        ParkingMonthlyBillingDayActivity days = Robolectric.buildActivity(ParkingMonthlyBillingDayActivity.class, opened.intent).setup().get();
        frames();
        // "Continuar" opens the first charge's details, and there hands the day back.
        assertTrue(ScreenText.click(days, "Continuar"));
        frames();
        assertTrue(ScreenText.click(days, "Continuar"));
        frames();
        assertTrue(days.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(days).getResultCode());
        assertEquals(3, shadowOf(days).getResultIntent().getIntExtra("BILLING_DAY", -1));

        shadowOf(cars).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(days).getResultIntent());
        Intent address = shadowOf(cars).getNextStartedActivity();
        assertEquals(ParkingMonthlyEnterAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals(3, address.getIntExtra("BILLING_DAY", -1));
        assertEquals(11, address.getIntExtra("PLAN_ID", -1));
        ArrayList<Vehicle> chosen = address.getParcelableArrayListExtra("SELECTED_VEHICLES");
        assertEquals("ABC1D23", chosen.get(0).getRegistrationPlate());
    }
}
