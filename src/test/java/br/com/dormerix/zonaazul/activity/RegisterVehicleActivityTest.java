/*
 * Registers vehicles through the plate screen against a local backend stub. It checks the result
 * on the stub, in local storage and in the intents that get started. setUp pauses the
 * Choreographer, starts the stub, signs a user up, and stores one car both on the stub and
 * locally. tearDown deletes the stored Vehicle and DashboardVehicle rows and stops the stub. open
 * waits for the vehicle types, register drives the plate, type and dialog round trip, and until
 * idles the main looper between checks.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Button;

import java.time.Duration;

import app.core5.UserSession;
import app.events.PlateLoaded;
import app.events.TypesLoadedEvent;
import app.events.VehicleRegisteredEvent;
import br.com.dormerix.zonaazul.activity.dialog.VehiclePlateDialog;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.R;
import io.realm.Realm;
import overlay.MessageOverlay;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** Register a vehicle, as ActivationActivity opens the screen (no extras) or with the extras that go on. */
@RunWith(RobolectricTestRunner.class)
public class RegisterVehicleActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;

    @Before
    public void setUp() throws Exception {
        // With the Choreographer paused, layout and drawing frames run only when a test advances
        // them.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "rui@example.com");
        // The first car is created on the stub so it gets a real id. It is then saved locally
        // under that same id.
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"XYZ9876\",\"type\":\"CAR\"}").get("id").getAsLong();
        Vehicle first = new Vehicle();
        first.setId(id);
        first.setType("CAR");
        first.setRegistrationPlate("XYZ9876");
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), first);
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        // Both tables are cleared in one transaction, so no vehicle is left in the next test's
        // session.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(DashboardVehicle.class).findAll().deleteAllFromRealm();
        });
        realm.close();
        backend.stop();
    }

    private RegisterVehicleActivity open(Intent intent) throws Exception {
        RegisterVehicleActivity screen = Robolectric.buildActivity(RegisterVehicleActivity.class, intent).setup().get();
        // The screen is usable only once the types event has arrived and the activity holds the
        // list. Both conditions are awaited.
        assertNotNull(probe.await(TypesLoadedEvent.class, 5000));
        until(() -> screen.getVehicleTypes() != null);
        return screen;
    }

    /** Answers are handed to the main looper from OkHttp's thread: it runs until [done] holds. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // until gives up after 5 seconds. The final assertTrue then fails the test with the
        // condition still false.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Types the plate, picks the type by its name, confirms, and confirms the plate dialog. */
    private void register(RegisterVehicleActivity screen, String start, String end, String type) throws Exception {
        // The full plate is the two typed parts joined, for example "ABC" and "1D23" give ABC1D23.
        // It is used later to find the local copy.
        String plate = start + end;
        screen.binding.plateStart.setText(start);
        screen.binding.plateEnd.setText(end);
        // A touch on the type field opens the type picker; its row named [type] is tapped.
        screen.binding.vehicleList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The picker's content view holds a scroll view, whose first child contains the rows. Each
        // row is read as a TextView.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup rows = (ViewGroup) scroll.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row whose text equals type is clicked, so a name missing from the list picks
            // nothing.
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(type)) {
                rows.getChildAt(i).performClick();
            }
        }
        screen.binding.confirmButton.performClick();
        // Confirming sends a plate request. Once PlateLoaded arrives, the screen starts
        // VehiclePlateDialog for a result.
        assertNotNull(probe.await(PlateLoaded.class, 5000));
        until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent dialogIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VehiclePlateDialog.class.getName(), dialogIntent.getComponent().getClassName());

        // The dialog is built as its own activity from the started intent, and its result code and
        // data are fed back to the screen by hand.
        VehiclePlateDialog dialog = Robolectric.buildActivity(VehiclePlateDialog.class, dialogIntent).setup().get();
        dialog.<Button>requireViewById(R.id.vehicle_plate_dialog_confirm).performClick();
        assertTrue(dialog.isFinishing());
        shadowOf(screen).receiveResult(dialogIntent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // After the dialog is confirmed, registration is awaited twice: as the bus event, and as
        // the plate appearing in local storage.
        assertNotNull(probe.await(VehicleRegisteredEvent.class, 5000));
        until(() -> UserSession.findVehicle(plate) != null);
    }

    private JsonObject stored(String plate) throws Exception {
        // Reads the vehicle from the stub by its plate, using the user's token.
        return BusProbe.call(backend.port(), "GET", "vehicle/plate/" + plate, user.getToken(), null);
    }

    @Test
    public void aMercosulMotorcycleIsStoredOnTheBackendAndLocallyAndSelected() throws Exception {
        RegisterVehicleActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), RegisterVehicleActivity.class));
        // In ABC1D23 the fifth character is a letter. "Moto" is the picker name that ends up
        // stored as MOTORCYCLE.
        register(screen, "ABC", "1D23", "Moto");

        assertEquals("MOTORCYCLE", stored("ABC1D23").get("type").getAsString());
        Vehicle local = UserSession.findVehicle("ABC1D23");
        assertEquals("MOTORCYCLE", local.getType());
        // The new vehicle becomes the selected one, replacing the car saved in setUp.
        assertEquals(local.getId(), UserSession.getSelectedVehicle(screen).getId());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void anOldPlateForBuyingCreditsGoesOnToTheProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterVehicleActivity.class)
                .putExtra("BUY_WITHOUT_VEHICLE_EXTRA", true);
        RegisterVehicleActivity screen = open(intent);
        register(screen, "DEF", "4567", "Carro");

        // DEF4567 has an all-digit ending.
        assertTrue(stored("DEF4567").has("id"));
        // startActivities: the home first, then the product list on top of it (Robolectric hands the latest first).
        until(() -> shadowOf(screen).peekNextStartedActivity() != null
                && shadowOf(screen).peekNextStartedActivity().getComponent().getClassName().equals(ProductListActivity.class.getName()));
        // The first intent taken is the product list and the second is the home, matching the
        // order stated above.
        Intent products = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainPlusActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("DEF4567", products.<Vehicle>getParcelableExtra("VEHICLE_EXTRA").getRegistrationPlate());
        // The product list is opened for an ORDER payment, with the new vehicle as VEHICLE_EXTRA.
        assertEquals("ORDER", products.getStringExtra("paymentType"));
    }

    @Test
    public void anIncompletePlateShowsTheErrorAndAsksNothing() throws Exception {
        RegisterVehicleActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), RegisterVehicleActivity.class));
        // "AB" is one character shorter than the three-letter start used elsewhere, so the plate
        // is incomplete.
        screen.binding.plateStart.setText("AB");
        screen.binding.plateEnd.setText("1234");
        assertFalse(screen.validatePlate(false));
        // Confirm stays enabled even though the plate check fails. The refusal happens on click.
        assertTrue(screen.binding.confirmButton.isEnabled());
        screen.binding.confirmButton.performClick();
        // The message is posted behind the layout pass that the typing asked for: a frame must run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // No plate request was built and no activity was started, so nothing reached the stub.
        assertNull(screen.getPlateRequest());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        // Exactly one dialog was shown during the whole test, and it is the plate error message.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        MessageOverlay error = (MessageOverlay) ShadowDialog.getShownDialogs().get(0);
        assertTrue(error.isShowing());
        assertEquals(screen.getString(R.string.plate_error_message), error.getMessage().toString());
    }
}
