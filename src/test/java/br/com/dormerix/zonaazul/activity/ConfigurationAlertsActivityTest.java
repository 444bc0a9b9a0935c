/*
 * Finds the alerts screen's first Compose switch by walking the view hierarchy into the Compose
 * semantics tree, and flips it through its onClick semantics action rather than a touch. The test
 * then checks the flipped state three ways: on the screen, after reopening it (read from the user
 * stored in Realm), and in the configs returned by a fresh server login. The server and probe live
 * only inside the test and are stopped in finally. clearStore deletes the stored users so that a
 * later test does not start with this test's switch values.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import app.events.ListSuccess;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.User;
import io.realm.Realm;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function0;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** An alert switch turned on the alerts screen shows its new value, which the backend and the stored user keep. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationAlertsActivityTest {

    @After
    public void clearStore() {
        // Without this, the switch state left in the stored user would show in the next screen
        // opened.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(User.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    /** The first switch of the screen's Compose tree, or null. */
    private static SemanticsNode switchOf(View v) {
        // A Compose host view is searched through its unmerged semantics tree, so the switch's own
        // node and state are reached, not a merged parent.
        if (v instanceof ViewRootForTest) return switchOf(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode());
        // Depth-first over child views; the first switch found in any branch is returned.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SemanticsNode found = switchOf(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode switchOf(SemanticsNode node) {
        // A node counts as a switch when its configuration has a toggleable state, so the first
        // such node in depth-first order wins.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = switchOf(child);
            if (found != null) return found;
        }
        return null;
    }

    private static ToggleableState firstSwitch(View root) {
        // Assumes a switch exists: when switchOf returns null, this call throws a
        // NullPointerException.
        return switchOf(root).getConfig().get(SemanticsProperties.INSTANCE.getToggleableState());
    }

    private static ActivityController<ConfigurationAlertsActivity> open() {
        ActivityController<ConfigurationAlertsActivity> controller = Robolectric.buildActivity(ConfigurationAlertsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfigurationAlertsActivity.class)).setup();
        // Runs ScreenText.frames before returning, so the Compose tree is in place when callers
        // search it.
        ScreenText.frames(300);
        return controller;
    }

    @Test
    public void aSwitchTurnedOffStaysOffAndReachesTheBackend() throws Exception {
        BackendStub backend = new BackendStub();
        backend.start(BackendStub.DEFAULT_PORT);
        BusProbe probe = new BusProbe();
        // The finally block stops the probe and server even when an assertion fails.
        try {
            // The stand-in's user has its alert settings, each on.
            BusProbe.signUp(backend.port(), "ana@example.com");
            ActivityController<ConfigurationAlertsActivity> controller = open();
            View root = controller.get().getWindow().getDecorView();
            assertTrue(ScreenText.of(controller.get()).contains("Ofertas e novidades"));
            assertEquals(ToggleableState.On, firstSwitch(root));

            AccessibilityAction<Function0<Boolean>> flip = switchOf(root).getConfig().get(SemanticsActions.INSTANCE.getOnClick());
            // Invoking the node's click action flips the switch from On to Off, as tapping it
            // would.
            flip.getAction().invoke();
            ScreenText.frames(300);
            assertEquals(ToggleableState.Off, firstSwitch(root));
            // The server's answer to the changed setting arrives as ListSuccess, and it is awaited
            // before the screen is destroyed.
            assertNotNull(probe.await(ListSuccess.class, 5000));
            controller.pause().stop().destroy();

            // Opened again, the screen shows the switch as it was left; a new log-in gets it from the backend.
            ActivityController<ConfigurationAlertsActivity> again = open();
            assertEquals(ToggleableState.Off, firstSwitch(again.get().getWindow().getDecorView()));
            JsonObject session = BusProbe.call(backend.port(), "POST", "auth/login", null, "{\"email\":\"ana@example.com\",\"password\":\"s3nha\"}");
            // A new login returns the settings from the server, and the first config's selected
            // flag is now false.
            assertEquals(false, session.getAsJsonArray("configs").get(0).getAsJsonObject().get("selected").getAsBoolean());
            again.pause().stop().destroy();
        } finally {
            probe.close();
            backend.stop();
        }
    }
}
