/*
 * Checks what BaseActivity does with stored data when it starts: it loads the user kept in Realm
 * and the vehicle saved through UserSession, and calls clearDashboards only when no vehicle is
 * found. Home records each clearDashboards call in steps. The default Realm is emptied of vehicles
 * and users both before and after each test, so records from one test cannot reach the next.
 */
package activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.core5.UserSession;
import br.com.dormerix.zonaazul.model.User;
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

/** On each start the signed-in user and the selected vehicle are loaded from the session. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Home extends BaseActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        public void clearDashboards() {
            steps.add("cleared");
        }
    }

    @Before
    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        // Both deletions run in one write transaction, as Realm requires for any change.
        realm.executeTransaction(r -> {
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(User.class).findAll().deleteAllFromRealm();
        });
        realm.close();
    }

    @Test
    public void startLoadsTheUserAndTheSelectedVehicle() {
        User user = new User();
        user.setName("Ana");
        Realm realm = Realm.getDefaultInstance();
        // The user is written straight into Realm; closing the instance afterwards balances the
        // getDefaultInstance call.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        Vehicle car = new Vehicle();
        car.setId(7L);
        car.setRegistrationPlate("ABC1D23");
        // Only the vehicle goes through UserSession.saveVehicle; the user is found from the Realm
        // record alone.
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), car);

        Home home = Robolectric.buildActivity(Home.class).setup().get();

        assertEquals("Ana", home.user.getName());
        assertEquals("ABC1D23", home.vehicle.getRegistrationPlate());
        // With a vehicle present, clearDashboards is not called.
        assertEquals(List.of(), home.steps);
    }

    @Test
    public void withoutAVehicleWhatWasShownForOneIsCleared() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();

        // With an empty store both fields stay null and the dashboards are cleared exactly once.
        assertNull(home.user);
        assertNull(home.vehicle);
        assertEquals(List.of("cleared"), home.steps);
    }
}
