/*
 * Checks the vehicle photo gallery against the backend stub. The test signs up, creates a vehicle
 * on the server and opens the gallery with it, then waits for five slots. It taps the third slot,
 * picks the library option and answers with a temporary file, then checks that the stub stored
 * exactly those bytes at the slot's URL. It then deletes that picture on the server, confirms the
 * slot's trash action, and expects an error overlay with the loading view hidden.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import br.com.jalravo.ssa.R;

import br.com.dormerix.zonaazul.model.UploadMask;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;
import overlay.MessageOverlay;

import stubs.backend.BackendStub;

/**
 * A vehicle's photo gallery (opened with VEHICLE_EXTRA, as the sale landing opens it): a photo picked
 * for a slot goes up to the address the server gives and is kept on that slot.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadGalleryActivityTest {

    /**
     * A new stub is made for each test instance, started in setUp and stopped in tearDown.
     */
    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        // The choreographer is paused before any activity exists, so frame callbacks run only when
        // idleUntil advances the looper's clock.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls up to 500 rounds. Each round moves the main looper's clock 5 ms and runs what became
     * due, then sleeps 10 ms of real time so the stub's network answers can arrive. A condition
     * that never holds gives up after about 2.5 s of looper time and at least 5 s of wall time.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(10);
        }
        // The check after the loop turns a timeout into a test failure.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aPickedPhotoGoesUpAndIsKeptOnItsSlot() throws Exception {
        User user = stubs.backend.BusProbe.signUp(backend.port(), "ana@example.com");
        Vehicle vehicle = new Vehicle();
        vehicle.setId(stubs.backend.BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"type\":\"CAR\"}").get("id").getAsLong());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadGalleryActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        UploadGalleryActivity screen = Robolectric.buildActivity(UploadGalleryActivity.class, intent).setup().get();
        // The slots load asynchronously, so their count is polled instead of checked once.
        idleUntil(() -> screen.adapter.getCount() == 5);

        // The third slot is tapped and the library chosen; the library hands back a photo.
        screen.adapter.itemClickListener.onItemClick(screen.binding.recyclerView, screen.adapter.getItem(2), 2);
        screen.uploadGalleryChooseBottomSheet.binding.optionButton.performClick();
        // The library option starts an activity for result. Its intent is kept so that
        // receiveResult answers that same request.
        ShadowActivity.IntentForResult library = shadowOf(screen).getNextStartedActivityForResult();
        File photo = File.createTempFile("car", ".jpg");
        // The stub's stored upload must match these bytes exactly.
        byte[] bytes = {4, 8, 15, 16, 23, 42};
        Files.write(photo.toPath(), bytes);
        // The picked photo comes back as the file's Uri in the result's data.
        shadowOf(screen).receiveResult(library.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        idleUntil(() -> ((UploadMask) screen.adapter.getItem(2)).getUrl() != null);
        String url = ((UploadMask) screen.adapter.getItem(2)).getUrl();
        // The regex strips the scheme, host and first slash from the slot URL, leaving the path
        // under which the stub keeps uploads.
        assertArrayEquals(bytes, backend.uploads.get(url.replaceFirst("^https?://[^/]+/", "")));
        assertEquals("DONE", ((UploadMask) screen.adapter.getItem(2)).getStatus());
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());

        // Removed meanwhile from another phone, the photo's deletion is refused: the error shows and the loading ends.
        stubs.backend.BusProbe.call(backend.port(), "DELETE", "vehicle/" + vehicle.getId() + "/pictures/2", user.getToken(), null);
        RecyclerView list = screen.binding.recyclerView;
        // Exact 1080 by 5000 specs give the list room to lay out slot 2. Without this layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.trash).performClick();
        // The trash click shows a confirmation dialog. Its positive button sends the deletion.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server refusing the deletion must end with a MessageOverlay as the latest dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageOverlay);
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
    }
}
