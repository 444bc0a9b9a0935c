/*
 * Each test starts from a paid licensing order on the backend stub and tells the stub which
 * document types it requires. The screen is opened with the category, order id and vehicle.
 * Progress is awaited two ways: through BusProbe for the StatusEvent and CancelSuccessEvent the
 * screen's work posts, and through idleUntil for the screen's status string. The camera screen
 * (request 100) and the relation screen (request 101) are answered with receiveResult. The stub's
 * received documents and stored uploads are checked at the end.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.documents.CancelSuccessEvent;
import app.documents.StatusEvent;

import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * Sending the documents of a paid licensing order: the screen asks the server which
 * document the order needs, the photo (a file the test provides, as the camera screen returns it) is
 * uploaded to the address the server gives and handed to the order, and the order needs no more.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidateDocumentActivityTest {

    /**
     * orderId is fresh for each test. probe is created last in setUp and closed before the stub
     * stops.
     */
    private static final String PLATE = "ABC1D23";
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private Vehicle vehicle;
    private long orderId;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        User user = BusProbe.signUp(backend.port(), "ana@example.com");
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"" + PLATE + "\",\"type\":\"CAR\"}").get("id").getAsLong();
        vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setRegistrationPlate(PLATE);
        vehicle.setState("SP");
        // Gives the plate a licensing debt so the order below has something to pay.
        backend.addVehicleDebt(PLATE, "LICENSING", "Licenciamento 2026", "160.00");
        // Approved payments let the order be created in the paid state.
        backend.setPaymentsApproved(true);
        JsonObject order = BusProbe.call(backend.port(), "POST", "taxes/licensing/order", user.getToken(),
                "{\"registrationPlate\":\"" + PLATE + "\",\"paymentMethodId\":" + br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivityTest.savedCard(backend, user).getId() + "}");
        orderId = order.get("id").getAsLong();
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    /**
     * Each call builds a new activity. The last test uses this to reopen the screen for the same
     * order.
     */
    private ValidateDocumentActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidateDocumentActivity.class)
                .putExtra("category", "licensing")
                .putExtra("orderId", orderId)
                .putExtra("VEHICLE_EXTRA", vehicle);
        return Robolectric.buildActivity(ValidateDocumentActivity.class, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds; with clock, its clock goes on too (the upload's
     * progress and result need it). The answers are handed to the main looper.
     */
    private static void idleUntil(boolean clock, BooleanSupplier condition) throws InterruptedException {
        // Same bounds as a 500-round poll with 10 ms sleeps. Without clock, idle() runs only what
        // is already due, so delayed posts stay queued.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            if (clock) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The photo the camera screen hands back: its result intent for request 100. */
    private Intent photo(String documentType, byte[] bytes) throws Exception {
        File file = File.createTempFile("document", ".jpg");
        Files.write(file.toPath(), bytes);
        // The result carries the file, its document type and the supported capture modes, as the
        // camera screen returns them.
        return new Intent().putExtra("pictureFile", file).putExtra("documentType", documentType)
                .putExtra("supportedModes", new String[] {"CAMERA", "PHOTO_LIBRARY"});
    }

    @Test
    public void theAskedDocumentIsPhotographedUploadedAndHandedToTheOrder() throws Exception {
        // The order requires a single CRLV document.
        backend.requireDocuments(orderId, "CRLV");
        ValidateDocumentActivity screen = open();
        // Waits up to 5000 for the screen's status request to post its answer on the bus.
        StatusEvent status = probe.await(StatusEvent.class, 5000);
        assertNotNull(status);
        assertEquals("CRLV", status.documentStatus.getType());
        idleUntil(false, () -> "OPEN".equals(screen.getStatus()));
        // executePendingBindings flushes data binding so that view visibility reflects the status
        // just set.
        screen.binding.executePendingBindings();
        assertEquals(View.VISIBLE, screen.binding.cameraButton.getVisibility());

        screen.binding.cameraButton.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ValidateDocumentCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // 100 is the camera request code that photo() answers.
        assertEquals(100, camera.requestCode);
        byte[] bytes = {1, 2, 3, 4, 5, 6, 7, 8};
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, photo("CRLV", bytes));
        // The photo goes up, then to the order, which needs nothing more.
        idleUntil(true, () -> "APPROVED".equals(screen.getStatus()));
        screen.binding.executePendingBindings();
        assertEquals(View.VISIBLE, screen.binding.statusView.getVisibility());
        // With the status APPROVED, the status view shows the success message.
        assertEquals("Enviado com sucesso!", screen.binding.statusView.getText().toString());
        List<JsonObject> received = backend.receivedDocuments(orderId);
        assertEquals(1, received.size());
        assertEquals("CRLV", received.get(0).get("type").getAsString());
        // The received document's image field is the key under which the stub stored the upload.
        assertArrayEquals(bytes, backend.uploads.get(received.get(0).get("image").getAsString()));
    }

    @Test
    public void theOwnersLicenceAsksTheRelationFirstAndSendsItWithThePhoto() throws Exception {
        // Two documents are required, CNH_OWNER first, so the owner's licence is asked for before
        // the vehicle document.
        backend.requireDocuments(orderId, "CNH_OWNER", "CRLV");
        ValidateDocumentActivity screen = open();
        assertNotNull(probe.await(StatusEvent.class, 5000));
        // The relation screen is started by the activity itself, without a click, so the test
        // polls until some intent for result has been started.
        idleUntil(false, () -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        // With no relation yet, the relation screen opens; the user names one.
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(101, ask.requestCode);
        ValidateDocumentRelationActivity relationScreen =
                Robolectric.buildActivity(ValidateDocumentRelationActivity.class, ask.intent).setup().get();
        // The filter is applied but not asserted. The typed text is what finishWithResult returns
        // as the relation extra.
        relationScreen.filterRelations("pa");
        relationScreen.inputText.setText("Pai");
        relationScreen.finishWithResult();
        Intent answer = shadowOf(relationScreen).getResultIntent();
        assertEquals("Pai", answer.getStringExtra("relation"));
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, answer);
        // The relation is kept on the screen before the photo is taken, so it can go with the
        // upload.
        assertEquals("Pai", screen.getRelation());

        screen.binding.cameraButton.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, photo("CNH_OWNER", new byte[] {9, 9}));

        // The order now asks for the vehicle's document, and the licence just sent shows as sent.
        idleUntil(true, () -> "APPROVED".equals(screen.getStatus()));
        assertEquals("CRLV", screen.getDocumentType());
        screen.binding.executePendingBindings();
        assertEquals("CNH_OWNER", screen.binding.typeView.getText().toString());
        // The first received document is the owner's licence and carries the relation named above.
        assertEquals("Pai", backend.receivedDocuments(orderId).get(0).get("relation").getAsString());
    }

    @Test
    public void leavingCancelsWhatTheOrderStillAsks() throws Exception {
        backend.requireDocuments(orderId, "CRLV");
        ValidateDocumentActivity screen = open();
        assertNotNull(probe.await(StatusEvent.class, 5000));
        idleUntil(false, () -> "OPEN".equals(screen.getStatus()));

        // Closing the screen cancels the pending document request, confirmed by
        // CancelSuccessEvent.
        screen.binding.closeButton.performClick();
        assertNotNull(probe.await(CancelSuccessEvent.class, 5000));
        idleUntil(false, screen::isFinishing);
        // Nothing was uploaded, so the order has received no documents.
        assertTrue(backend.receivedDocuments(orderId).isEmpty());
        // Asked again, the order needs no document any more.
        ValidateDocumentActivity again = open();
        StatusEvent status = probe.await(StatusEvent.class, 5000);
        assertNotNull(status);
        // Reopened after the cancel, the status reports the order approved and the screen reaches
        // APPROVED.
        assertTrue(status.approved);
        idleUntil(false, () -> "APPROVED".equals(again.getStatus()));
    }
}
