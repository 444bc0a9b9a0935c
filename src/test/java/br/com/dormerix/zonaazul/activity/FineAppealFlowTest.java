/*
 * Robolectric tests that drive the fine appeal screens against a BackendStub reached over HTTP on
 * a local port. setUp signs up a user, stores a vehicle for that user through a helper from
 * VehicleTaxesDashboardActivityTest, and opens a BusProbe that later waits for events posted on
 * the bus. The main test goes from the appeals dashboard to the vehicle step, feeds the form's
 * answers back, opens the document screen, checks on the backend that the appeal now exists, and
 * then waits for status, file and e-mail success events from the summary screen. waitFor keeps
 * idling the main looper until a condition holds or five seconds pass. tearDown deletes the stored
 * vehicles so each test starts with none.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.events.FineAppealEmailSuccess;
import app.events.FineAppealFileSuccess;
import app.events.FineAppealStatusSuccess;

import br.com.dormerix.zonaazul.model.FineAppealItem;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import br.com.jalravo.ssa.R;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The fine appeal: from the appeals' home, the vehicle step opens the appeal form,
 * the form's answers make the appeal on the backend, and its summary is looked up again, downloaded
 * as a PDF to share and sent by e-mail (FineAppealEventHandler).
 */
@RunWith(RobolectricTestRunner.class)
public class FineAppealFlowTest {

    /**
     * One backend per test instance; it is started on DEFAULT_PORT in setUp and stopped last in
     * tearDown.
     */
    private final BackendStub backend = new BackendStub();
    /**
     * Created fresh in setUp for each test and closed first in tearDown.
     */
    private BusProbe probe;
    private Vehicle vehicle;
    private User user;

    @Before
    public void setUp() throws Exception {
        // With the choreographer paused, frame callbacks run only when the test advances the main
        // looper, so the test decides when screens draw.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        // Signs up over HTTP; the returned user's token authorises every later backend call in
        // this class.
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        // The vehicle with plate ABC1D23 is what the dashboard and summary screens receive under
        // VEHICLE_EXTRA.
        vehicle = VehicleTaxesDashboardActivityTest.storedVehicle(backend, user, "ABC1D23");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        // Removes the Realm vehicles this test stored, so no vehicle carries over into the next
        // test.
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        backend.stop();
    }

    /**
     * Reads the backend's list of appeals as the app's home would see it and returns its "items"
     * array, e.g. empty before the form is answered and one entry after.
     */
    private com.google.gson.JsonArray appealsOnHome() {
        try {
            return BusProbe.call(backend.port(), "GET", "fine-appeal/home", user.getToken(), null).getAsJsonArray("items");
        } catch (java.io.IOException e) {
            // The IOException is rethrown unchecked, so this method can be called from the
            // BooleanSupplier lambdas that waitFor takes.
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Five-second deadline: each round idles the main looper so posted callbacks run, then
        // sleeps 10 ms so the background HTTP work can progress.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more here, so a timeout fails the test instead of letting
        // it continue silently.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theFormsAnswersMakeTheAppealWhoseDocumentIsSharedAndSent() throws Exception {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), FineAppealDashboardActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        FineAppealDashboardActivity dashboard = Robolectric.buildActivity(FineAppealDashboardActivity.class, home).setup().get();
        // fineAppealDashboard stays null until the dashboard's data has arrived, and the click
        // below needs that data.
        waitFor(() -> dashboard.fineAppealDashboard != null);
        // The click listener is built by hand with index 1 and given the decor view; the screen it
        // starts is taken as the vehicle step.
        new activity.base.FineAppealDashboardClickListener(dashboard, 1).onClick(dashboard.getWindow().getDecorView());
        Intent toVehicle = shadowOf(dashboard).getNextStartedActivity();

        FineAppealVehicleActivity vehicleStep = Robolectric.buildActivity(FineAppealVehicleActivity.class, toVehicle).setup().get();
        vehicleStep.binding.thirdOptionButton.performClick();
        Intent form = shadowOf(vehicleStep).getNextStartedActivity();
        assertEquals("http://127.0.0.1:" + backend.port() + "/forms/fine-appeal", form.getStringExtra("url"));
        // Returns the form as if it had finished with RESULT_OK, carrying a JSON
        // "typeform_response" with two answers; the vehicle step reacts by starting the document
        // screen.
        shadowOf(vehicleStep).receiveResult(form, Activity.RESULT_OK,
                new Intent().putExtra("typeform_response", "{\"infracao\":\"Estacionar em local proibido\",\"motivo\":\"Placa ausente\"}"));

        Intent toDocument = shadowOf(vehicleStep).getNextStartedActivity();
        assertEquals(FineAppealDocumentActivity.class.getName(), toDocument.getComponent().getClassName());
        FineAppealDocumentActivity document = Robolectric.buildActivity(FineAppealDocumentActivity.class, toDocument).setup().get();
        // The document screen read the vehicle from the intent that the vehicle step passed on.
        assertEquals("ABC1D23", document.getVehicle().getRegistrationPlate());
        // The form's answers made the appeal: the appeals' home lists it.
        waitFor(() -> appealsOnHome().size() == 1);
        // Rebuilds the listed appeal as a FineAppealItem from its id, title and status, the form
        // in which the summary screen takes it under "fineAppealItem".
        com.google.gson.JsonObject listed = appealsOnHome().get(0).getAsJsonObject();
        FineAppealItem item = new FineAppealItem(listed.get("id").getAsLong(), listed.get("title").getAsString(), listed.get("status").getAsString());
        assertEquals("Recurso de multa ABC1D23", item.getTitle());
        // The list shows the appeal as PROCESSING, while the summary screen's own status lookup
        // below reports READY.
        assertEquals("PROCESSING", item.getStatus());

        Intent summary = new Intent(RuntimeEnvironment.getApplication(), FineAppealResumeActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle).putExtra("fineAppealItem", item);
        FineAppealResumeActivity resume = Robolectric.buildActivity(FineAppealResumeActivity.class, summary).setup().get();
        // await returns the event, or null once 5000 ms pass, so assertNotNull is the timeout
        // check.
        FineAppealStatusSuccess status = probe.await(FineAppealStatusSuccess.class, 5000);
        assertNotNull(status);
        assertEquals("READY", status.appeal.getItem().getStatus());

        // The PDF button downloads the file and then starts a chooser that wraps an ACTION_SEND
        // intent carrying the file as EXTRA_STREAM.
        resume.findViewById(R.id.pdf_button).performClick();
        assertNotNull(probe.await(FineAppealFileSuccess.class, 5000));
        Intent chooser = shadowOf(resume).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        resume.findViewById(R.id.email_button).performClick();
        Intent mail = shadowOf(resume).getNextStartedActivity();
        // The e-mail screen's result is a copy of the intent that started it, with "email" added,
        // handed back with RESULT_OK.
        shadowOf(resume).receiveResult(mail, Activity.RESULT_OK, new Intent(mail).putExtra("email", "ana@example.com"));
        assertNotNull(probe.await(FineAppealEmailSuccess.class, 5000));
    }

    /** A user with no vehicle yet taps "Novo recurso" on the appeals' home; the vehicle step opens and its button opens the appeal form. */
    @Test
    public void theVehicleStepOpensForAUserWithNoVehicle() throws Exception {
        // Stored vehicles are cleared first, and the dashboard below is built without
        // VEHICLE_EXTRA, so the user has no vehicle at all.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        FineAppealDashboardActivity dashboard = Robolectric.buildActivity(FineAppealDashboardActivity.class).setup().get();
        waitFor(() -> dashboard.fineAppealDashboard != null);
        // Fails the test if "Novo recurso" is never clicked on the dashboard.
        assertTrue(br.com.dormerix.zonaazul.ScreenText.until(() -> br.com.dormerix.zonaazul.ScreenText.click(dashboard, "Novo recurso")));

        // The dashboard's next started screen is taken as the vehicle step without checking its
        // class; the URL assertion confirms it is the step.
        FineAppealVehicleActivity vehicleStep = Robolectric.buildActivity(FineAppealVehicleActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        vehicleStep.binding.thirdOptionButton.performClick();
        assertEquals("http://127.0.0.1:" + backend.port() + "/forms/fine-appeal", shadowOf(vehicleStep).getNextStartedActivity().getStringExtra("url"));
    }
}
