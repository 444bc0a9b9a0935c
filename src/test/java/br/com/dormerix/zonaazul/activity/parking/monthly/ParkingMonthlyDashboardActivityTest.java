/*
 * Drives the monthly parking dashboard, and the screens it leads to, against a local backend stub
 * that holds a signed-up user and one registered vehicle. Each test builds activities through
 * opened() and reposts the credentials event that a BusProbe awaited onto the default EventBus. It
 * then taps texts and builds each next screen from the intent the previous one started, feeding
 * results back with receiveResult. tearDown destroys every opened screen, empties stored vehicles,
 * closes the probe and stops the stub. Reads of the stub's credentials endpoint confirm what each
 * flow bought or migrated.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import app.core5.UserSession;
import br.com.dormerix.zonaazul.activity.MainPlusActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import com.google.gson.JsonObject;
import io.realm.Realm;
import org.robolectric.RuntimeEnvironment;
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

    /**
     * JUnit makes a new instance for each test, so each test gets its own stub, started in setUp
     * and stopped in tearDown.
     */
    private final BackendStub backend = new BackendStub();
    /**
     * The signed-up user's token, sent with every BusProbe.call to the stub.
     */
    private String token;
    /**
     * Created after sign-up and closed in tearDown; tests wait on it for events such as
     * CredentialsLoaded2 and SubscriptionLoaded.
     */
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        User user = BusProbe.signUp(backend.port(), "ana@example.com");
        token = user.getToken();
        // Registers plate ABC1D23 with the stub, the plate named by the first test's pre-checkout
        // and desk plan.
        BusProbe.call(backend.port(), "POST", "vehicle", token, "{\"registrationPlate\":\"ABC1D23\",\"model\":\"Gol\"}");
        probe = new BusProbe();
    }


    /** The screens a test opens, destroyed after it (a loader's endless animation would keep later tests' setup from going idle). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    /**
     * Records the controller so tearDown can destroy it, and returns it unchanged so calls chain
     * as opened(buildActivity(...)).setup().
     */
    private <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> opened(org.robolectric.android.controller.ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    @After
    public void tearDown() {
        // Screens are torn down in the order they were opened; because @After runs even when a
        // test fails, no screen is left running for the next test.
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) screen.pause().stop().destroy();
        Realm realm = Realm.getDefaultInstance();
        // Vehicles left in the default Realm would otherwise remain visible to the next test.
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        probe.close();
        backend.stop();
    }

    @Test
    public void theCredentialTheMigrationAndTheCardChangeOpenFromTheDashboard() throws Exception {
        // Buys a plan through the stub's API rather than the screens: a pre-checkout for garage 1,
        // plan 11 and the plate, whose returned id the order then pays.
        long preCheckout = BusProbe.call(backend.port(), "POST", "monthly-parking/pre-checkout", token,
                "{\"garageId\":1,\"planId\":11,\"vehicles\":[{\"registrationPlate\":\"ABC1D23\"}]}").get("id").getAsLong();
        // Approval is switched on before the order, so the order yields the credential that the
        // next call reads.
        backend.setPaymentsApproved(true);
        BusProbe.call(backend.port(), "POST", "monthly-parking/order", token, "{\"preCheckoutId\":" + preCheckout + ",\"paymentMethodId\":7}");
        // The first credential's id; the dashboard must show it as "Credencial " followed by this
        // id.
        long credential = BusProbe.call(backend.port(), "GET", "monthly-parking/credentials", token, null)
                .getAsJsonArray("credentials").get(0).getAsJsonObject().get("id").getAsLong();
        // A desk plan for the same plate at garage 2 gives the dashboard its "Migrar plano" offer,
        // and the migration intent below must carry that garage id 2.
        backend.addDeskPlan("ABC1D23", 2, 21);

        ParkingMonthlyDashboardActivity screen = opened(Robolectric.buildActivity(ParkingMonthlyDashboardActivity.class)).setup().get();
        // The CredentialsLoaded2 event the probe caught is posted again on the default bus for the
        // screen.
        EventBus.getDefault().post(probe.await(CredentialsLoaded2.class, 10000));

        // The click is retried until the credential's row shows, since the list fills only after
        // the event above.
        assertTrue(ScreenText.until(() -> ScreenText.click(screen, "Credencial " + credential)));
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlyCredentialDetailsActivity.class.getName(), details.getComponent().getClassName());
        // A default of 0 makes a missing extra fail the comparison with the stub's id.
        assertEquals(credential, details.getLongExtra("credentialId", 0));

        assertTrue(ScreenText.click(screen, "Migrar plano"));
        Intent migration = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlySelectPlanActivity.class.getName(), migration.getComponent().getClassName());
        // A default of -1 makes a missing GARAGE_ID fail; 2 is the garage of the desk plan added
        // above.
        assertEquals(2, migration.getIntExtra("GARAGE_ID", -1));
        assertTrue(migration.getBooleanExtra("IS_MIGRATE_FLOW", false));

        // Both "Ajuda" (the toolbar's and the body's) open the monthly help page.
        for (int i = 0; i < 2; i++) {
            // Each of the two views matched by "Ajuda" is clicked in turn, and each click must
            // start its own page intent.
            assertTrue(ScreenText.click(ScreenText.clickable(screen, "Ajuda").get(i)));
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals("br.com.dormerix.zonaazul.activity.WebViewActivity", page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").contains("section=MONTHLY_PARKING"));
        }

        assertTrue(ScreenText.click(screen, "Trocar cartão"));
        // The card change is started for a result, so it is read from the for-result queue; its
        // intent is what receiveResult is handed back.
        ShadowActivity.IntentForResult payment = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ParkingMonthlyDashboardActivity.PAYMENT_SCREEN, payment.intent.getComponent().getClassName());
        PaymentMethod card = new PaymentMethod();
        card.setId(9L);
        // Returns card 9 as the chosen payment method; the probe must then see a
        // SubscriptionLoaded event, showing the dashboard acted on the new card.
        shadowOf(screen).receiveResult(payment.intent, Activity.RESULT_OK, new Intent().putExtra("paymentMethod", card));
        assertNotNull(probe.await(SubscriptionLoaded.class, 5000));
    }

    /**
     * As a user taps, for two plans held at the garages' desks: the app's
     * monthly-parking link opens the dashboard, "Migrar plano" the garage's plans (the server says
     * they migrate a desk's plan), the plan's tab, the vehicle, the billing day (the desk plan's
     * billing) and the address lead to the migration's summary, whose "Confirmar" pays it: the
     * server keeps the plan as a credential and offers that desk's migration no more.
     */
    @Test
    public void twoDeskPlansMigrateFromTheDashboardAsMigrations() throws Exception {
        // A second vehicle, so the two desk plans each have their own plate.
        BusProbe.call(backend.port(), "POST", "vehicle", token, "{\"registrationPlate\":\"XYZ9K87\",\"model\":\"Biz\"}");
        // Each row holds a plate, a garage id, and the plan text tapped on both plan screens.
        String[][] plans = {{"ABC1D23", "1", "CAR"}, {"XYZ9K87", "2", "MOTORCYCLE"}};
        for (int i = 0; i < plans.length; i++) {
            Vehicle vehicle = new Vehicle();
            vehicle.setRegistrationPlate(plans[i][0]);
            // Session vehicles are keyed 1 and 2 by the row's position.
            UserSession.putVehicle(i + 1L, vehicle);
            // The plan number is garage times 10 plus 1 plus the index: 1*10+1+0 = 11 for the
            // first row and 2*10+1+1 = 22 for the second.
            backend.addDeskPlan(plans[i][0], Long.parseLong(plans[i][1]), Long.parseLong(plans[i][1]) * 10 + 1 + i);
        }
        User user = UserSession.getUser();
        // The key is the prefix followed by the user's id, set true before any monthly screen
        // opens.
        ViewUtils.savePreference(RuntimeEnvironment.getApplication(), "PARKING_MONTHLY_ONBOARDING_" + user.getId(), true);
        backend.setPaymentsApproved(true);
        // Each pass runs the whole migration from a fresh link, so the second pass needs a
        // dashboard that still offers the other desk plan.
        for (String[] plan : plans) {
            // The monthly-parking link goes to MainPlusActivity, and the intent it starts next is
            // used to build the dashboard.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zul-digital://monthly-parking"))
                    .setClassName(RuntimeEnvironment.getApplication(), MainPlusActivity.class.getName());
            Intent opened = shadowOf(opened(Robolectric.buildActivity(MainPlusActivity.class, link)).setup().get()).getNextStartedActivity();
            ParkingMonthlyDashboardActivity screen = opened(Robolectric.buildActivity(ParkingMonthlyDashboardActivity.class, opened)).setup().get();
            EventBus.getDefault().post(probe.await(CredentialsLoaded2.class, 10000));
            tap(screen, "Migrar plano");

            // Building each screen from the intent the previous one started keeps the extras
            // exactly as the app passes them along.
            ParkingMonthlySelectPlanActivity choice = opened(Robolectric.buildActivity(ParkingMonthlySelectPlanActivity.class, shadowOf(screen).getNextStartedActivity())).setup().get();
            tap(choice, plan[2]);
            ParkingMonthlySelectPlanTabActivity tabs = opened(Robolectric.buildActivity(ParkingMonthlySelectPlanTabActivity.class, shadowOf(choice).getNextStartedActivity())).setup().get();
            tap(tabs, plan[2]);
            tap(tabs, "Continuar");
            ParkingMonthlySelectCarActivity cars = opened(Robolectric.buildActivity(ParkingMonthlySelectCarActivity.class, shadowOf(tabs).getNextStartedActivity())).setup().get();
            tap(cars, plan[0]);
            tap(cars, "Continuar");

            // The billing day screen is opened for a result; its intent is kept so its result can
            // be handed back to the car screen.
            ShadowActivity.IntentForResult day = shadowOf(cars).getNextStartedActivityForResult();
            ParkingMonthlyBillingDayActivity days = opened(Robolectric.buildActivity(ParkingMonthlyBillingDayActivity.class, day.intent)).setup().get();
            tap(days, "Continuar");
            // The summary names the plate and the row's garage: garage 1 reads "Garagem Centro",
            // garage 2 "Garagem Paulista".
            assertTrue(ScreenText.until(() -> ScreenText.of(days).contains("Plano de " + plan[0] + " na " + (plan[1].equals("1") ? "Garagem Centro" : "Garagem Paulista"))));
            tap(days, "Continuar");
            // The second "Continuar" must finish the screen before its result intent is read.
            assertTrue(ScreenText.until(days::isFinishing));
            // Hands the billing screen's own result back to the car screen, which then starts the
            // address screen.
            shadowOf(cars).receiveResult(day.intent, Activity.RESULT_OK, shadowOf(days).getResultIntent());

            Intent addressIntent = shadowOf(cars).getNextStartedActivity();
            assertEquals(ParkingMonthlyEnterAddressActivity.class.getName(), addressIntent.getComponent().getClassName());
            ParkingMonthlyEnterAddressActivity address = opened(Robolectric.buildActivity(ParkingMonthlyEnterAddressActivity.class, addressIntent)).setup().get();
            // Each pair is a field label and the text typed into it; typing is retried until that
            // field can take it.
            String[][] fields = {{"CEP", "01310100"}, {"Rua", "Av. Paulista"}, {"Número", "1578"}, {"Bairro", "Bela Vista"}, {"Cidade", "São Paulo"}, {"UF", "SP"}};
            for (String[] field : fields) {
                assertTrue(field[0], ScreenText.until(() -> ScreenText.type(address, field[0], field[1])));
            }
            tap(address, "Continuar");

            Intent checkoutIntent = shadowOf(address).getNextStartedActivity();
            // The checkout must receive the migration flag, so that it shows the migration's
            // summary.
            assertTrue(checkoutIntent.getBooleanExtra("IS_MIGRATE_FLOW", false));
            ParkingMonthlyCheckoutActivity checkout = opened(Robolectric.buildActivity(ParkingMonthlyCheckoutActivity.class, checkoutIntent)).setup().get();
            // The migration's own summary (the server's), then its "Confirmar".
            assertTrue(ScreenText.until(() -> ScreenText.of(checkout).contains("Resumo da sua mensalidade")));
            tap(checkout, "Confirmar");
            // "Confirmar" opens the payment choice for a result; returning card 7 of type
            // CREDIT_CARD pays the migration.
            ShadowActivity.IntentForResult payment = shadowOf(checkout).getNextStartedActivityForResult();
            PaymentMethod card = new PaymentMethod();
            card.setId(7L);
            card.setType("CREDIT_CARD");
            shadowOf(checkout).receiveResult(payment.intent, Activity.RESULT_OK, new Intent().putExtra("paymentMethod", card));
            // peek leaves the intent queued; the wait ends once the checkout has started the
            // migration success screen.
            assertTrue(ScreenText.until(() -> shadowOf(checkout).peekNextStartedActivity().getComponent().getClassName()
                    .equals(ParkingMonthlyMigrationSuccessActivity.class.getName())));
        }
        // After both passes the stub lists two credentials and has no "migration" field, so
        // neither desk plan is offered again.
        JsonObject held = BusProbe.call(backend.port(), "GET", "monthly-parking/credentials", token, null);
        assertEquals(2, held.getAsJsonArray("credentials").size());
        assertFalse(held.has("migration"));
    }

    /**
     * With a card saved, a garage's plan (the monthly-parking link's garage) is priced
     * with that card preferred, and "Confirmar" buys it with the card, no card form opening.
     */
    @Test
    public void aPlanIsBoughtWithTheSavedCard() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setRegistrationPlate("ABC1D23");
        UserSession.putVehicle(1L, vehicle);
        User user = UserSession.getUser();
        ViewUtils.savePreference(RuntimeEnvironment.getApplication(), "PARKING_MONTHLY_ONBOARDING_" + user.getId(), true);
        backend.setPaymentsApproved(true);
        // Saves a card through a helper in another test class; its name must later show on the
        // checkout.
        PaymentMethod card = br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivityTest.savedCard(backend, user);
        // The link names garage 1, so the dashboard starts that garage's plan screen on its own,
        // which the wait below checks for.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zul-digital://monthly-parking/plans/garage/1"))
                .setClassName(RuntimeEnvironment.getApplication(), MainPlusActivity.class.getName());
        Intent opened = shadowOf(opened(Robolectric.buildActivity(MainPlusActivity.class, link)).setup().get()).getNextStartedActivity();
        ParkingMonthlyDashboardActivity screen = opened(Robolectric.buildActivity(ParkingMonthlyDashboardActivity.class, opened)).setup().get();
        EventBus.getDefault().post(probe.await(CredentialsLoaded2.class, 10000));
        // The dashboard's next started intent is the plan screen, built from it below.
        assertTrue(ScreenText.until(() -> shadowOf(screen).peekNextStartedActivity() != null));

        ParkingMonthlySelectPlanActivity choice = opened(Robolectric.buildActivity(ParkingMonthlySelectPlanActivity.class, shadowOf(screen).getNextStartedActivity())).setup().get();
        tap(choice, "CAR");
        ParkingMonthlySelectPlanTabActivity tabs = opened(Robolectric.buildActivity(ParkingMonthlySelectPlanTabActivity.class, shadowOf(choice).getNextStartedActivity())).setup().get();
        // No tab is tapped here, so "Continuar" goes on with the tab shown first.
        tap(tabs, "Continuar");
        ParkingMonthlySelectCarActivity cars = opened(Robolectric.buildActivity(ParkingMonthlySelectCarActivity.class, shadowOf(tabs).getNextStartedActivity())).setup().get();
        tap(cars, "ABC1D23");
        tap(cars, "Continuar");
        ShadowActivity.IntentForResult day = shadowOf(cars).getNextStartedActivityForResult();
        ParkingMonthlyBillingDayActivity days = opened(Robolectric.buildActivity(ParkingMonthlyBillingDayActivity.class, day.intent)).setup().get();
        tap(days, "Continuar");
        // Outside a migration, the billing screen shows the first charge's details rather than a
        // plate and garage.
        assertTrue(ScreenText.until(() -> ScreenText.of(days).contains("Detalhes da primeira cobrança")));
        tap(days, "Continuar");
        assertTrue(ScreenText.until(days::isFinishing));
        shadowOf(cars).receiveResult(day.intent, Activity.RESULT_OK, shadowOf(days).getResultIntent());
        ParkingMonthlyEnterAddressActivity address = opened(Robolectric.buildActivity(ParkingMonthlyEnterAddressActivity.class, shadowOf(cars).getNextStartedActivity())).setup().get();
        String[][] fields = {{"CEP", "01310100"}, {"Rua", "Av. Paulista"}, {"Número", "1578"}, {"Bairro", "Bela Vista"}, {"Cidade", "São Paulo"}, {"UF", "SP"}};
        for (String[] field : fields) {
            assertTrue(field[0], ScreenText.until(() -> ScreenText.type(address, field[0], field[1])));
        }
        tap(address, "Continuar");

        ParkingMonthlyCheckoutActivity checkout = opened(Robolectric.buildActivity(ParkingMonthlyCheckoutActivity.class, shadowOf(address).getNextStartedActivity())).setup().get();
        assertTrue(ScreenText.until(() -> ScreenText.of(checkout).contains(card.getName())));
        // Clears the queued intents so that the next one read is whatever "Confirmar" starts.
        shadowOf(checkout).clearNextStartedActivities();
        tap(checkout, "Confirmar");
        assertTrue(ScreenText.until(() -> shadowOf(checkout).peekNextStartedActivity() != null));
        // With the saved card preferred, "Confirmar" goes straight to the payment success screen
        // and opens no card form in between.
        assertEquals(ParkingMonthlyPaymentSuccessActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        // The stub now holds exactly one credential, the plan just bought.
        assertEquals(1, BusProbe.call(backend.port(), "GET", "monthly-parking/credentials", token, null).getAsJsonArray("credentials").size());
    }

    /** Taps the text [text] on [screen] once it shows. */
    private static void tap(Activity screen, String text) throws InterruptedException {
        // Waits until some shown text contains [text]; the text is also the assertion message, so
        // a failure names what never showed.
        assertTrue(text, ScreenText.until(() -> ScreenText.of(screen).stream().anyMatch(t -> t.contains(text))));
        assertTrue(text, ScreenText.click(screen, text));
    }
}
