/*
 * Tests cancelling a monthly credential through its link, in Robolectric against the backend stub.
 * setUp signs a user up and registers a car. buyPlan creates a pre-checkout and an order directly
 * on the backend, with payments approved for that call only, and returns the first credential's
 * id. The test relays the reason options to the screen, picks a reason, writes a complement on the
 * first sheet and swipes the confirm track. It then checks the success screen's intent, the empty
 * credential list and the complement the stub recorded for that credential.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.CancellationResultEvent;
import app.events.PlanOptionsLoadedEvent;
import br.com.dormerix.zonaazul.ScreenSwipe;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.MainPlusActivityTest;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** A monthly credential is cancelled from its link for the reason picked and the complement written, and the success screen opens. */
@RunWith(RobolectricTestRunner.class)
public class ParkingMonthlyCancellationActivityTest {

    private final BackendStub backend = new BackendStub();
    private String token;
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        // The loading animation runs forever; frames are drawn only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        User user = BusProbe.signUp(backend.port(), "ana@example.com");
        token = user.getToken();
        BusProbe.call(backend.port(), "POST", "vehicle", token, "{\"registrationPlate\":\"ABC1D23\",\"model\":\"Gol\"}");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    /** A plan bought outside the path under test; the id of its credential. */
    private long buyPlan() throws Exception {
        // A pre-checkout for garage 1, plan 11 and the registered plate; its id links the order
        // created next.
        long preCheckout = BusProbe.call(backend.port(), "POST", "monthly-parking/pre-checkout", token,
                "{\"garageId\":1,\"planId\":11,\"vehicles\":[{\"registrationPlate\":\"ABC1D23\"}]}").get("id").getAsLong();
        // Approval is on only around the order call, so the flag is off again before any screen
        // runs.
        backend.setPaymentsApproved(true);
        BusProbe.call(backend.port(), "POST", "monthly-parking/order", token, "{\"preCheckoutId\":" + preCheckout + ",\"paymentMethodId\":7}");
        backend.setPaymentsApproved(false);
        JsonObject list = BusProbe.call(backend.port(), "GET", "monthly-parking/credentials", token, null);
        // The credential list holds only this purchase, so index 0 is its credential.
        return list.getAsJsonArray("credentials").get(0).getAsJsonObject().get("id").getAsLong();
    }

    private static void frames() {
        // Each step in this class advances 600 frames.
        ScreenText.frames(600);
    }

    @Test
    public void aCredentialIsCancelledForTheReasonPicked() throws Exception {
        long credential = buyPlan();
        Intent start = MainPlusActivityTest.follow("zul-digital://monthly-cancellation/credential/cancel/" + credential);
        ParkingMonthlyCancellationActivity screen =
                Robolectric.buildActivity(ParkingMonthlyCancellationActivity.class, start).setup().get();
        // The reason options are taken from the probe and posted again on the default bus. The
        // reason is then tapped once a click on "Achei caro" succeeds.
        PlanOptionsLoadedEvent reasons = probe.await(PlanOptionsLoadedEvent.class, 10000);
        EventBus.getDefault().post(reasons);
        assertTrue(ScreenText.until(() -> ScreenText.click(screen, "Achei caro")));
        frames();
        // The sheets slide in on frames of their own.
        ShadowChoreographer.setPaused(false);
        assertTrue(ScreenText.click(screen, "Continuar"));
        frames();
        // What the user writes on the first sheet goes with the cancellation.
        assertTrue(ScreenText.type(screen, "Digite aqui", "Mudei de bairro"));
        frames();
        assertTrue(ScreenText.click(screen, "Enviar"));
        frames();
        // The sheet's track is slid to the end: the screen sends the cancellation.
        assertTrue(ScreenText.of(screen).toString(), ScreenText.until(() -> ScreenSwipe.swipe(screen, "Deslize para confirmar")));
        // The cancellation answer is awaited before the test looks for the screen the cancellation
        // starts.
        CancellationResultEvent cancelled = probe.await(CancellationResultEvent.class, 10000);
        assertTrue(ScreenText.until(() -> shadowOf(screen).peekNextStartedActivity() != null));

        Intent success = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlyCancellationSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen receives a CancellationStatus whose title is "Plano cancelado".
        CancellationStatus status = success.getParcelableExtra("cancellationStatus");
        assertEquals("Plano cancelado", status.getTitle());
        // The backend has no credentials left and recorded the typed complement under the
        // cancelled credential's id.
        JsonObject left = BusProbe.call(backend.port(), "GET", "monthly-parking/credentials", token, null);
        assertEquals(0, left.getAsJsonArray("credentials").size());
        assertEquals("Mudei de bairro", backend.cancellationComplements.get(credential));
    }
}
