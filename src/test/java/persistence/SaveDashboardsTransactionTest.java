/*
 * Runs SaveDashboardsTransaction on the default Realm and reads the result back through
 * UserSession.getDashboards. save opens a Realm, runs the transaction inside executeTransaction
 * and closes the Realm again. tearDown deletes every DashboardVehicle so that stored cards do not
 * carry over between tests.
 */
package persistence;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core5.UserSession;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.DashboardVehicle;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cards loaded for a vehicle replace its stored ones, and the session reads them back. */
@RunWith(RobolectricTestRunner.class)
public class SaveDashboardsTransactionTest {

    @After
    public void tearDown() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(DashboardVehicle.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    private static Dashboard card(String id) {
        Dashboard dashboard = new Dashboard();
        dashboard.setId(id);
        return dashboard;
    }

    private static void save(long vehicleId, List<Dashboard> cards) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new SaveDashboardsTransaction(realm, vehicleId, cards));
        realm.close();
    }

    @Test
    public void newCardsReplaceTheStoredOnesOfThatVehicleOnly() {
        save(7L, Collections.singletonList(card("FUEL")));
        save(8L, Collections.singletonList(card("TAG")));
        // This second save for vehicle 7 replaces FUEL. The null entry is dropped, leaving
        // ZONA_AZUL and INSURANCE in list order, while vehicle 8 keeps TAG.
        save(7L, Arrays.asList(card("ZONA_AZUL"), null, card("INSURANCE")));

        List<Dashboard> stored = UserSession.getDashboards(7L);
        assertEquals(2, stored.size());
        assertEquals("ZONA_AZUL", stored.get(0).getId());
        assertEquals("INSURANCE", stored.get(1).getId());
        assertEquals("TAG", UserSession.getDashboards(8L).get(0).getId());
    }
}
