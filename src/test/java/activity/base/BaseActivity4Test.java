/*
 * Exercises the shared behaviour of BaseActivity4 through small subclasses, each overriding one
 * hook and recording what reaches it. The tests cover the loading dialog, the error dialog with
 * its dismissal or retry button, the location permission request and its answer, event bus
 * registration tied to start and stop, and the help page link. Dialog checks read Robolectric's
 * ShadowDialog. After an error or a dismissal the tests idle the main looper before asserting, so
 * that any work queued on it has run.
 */
package activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import common.ErrorEvent;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivity4Test {

    public static class Screen extends BaseActivity4 {
        final List<String> received = new ArrayList<>();

        /**
         * Subscribing to plain String events lets a test post marker strings and see which of them
         * arrive while the screen is registered.
         */
        @Subscribe
        public void onEvent(String event) {
            received.add(event);
        }
    }

    public static class PlainScreen extends BaseActivity4 {
    }

    public static class LocationScreen extends BaseActivity4 {
        final List<String> answers = new ArrayList<>();

        @Override
        public void onLocationPermissionGranted() {
            answers.add("granted");
        }

        @Override
        public void onLocationPermissionDenied() {
            answers.add("denied");
        }
    }

    public static class RequestScreen extends BaseActivity4 {
        /**
         * Counts calls to onRequestErrorDismissed, so the test can tell dismissal of the error
         * dialog apart from its showing.
         */
        int dismissed;

        @Override
        public void onRequestErrorDismissed() {
            dismissed++;
        }
    }

    @Test
    public void aFailedRequestHidesLoadingShowsTheErrorAndReportsItsDismissal() {
        RequestScreen screen = Robolectric.buildActivity(RequestScreen.class).setup().get();
        screen.showLoading();
        // The loading dialog is captured now, because once the error dialog opens it is no longer
        // ShadowDialog's latest.
        Dialog loading = ShadowDialog.getLatestDialog();

        // The ErrorEvent carries an IOException and a message for the user; its other arguments
        // are null or zero.
        screen.handleError(new ErrorEvent(null, null, new java.io.IOException("offline"), "Sem conexão", 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(loading.isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // Showing the error does not count as a dismissal; only dismissing the dialog raises the
        // count to one.
        assertEquals(0, screen.dismissed);
        error.dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.dismissed);
    }

    @Test
    public void locationPermissionIsAskedForAndItsAnswerHandedOn() {
        LocationScreen screen = Robolectric.buildActivity(LocationScreen.class).setup().get();
        // Without the permission, the true form returns false and asks for it, which the shadow
        // records as the last permission request.
        assertFalse(screen.hasLocationPermission(true));
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertEquals(BaseActivity4.LOCATION_PERMISSION_REQUEST, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        // Both results denied: the screen receives "denied".
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Approximate location alone is a grant.
        Shadows.shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Each grant is applied to the application shadow as well as written into the result
        // array, so the permission state and the reported answer agree.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Shadows.shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location granted with coarse denied is also handed on as "granted".
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(List.of("denied", "granted", "granted"), screen.answers);
        // With fine location now granted, the false form answers true from the current permission
        // state.
        assertTrue(screen.hasLocationPermission(false));
    }

    @Test
    public void eventsReachTheScreenOnlyWhileStarted() {
        // Only create() has run, so the screen exists but has not started and must miss the first
        // post.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).create();
        Screen screen = controller.get();
        EventBus.getDefault().post("before start");
        controller.start().resume();
        EventBus.getDefault().post("started");
        // After pause and stop the screen no longer receives events, so "stopped" is not recorded.
        controller.pause().stop();
        EventBus.getDefault().post("stopped");
        // restart brings the screen back to the started state, so the next post reaches it again.
        controller.restart();
        EventBus.getDefault().post("restarted");
        controller.stop();

        assertEquals(List.of("started", "restarted"), screen.received);
        // The final stop leaves the screen unregistered from the default bus, which the other
        // tests share.
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void helpOpensTheHelpCentrePageAtTheScreensTopic() {
        PlainScreen screen = Robolectric.buildActivity(PlainScreen.class).setup().get();
        // openHelp takes a section and a category, and both end up as query parameters of the page
        // URL.
        screen.openHelp("PAYMENT", "ADD_DEBIT_CARD");

        android.content.Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(br.com.dormerix.zonaazul.activity.WebViewActivity.class.getName(), opened.getComponent().getClassName());
        android.net.Uri page = android.net.Uri.parse(opened.getStringExtra("url"));
        // Stripping the query must give back the help_center_url string, so the topic travels only
        // in the query parameters.
        assertEquals(screen.getString(br.com.jalravo.ssa.R.string.help_center_url), page.buildUpon().clearQuery().build().toString());
        assertEquals("PAYMENT", page.getQueryParameter("section"));
        assertEquals("ADD_DEBIT_CARD", page.getQueryParameter("category"));
    }

    @Test
    public void loadingDialogShowsOnceAndHides() {
        PlainScreen screen = Robolectric.buildActivity(PlainScreen.class).setup().get();
        screen.showLoading();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // A second showLoading while the dialog is up must not open another one; the count of
        // shown dialogs stays at one.
        screen.showLoading();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        screen.hideLoading();
        assertFalse(dialog.isShowing());
    }

    public static class RetryScreen extends BaseActivity4 {
        /**
         * Records hideContent calls and loadData calls with their reload flag, in order.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void hideContent() {
            calls.add("hideContent");
        }

        @Override
        public void loadData(boolean reload) {
            calls.add("loadData " + reload);
        }
    }

    @Test
    public void aRetryableFailureHidesTheContentAndItsButtonLoadsTheDataAgain() {
        RetryScreen screen = Robolectric.buildActivity(RetryScreen.class).setup().get();

        // A RetryErrorEvent posted on the default bus reaches the started screen, which hides its
        // content before any retry.
        EventBus.getDefault().post(new app.events.RetryErrorEvent(null, null, new java.io.IOException("offline")));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hideContent"), screen.calls);

        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // The retry button is found by searching the dialog's content view, so the test does not
        // depend on the layout's view ids.
        android.view.ViewGroup panel = (android.view.ViewGroup) error.findViewById(android.R.id.content);
        android.widget.Button retry = findButton(panel);
        // The retry button is labelled with the base_try_again string.
        assertEquals(screen.getString(br.com.jalravo.ssa.R.string.base_try_again), retry.getText().toString());
        retry.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // A click calls loadData with reload true after the earlier hideContent, and closes the
        // dialog.
        assertEquals(List.of("hideContent", "loadData true"), screen.calls);
        assertFalse(error.isShowing());
    }

    /**
     * Depth-first search in child order that returns the first Button found, descending into
     * nested groups; returns null when the tree holds none.
     */
    private static android.widget.Button findButton(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof android.widget.Button) {
                return (android.widget.Button) child;
            }
            if (child instanceof android.view.ViewGroup) {
                android.widget.Button found = findButton((android.view.ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
