package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.events.PlansLoaded;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** A garage's plans are loaded, the chosen plan goes on from its tab to the choice of vehicles. */
@RunWith(RobolectricTestRunner.class)
public class ParkingMonthlySelectPlanActivityTest {

    private final BackendStub backend = new BackendStub();
    private final Answers answers = new Answers();

    /**
     * Takes the plans off the bus without running the main looper, which would keep drawing the
     * loading animation while the request is out.
     */
    public static final class Answers {
        final CompletableFuture<PlansLoaded> plans = new CompletableFuture<>();

        @Subscribe
        public void onEvent(PlansLoaded event) {
            plans.complete(event);
        }
    }

    @Before
    public void setUp() throws Exception {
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
        PlansLoaded answer = answers.plans.get(10, TimeUnit.SECONDS);
        // Retrofit answers on OkHttp's thread on the JVM; the answer is handed on from the main thread.
        EventBus.getDefault().post(answer);
        ShadowLooper.idleMainLooper();

        assertTrue(ScreenText.click(screen, "MOTORCYCLE"));
        Intent tabs = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlySelectPlanTabActivity.class.getName(), tabs.getComponent().getClassName());
        ArrayList<ParkingGaragePlans> plans = tabs.getParcelableArrayListExtra(IntentConstants.PLANS);
        assertEquals(2, plans.size());

        ParkingMonthlySelectPlanTabActivity tab =
                Robolectric.buildActivity(ParkingMonthlySelectPlanTabActivity.class, tabs).setup().get();
        tab.getSelectedTab().setValue(1);
        tab.onContinue();
        Intent cars = Shadows.shadowOf(tab).getNextStartedActivity();
        assertEquals(ParkingMonthlySelectCarActivity.class.getName(), cars.getComponent().getClassName());
        assertEquals(22, cars.getIntExtra("PLAN_ID", -1));
        MonthlyParkingPlans monthly = cars.getParcelableExtra("MONTHLY_PARK");
        assertEquals(Long.valueOf(2), monthly.getGarage().getGarageId());
    }
}
