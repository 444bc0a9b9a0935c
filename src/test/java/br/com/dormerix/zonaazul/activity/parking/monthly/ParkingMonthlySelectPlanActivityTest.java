/*
 * Starts the plan screen for garage 2 against the backend stub and waits until an EventBus
 * subscriber completes a future with the loaded plans. It then taps the MOTORCYCLE plan and checks
 * that the tab screen's intent carries two garage plans. The tab screen, built from that intent
 * with tab 1 selected, must start car selection with plan 22 and garage 2. The subscriber is
 * registered after sign-up and unregistered before the stub stops.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import app.events.PlansLoaded;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** A garage's plans are loaded, the chosen plan goes on from its tab to the choice of vehicles. */
@RunWith(RobolectricTestRunner.class)
public class ParkingMonthlySelectPlanActivityTest {

    private final BackendStub backend = new BackendStub();
    private final Answers answers = new Answers();

    /** Takes the plans off the bus without running the main looper. */
    public static final class Answers {
        /**
         * Completed by the first PlansLoaded; complete leaves an already finished future as it is,
         * so later events change nothing.
         */
        final CompletableFuture<PlansLoaded> plans = new CompletableFuture<>();

        @Subscribe
        public void onEvent(PlansLoaded event) {
            plans.complete(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Frames are drawn only as the test moves the clock: the loading animation runs forever,
        // and running the looper while it shows would never come back.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        BusProbe.signUp(backend.port(), "ana@example.com");
        EventBus.getDefault().register(answers);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(answers);
        backend.stop();
    }

    @Test
    public void aGaragesPlanIsChosenAndGoesOnToTheVehicles() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlySelectPlanActivity.class)
                .putExtra("GARAGE_ID", 2);
        ParkingMonthlySelectPlanActivity screen =
                Robolectric.buildActivity(ParkingMonthlySelectPlanActivity.class, start).setup().get();
        // Idles the main looper in 10 ms steps for up to 10000 ms and stops as soon as the plans
        // arrive; with frames paused, each idle returns.
        for (long end = System.currentTimeMillis() + 10000; !answers.plans.isDone() && System.currentTimeMillis() < end; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails if the plans did not arrive within that time.
        assertTrue(answers.plans.isDone());
        // Runs 200 ms more of looper time so that work posted after the load has run before the
        // tap.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(ScreenText.click(screen, "MOTORCYCLE"));
        Intent tabs = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlySelectPlanTabActivity.class.getName(), tabs.getComponent().getClassName());
        ArrayList<ParkingGaragePlans> plans = tabs.getParcelableArrayListExtra(IntentConstants.PLANS);
        // Both of the garage's plans are passed to the tab screen.
        assertEquals(2, plans.size());

        ParkingMonthlySelectPlanTabActivity tab =
                Robolectric.buildActivity(ParkingMonthlySelectPlanTabActivity.class, tabs).setup().get();
        // Selects tab 1, the second tab, through its value instead of a tap.
        tab.getSelectedTab().setValue(1);
        tab.onContinue();
        Intent cars = Shadows.shadowOf(tab).getNextStartedActivity();
        assertEquals(ParkingMonthlySelectCarActivity.class.getName(), cars.getComponent().getClassName());
        // Plan 22 is the one under tab 1; a default of -1 makes a missing extra fail.
        assertEquals(22, cars.getIntExtra("PLAN_ID", -1));
        MonthlyParkingPlans monthly = cars.getParcelableExtra("MONTHLY_PARK");
        // The garage id comes back as a Long, while the screen was started with the int 2 under
        // GARAGE_ID.
        assertEquals(Long.valueOf(2), monthly.getGarage().getGarageId());
    }
}
