package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.events.DebitAnswerEvent;
import app.events.DebitErrorEvent;
import app.events.DebitsLoadedEvent;
import app.events.PaymentSuccessEvent;
import app.events.TicketsResult;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.R;

import io.realm.Realm;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import overlay.MessageOverlay;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The fines of the selected vehicle (issue 35, job 4), opened from the taxes hub's FINES row: the
 * plate's fines are listed, one is opened and paid from its detail; the CRLV dashboard lists the
 * debts of another plate; a plate the backend refuses shows its error.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleFinesActivityTest {

    private static final String PLATE = "ABC1D23";
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;
    private Vehicle vehicle;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        vehicle = VehicleTaxesDashboardActivityTest.storedVehicle(backend, user, PLATE);
        backend.addVehicleDebt(PLATE, "FINES", "Excesso de velocidade", "130.16");
        backend.addVehicleDebt(PLATE, "FINES", "Estacionamento proibido", "195.23");
        probe = new BusProbe();
    }


    /** The screens a test opens, destroyed after it (a loader's endless animation would keep later tests' setup from going idle). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    private <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> opened(org.robolectric.android.controller.ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) screen.pause().stop().destroy();
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        backend.stop();
    }

    /** Lets the screens draw their frames (attached and laid out, as shown). */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.fine_title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no fine " + title);
    }

    /** The screen that the hub's row of the service opens, as the hub opens it. */
    private Intent fromTheHub(String row) throws Exception {
        VehicleTaxesDashboardActivity hub = opened(Robolectric.buildActivity(VehicleTaxesDashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleTaxesDashboardActivity.class).putExtra("VEHICLE_EXTRA", vehicle))).setup().get();
        assertNotNull(probe.await(TicketsResult.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        frames();
        RecyclerView menu = hub.findViewById(R.id.list);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView text = menu.getChildAt(i).findViewById(R.id.menu_vehicle_taxes_title);
            if (text != null && text.getText().toString().startsWith(row)) {
                menu.getChildAt(i).performClick();
            }
        }
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void theFinesAreListedAndOneIsPaidFromItsDetail() throws Exception {
        VehicleFinesActivity fines = opened(Robolectric.buildActivity(VehicleFinesActivity.class, fromTheHub("FINES"))).setup().get();
        assertNotNull(probe.await(DebitAnswerEvent.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        frames();
        RecyclerView list = fines.findViewById(R.id.list);
        assertEquals(2, list.getChildCount());

        // Its checkbox selects a fine for payment.
        rowTitled(list, "Estacionamento proibido").findViewById(R.id.checkbox).performClick();
        assertEquals(1, fines.selectedDebits.size());
        assertTrue(fines.findViewById(R.id.submit).isEnabled());

        rowTitled(list, "Excesso de velocidade").performClick();
        Intent opened = shadowOf(fines).getNextStartedActivity();
        VehicleFinesDetailActivity detail = opened(Robolectric.buildActivity(VehicleFinesDetailActivity.class, opened)).setup().get();
        backend.setPaymentsApproved(true);
        detail.findViewById(R.id.submit).performClick();
        assertNotNull(probe.await(DebitsLoadedEvent.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        // The payment options sheet: the user picks the card option.
        frames();
        RecyclerView options = detail.getPaymentOptionsSheet().getBinding().recyclerView;
        options.getChildAt(0).performClick();
        PaymentSuccessEvent paid = probe.await(PaymentSuccessEvent.class, 5000);
        assertNotNull(paid);
        assertEquals("PAYMENT_APPROVED", paid.order.getStatus());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        // Only the other fine is still owed.
        assertEquals(1, BusProbe.call(backend.port(), "POST", "taxes/vehicle/debits?registrationPlate=" + PLATE, user.getToken(), "{}")
                .getAsJsonArray("debits").size());
    }

    @Test
    public void theCrlvDashboardListsThePlatesDebts() throws Exception {
        VehicleCRLVActivity crlv = opened(Robolectric.buildActivity(VehicleCRLVActivity.class, fromTheHub("CRLV"))).setup().get();
        assertNotNull(probe.await(DebitAnswerEvent.class, 5000));
        assertTrue(ScreenText.until(() -> crlv.getDebitStatus() != null));
        assertEquals(2, crlv.getDebitStatus().getDebitsCount());
        assertEquals(325.39f, crlv.getDebitStatus().getTotal(), 0.001f);
    }

    @Test
    public void aPlateTheBackendRefusesShowsTheError() throws Exception {
        // A vehicle kept on the device but not registered on the backend.
        Vehicle unknown = new Vehicle();
        unknown.setId(999L);
        unknown.setRegistrationPlate("XYZ9Z99");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.executeTransaction(r -> r.copyToRealm(unknown));
        realm.close();
        opened(Robolectric.buildActivity(VehicleFinesActivity.class)).setup();
        assertEquals(404, probe.await(DebitErrorEvent.class, 5000).response.code());
        assertTrue(ScreenText.until(() -> shownError() != null));
        MessageOverlay error = shownError();
        assertTrue(error.isShowing());
        assertEquals("Veículo não encontrado.", error.getMessage().toString());
    }

    private static MessageOverlay shownError() {
        MessageOverlay error = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            error = shown instanceof MessageOverlay ? (MessageOverlay) shown : error;
        }
        return error;
    }
}
