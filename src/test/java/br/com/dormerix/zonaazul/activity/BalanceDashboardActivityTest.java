package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import activity.base.CoroutineBlockOwner;
import app.tag.ActionHandler;
import br.com.dormerix.zonaazul.model.Balance;
import br.com.dormerix.zonaazul.model.BalanceRepo;
import br.com.dormerix.zonaazul.model.Funds;
import br.com.dormerix.zonaazul.model.User;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The balance dashboard lists the signed-in user's balance; its buy button opens the credits list,
 * whose value opens the screen that takes another value of balance.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceDashboardActivityTest {

    @Test
    public void theBalanceShowsAndAValueOpensFromTheCreditsList() {
        User user = new User();
        Funds funds = new Funds();
        funds.setLastKnownCads(1250);
        user.setFunds(funds);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(User.class).findAll().deleteAllFromRealm();
            r.copyToRealm(user);
        });
        realm.close();

        BalanceDashboardActivity dashboard = Robolectric.buildActivity(BalanceDashboardActivity.class).setup().get();
        List<Balance> balances = BalanceRepo.INSTANCE.getList();
        assertEquals("Saldo R$ 12,50", balances.get(0).getTitle());

        new CoroutineBlockOwner(dashboard, 1).invoke();
        assertEquals(BalanceListActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        BalanceListActivity list = Robolectric.buildActivity(BalanceListActivity.class).setup().get();
        new ActionHandler(list, 17).invoke(BalanceRepo.INSTANCE.getValueList().get(0));
        assertEquals(BalanceValueActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
