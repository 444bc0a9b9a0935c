package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.events.CredentialsLoaded2;
import app.events.SubscriptionLoaded;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.User;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The monthly parking home: a credential opens its details, a desk plan its migration, help its page, "Trocar cartão" pays it with another card. */
@RunWith(RobolectricTestRunner.class)
public class ParkingMonthlyDashboardActivityTest {

    private final BackendStub backend = new BackendStub();
    private String token;
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        User user = BusProbe.signUp(backend.port(), "ana@example.com");
        token = user.getToken();
        BusProbe.call(backend.port(), "POST", "vehicle", token, "{\"registrationPlate\":\"ABC1D23\",\"model\":\"Gol\"}");
        probe = new BusProbe();
    }


    /** The screens a test opens, destroyed after it (a loader's endless animation would keep later tests' setup from going idle). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    private <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> opened(org.robolectric.android.controller.ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) screen.pause().stop().destroy();
        probe.close();
        backend.stop();
    }

    @Test
    public void theCredentialTheMigrationAndTheCardChangeOpenFromTheDashboard() throws Exception {
        long preCheckout = BusProbe.call(backend.port(), "POST", "monthly-parking/pre-checkout", token,
                "{\"garageId\":1,\"planId\":11,\"vehicles\":[{\"registrationPlate\":\"ABC1D23\"}]}").get("id").getAsLong();
        backend.setPaymentsApproved(true);
        BusProbe.call(backend.port(), "POST", "monthly-parking/order", token, "{\"preCheckoutId\":" + preCheckout + ",\"paymentMethodId\":7}");
        long credential = BusProbe.call(backend.port(), "GET", "monthly-parking/credentials", token, null)
                .getAsJsonArray("credentials").get(0).getAsJsonObject().get("id").getAsLong();
        backend.addDeskPlan("ABC1D23", 2, 21);

        ParkingMonthlyDashboardActivity screen = opened(Robolectric.buildActivity(ParkingMonthlyDashboardActivity.class)).setup().get();
        EventBus.getDefault().post(probe.await(CredentialsLoaded2.class, 10000));

        assertTrue(ScreenText.until(() -> ScreenText.click(screen, "Credencial " + credential)));
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlyCredentialDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(credential, details.getLongExtra("credentialId", 0));

        assertTrue(ScreenText.click(screen, "Migrar plano"));
        Intent migration = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlySelectPlanActivity.class.getName(), migration.getComponent().getClassName());
        assertEquals(2, migration.getIntExtra("GARAGE_ID", -1));
        assertTrue(migration.getBooleanExtra("IS_MIGRATE_FLOW", false));

        // Both "Ajuda" (the toolbar's and the body's, issue 38 point 7) open the monthly help page.
        for (int i = 0; i < 2; i++) {
            assertTrue(ScreenText.click(ScreenText.clickable(screen, "Ajuda").get(i)));
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals("br.com.dormerix.zonaazul.activity.WebViewActivity", page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").contains("section=MONTHLY_PARKING"));
        }

        assertTrue(ScreenText.click(screen, "Trocar cartão"));
        ShadowActivity.IntentForResult payment = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ParkingMonthlyDashboardActivity.PAYMENT_SCREEN, payment.intent.getComponent().getClassName());
        PaymentMethod card = new PaymentMethod();
        card.setId(9L);
        shadowOf(screen).receiveResult(payment.intent, Activity.RESULT_OK, new Intent().putExtra("paymentMethod", card));
        assertNotNull(probe.await(SubscriptionLoaded.class, 5000));
    }
}
