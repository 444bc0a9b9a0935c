/*
 * Drives vehicle registration end to end against the backend started on BackendStub.DEFAULT_PORT.
 * It waits for the vehicle types, fills the form through the screen's view model and taps
 * continue. It then builds the plate dialog from the intent the screen started for a result,
 * confirms it, and hands the dialog's result back to the screen. Two checks confirm the
 * registration: the VehicleRegisteredEvent on the probe, and UserSession finding the plate and
 * selecting that vehicle. setUp has to finish before the screen is built, because the types are
 * awaited right after setup with nothing else done.
 */
package br.com.dormerix.zonaazul.activity.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import app.events.TypesLoadedEvent;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.dialog.VehiclePlateDialog;
import br.com.jalravo.ssa.R;
import fields.BrandField;
import fields.VehicleTypeField;
import fields.YearField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import android.os.Looper;
import app.core5.UserSession;
import app.events.VehicleRegisteredEvent;
import br.com.dormerix.zonaazul.model.Vehicle;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** Vehicle registration's plate check, then the registered vehicle kept locally (nothing starts the screen, so a plain intent opens it). */
@RunWith(RobolectricTestRunner.class)
public class VehicleRegisterActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        // With the choreographer paused, frame callbacks run only when the test advances them,
        // which is why ScreenText.frames is called after each batch of changes.
        ShadowChoreographer.setPaused(true);
        // The backend starts before the sign-up, since the sign-up call goes to its port.
        backend.start(BackendStub.DEFAULT_PORT);
        BusProbe.signUp(backend.port(), "vera@example.com");
        // The probe is created after the sign-up, and the test reads it only through await with a
        // 5000 ms limit.
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        // The probe is closed before the backend stops, the reverse of the order setUp built them
        // in.
        probe.close();
        backend.stop();
    }

    /** The plate dialog hands the type picked back to CallbackDispatcher 13, which registers the vehicle with it. */
    @Test
    public void theTypePickedGoesThroughThePlateDialog() throws Exception {
        VehicleRegisterActivity screen = Robolectric.buildActivity(VehicleRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleRegisterActivity.class)).setup().get();
        // The event can arrive before the types reach screen.types, so the next line still polls
        // for a non-empty value.
        assertNotNull(probe.await(TypesLoadedEvent.class, 5000));
        assertTrue(ScreenText.until(() -> !screen.types.getValue().isEmpty()));
        VehicleRegisterViewModel form = screen.getFormViewModel();
        // The form is filled through the view model rather than by typing, with each field object
        // naming which value the string sets.
        form.updatePlate("ABC1D23");
        form.updateField("MOTORCYCLE", VehicleTypeField.INSTANCE);
        form.updateField("Honda CG 160", BrandField.INSTANCE);
        form.updateField("2020", YearField.INSTANCE);
        ScreenText.frames(100);
        // The continue button is found by its visible text; a false result means nothing matched,
        // and the test fails here.
        assertTrue(ScreenText.click(screen, screen.getString(R.string.msa_vehicle_register_continue)));
        ScreenText.frames(100);

        // The same intent is kept for receiveResult below, which uses it to find the request code
        // the screen started the dialog with.
        Intent dialogIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Built from that intent, the dialog gets the extras the screen put in it.
        VehiclePlateDialog dialog = Robolectric.buildActivity(VehiclePlateDialog.class, dialogIntent).setup().get();
        dialog.<Button>requireViewById(R.id.vehicle_plate_dialog_confirm).performClick();
        assertEquals("MOTORCYCLE", shadowOf(dialog).getResultIntent().getStringExtra("VEHICLE_TYPE_EXTRA"));

        // The confirmed plate registers the vehicle at the stand-in, and the app keeps it as its selected vehicle.
        shadowOf(screen).receiveResult(dialogIntent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertNotNull(probe.await(VehicleRegisteredEvent.class, 5000));
        // Idling the main looper runs the work posted after the event, so the vehicle is stored
        // and selected before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Vehicle stored = UserSession.findVehicle("ABC1D23");
        assertNotNull(stored);
        assertEquals(stored.getId(), UserSession.getSelectedVehicle(screen).getId());
        // Registering also finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
