/*
 * Stores a vehicle and its home cards in the default Realm, then opens NoConnectionDetailActivity
 * with a plate extra and reads the TextViews in its items layout. The plate passed differs in case
 * and hyphen from the stored one, so the lookup must match loosely while the header echoes the
 * extra as given. An unknown plate must yield a single line holding the empty-state string.
 * tearDown removes the rows so each test starts from an empty store.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.R;
import io.realm.Realm;
import persistence.SaveDashboardsTransaction;

/** Without a connection, a plate's screen lists the home cards the device kept for that vehicle. */
@RunWith(RobolectricTestRunner.class)
public class NoConnectionDetailActivityTest {

    /**
     * Only Vehicle and DashboardVehicle rows are deleted here.
     */
    @After
    public void tearDown() {
        Realm realm = Realm.getDefaultInstance();
        // Realm writes must run inside a transaction.
        realm.executeTransaction(r -> {
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(DashboardVehicle.class).findAll().deleteAllFromRealm();
        });
        // Closes the instance this method opened, keeping the open and close calls balanced.
        realm.close();
    }

    private static NoConnectionDetailActivity open(String plate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoConnectionDetailActivity.class).putExtra("plate", plate);
        return Robolectric.buildActivity(NoConnectionDetailActivity.class, intent).setup().get();
    }

    /**
     * The line at index 0 must be the first card saved, so the screen must keep the list's order.
     */
    private static String line(NoConnectionDetailActivity screen, int index) {
        LinearLayout items = screen.findViewById(R.id.no_connection_detail_items);
        return ((TextView) items.getChildAt(index)).getText().toString();
    }

    @Test
    public void listsTheStoredCardsOfThePlatesVehicle() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(9L);
        vehicle.setRegistrationPlate("ABC1D23");
        Dashboard parking = new Dashboard();
        parking.setTitle("Zona Azul");
        parking.setStatusText("Ativo até 14:30");
        Dashboard tag = new Dashboard();
        tag.setTitle("Tag");
        tag.setSubtitle("Sem saldo");
        Realm realm = Realm.getDefaultInstance();
        // A managed copy is stored; vehicle itself stays unmanaged.
        realm.executeTransaction(r -> r.copyToRealm(vehicle));
        // Cards are saved under id 9, matching setId(9L), which is how the plate's vehicle reaches
        // them.
        realm.executeTransaction(new SaveDashboardsTransaction(realm, 9L, Arrays.asList(parking, tag)));
        realm.close();

        NoConnectionDetailActivity screen = open("abc-1d23");
        assertEquals("abc-1d23", ((TextView) screen.findViewById(R.id.no_connection_detail_plate)).getText().toString());
        // The parking card has a status text and the tag card a subtitle; each line is asserted as
        // title, colon, then that text.
        assertEquals("Zona Azul: Ativo até 14:30", line(screen, 0));
        assertEquals("Tag: Sem saldo", line(screen, 1));
    }

    @Test
    public void anUnknownPlateSaysNothingIsStored() {
        NoConnectionDetailActivity screen = open("XYZ9999");
        assertEquals(screen.getString(R.string.disp_no_connection_detail_empty), line(screen, 0));
    }
}
