/*
 * Checks UserSession and ViewUtils storage: vehicles kept in the default Realm, the selected
 * vehicle's id in the preferences, stored numbers read with a -1 default, and API tokens read from
 * the stored User. clearVehicles deletes every Vehicle and User before and after each test. Each
 * test therefore starts with no vehicles and no stored user.
 */
package br.com.dormerix.zonaazul.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import app.core5.UserSession;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The selected vehicle is kept in the preferences and restored from the stored vehicles. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        clearVehicles();
    }

    @After
    public void tearDown() {
        clearVehicles();
    }

    private static void clearVehicles() {
        // Each default Realm instance is closed after its transaction, as Realm requires for the
        // instances it hands out.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Both deletes run in one transaction, so they are written together.
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(User.class).findAll().deleteAllFromRealm();
        });
        realm.close();
    }

    private static Vehicle vehicle(long id, String plate) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setRegistrationPlate(plate);
        return vehicle;
    }

    @Test
    public void savedVehicleIsSelectedAndRestoredFromThePreferences() {
        UserSession.putVehicle(1L, vehicle(1L, "AAA1111"));
        // saveVehicle both stores the vehicle and writes its id as the selection, unlike
        // putVehicle above.
        UserSession.saveVehicle(context, vehicle(2L, "BBB2B22"));

        assertEquals(2L, ViewUtils.getLong(context, "VEHICLE_SELECTED_ID"));
        assertEquals("BBB2B22", UserSession.getSelectedVehicle(context).getRegistrationPlate());
    }

    @Test
    public void aSelectionNoLongerStoredFallsBackToTheFirstVehicleByPlate() {
        UserSession.putVehicle(5L, vehicle(5L, "ZZZ9999"));
        UserSession.putVehicle(6L, vehicle(6L, "CCC3333"));
        // Id 42 is selected but not stored, so the selection has to be resolved another way.
        ViewUtils.savePreference(context, "VEHICLE_SELECTED_ID", 42L);

        // The fallback sorts by plate: CCC3333 comes before ZZZ9999 even though ZZZ9999 was stored
        // first.
        assertEquals("CCC3333", UserSession.getSelectedVehicle(context).getRegistrationPlate());
    }

    @Test
    public void updatingAVehicleReplacesTheStoredOneWithTheSameId() {
        UserSession.putVehicle(7L, vehicle(7L, "DDD4444"));
        // A second put with id 7 replaces the first rather than adding one.
        UserSession.putVehicle(7L, vehicle(7L, "DDD4E44"));

        assertEquals(1, UserSession.getVehicles(null).size());
        // The lookup plate is normalised first, so lower case and a dash still find the stored
        // upper-case plate.
        assertEquals("DDD4E44", UserSession.findVehicle("ddd-4e44").getRegistrationPlate());
        // The old plate is gone with the replaced object.
        assertNull(UserSession.findVehicle("DDD4444"));
    }

    @Test
    public void withoutVehiclesNothingIsSelected() {
        // With no stored vehicles there is nothing to fall back on, so the result is null rather
        // than an exception.
        assertNull(UserSession.getSelectedVehicle(context));
    }

    @Test
    public void anAbsentStoredNumberReadsAsMinusOneSoTheCityCheckGetsScheduled() {
        // An absent key reads as -1.
        assertEquals(-1L, ViewUtils.getLong(context, "CITY_UPDATE_INTERVAL"));
        ViewUtils.savePreference(context, "CITY_UPDATE_INTERVAL", 1_700_000_000_000L);
        assertEquals(1_700_000_000_000L, ViewUtils.getLong(context, "CITY_UPDATE_INTERVAL"));
        // After saving null the read gives -1 again.
        ViewUtils.savePreference(context, "CITY_UPDATE_INTERVAL", null);
        assertEquals(-1L, ViewUtils.getLong(context, "CITY_UPDATE_INTERVAL"));
    }

    @Test
    public void theApiTokensAreTheOnesStoredWithTheSignedInUser() {
        // No User is stored yet, so there is no token.
        assertNull(ViewUtils.getAccessToken(context));

        User user = new User();
        user.setId(3L);
        user.setToken("access-1");
        user.setRefreshToken("refresh-1");
        Realm realm = Realm.getDefaultInstance();
        // The User is copied into Realm in a transaction; the tokens and id are then read back
        // from the stored copy.
        realm.executeTransaction(r -> r.copyToRealm(user));
        realm.close();

        assertEquals("access-1", ViewUtils.getAccessToken(context));
        assertEquals("refresh-1", ViewUtils.getRefreshToken(context));
        assertEquals(Long.valueOf(3L), UserSession.getUserId());
    }
}
