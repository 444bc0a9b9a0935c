package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.base.CoroutineBlockOwner;
import app.tag.ActionHandler;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.BalanceRepo;
import br.com.dormerix.zonaazul.model.User;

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
 * opening and lists it (its buy button opens the credits list, whose value opens the screen that
 * takes another value of balance); the wallet screen shows it after its refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceDashboardActivityTest {

    private final BackendStub backend = new BackendStub();
    private User user;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void redeem(String code, String amount) throws Exception {
        backend.addGiftCard(code, amount);
        BusProbe.call(backend.port(), "POST", "order", user.getToken(), "{\"redeemCode\":\"" + code + "\"}");
    }

    @Test
    public void theWalletShowsAndAValueOpensFromTheCreditsList() throws Exception {
        redeem("VALE250", "2.50");
        BalanceDashboardActivity dashboard = Robolectric.buildActivity(BalanceDashboardActivity.class).setup().get();
        assertTrue(ScreenText.until(() -> ScreenText.of(dashboard).contains("Saldo R$ 2,50")));

        new CoroutineBlockOwner(dashboard, 1).invoke();
        assertEquals(BalanceListActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        BalanceListActivity list = Robolectric.buildActivity(BalanceListActivity.class).setup().get();
        new ActionHandler(list, 17).invoke(BalanceRepo.INSTANCE.getValueList().get(0));
        assertEquals(BalanceValueActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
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
