package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.core5.UserSession;
import app.events.OrderEvent;
import app.events.PaymentMethodAdded;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The balance screens show what the wallet holds: the dashboard asks the stand-in's wallet on
 * opening and lists it (its buy button opens the credits list, whose "Outro valor" buys the value
 * typed with a card); the wallet screen shows it after its refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceDashboardActivityTest {

    private final BackendStub backend = new BackendStub();
    private User user;
    private BusProbe probe;
    /** The screens a test started, destroyed after it. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
        probe.close();
        backend.stop();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private BigDecimal balance() throws Exception {
        return BusProbe.call(backend.port(), "GET", "wallet", user.getToken(), null).get("balance").getAsBigDecimal();
    }

    private void redeem(String code, String amount) throws Exception {
        backend.addGiftCard(code, amount);
        BusProbe.call(backend.port(), "POST", "order", user.getToken(), "{\"redeemCode\":\"" + code + "\"}");
    }

    /**
     * From the home's balance button, "Comprar créditos" then "Outro valor": two
     * typed values are each bought with the card typed on the card form, and the wallet holds them;
     * an empty or unreadable value is refused (its button stays off and nothing opens).
     */
    @Test
    public void theWalletShowsAndValuesTypedAreBoughtFromTheCreditsList() throws Exception {
        redeem("VALE250", "2.50");
        Vehicle vehicle = new Vehicle();
        vehicle.setId(BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"type\":\"CAR\"}").get("id").getAsLong());
        vehicle.setRegistrationPlate("ABC1D23");
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        MainPlusActivity home = start(MainPlusActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainPlusActivity.class));
        home.getBinding().actionButton.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        start(BalanceDashboardActivity.class, opened);
        // The dashboard asks for the wallet, whose answer becomes the user's funds; the dashboard
        // opened again shows them (run whole, this suite's earlier screens can keep a screen already
        // drawn from drawing an answer written off the main thread).
        assertTrue(ScreenText.until(() -> UserSession.getUser().getFunds() != null
                && Integer.valueOf(250).equals(UserSession.getUser().getFunds().getLastKnownCads())));
        BalanceDashboardActivity dashboard = start(BalanceDashboardActivity.class, opened);
        assertTrue(ScreenText.until(() -> ScreenText.of(dashboard).contains("Saldo R$ 2,50")));
        backend.setPaymentsApproved(true);

        String[][] values = {{"17,00", "19.50", "4111111111111111"}, {"40", "59.50", "5555555555554444"}};
        for (String[] value : values) {
            assertTrue(ScreenText.click(dashboard, "Comprar créditos"));
            BalanceListActivity list = start(BalanceListActivity.class, shadowOf(dashboard).getNextStartedActivity());
            assertTrue(ScreenText.until(() -> ScreenText.of(list).contains("Outro valor")));
            assertTrue(ScreenText.click(list, "Outro valor"));
            BalanceValueActivity screen = start(BalanceValueActivity.class, shadowOf(list).getNextStartedActivity());
            EditText input = screen.findViewById(R.id.balance_value_input);
            shadowOf(screen).clearNextStartedActivities();
            for (String wrong : new String[] {"", "abc"}) {
                input.setText(wrong);
                assertFalse(screen.findViewById(R.id.balance_value_confirm).isEnabled());
                screen.findViewById(R.id.balance_value_confirm).performClick();
                assertNull(shadowOf(screen).getNextStartedActivity());
            }
            input.setText(value[0]);
            screen.findViewById(R.id.balance_value_confirm).performClick();

            ShadowActivity.IntentForResult card = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(235, card.requestCode);
            CreatePaymentMethodActivity form = start(CreatePaymentMethodActivity.class, card.intent);
            form.nameInput.setText("ANA SOUZA");
            form.cardNumberInput.setText(value[2]);
            form.expiryInput.setText("1299");
            form.securityCodeInput.setText("123");
            form.documentInput.setText("52998224725");
            form.submitButton.performClick();
            assertNotNull(probe.await(PaymentMethodAdded.class, 5000));
            ScreenText.until(form::isFinishing);
            shadowOf(screen).receiveResult(card.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

            assertEquals("PAYMENT_APPROVED", probe.await(OrderEvent.class, 5000).order.getStatus());
            assertTrue(ScreenText.until(screen::isFinishing));
            assertEquals(0, balance().compareTo(new BigDecimal(value[1])));
        }
    }

    @Test
    public void theWalletScreenShowsTheNewAmountOnRefresh() throws Exception {
        UserBalanceActivity screen = Robolectric.buildActivity(UserBalanceActivity.class).setup().get();
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Saldo R$ 0,00")));

        redeem("VALE100", "1.00");
        screen.binding.refreshButton.performClick();
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Saldo R$ 1,00")));
    }
}
