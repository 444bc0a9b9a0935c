/*
 * Signs up an account on the backend stub, then logs in on the account screen with the values
 * pushed straight into its view model through StringActionLambda rather than typed.
 * SystemAccountManager is installed as a shadow, so the account store keeps what the app's
 * authenticator adds. The test waits for an account of the app's type to appear, then checks that
 * the screen's state holder lists exactly one. It checks that this account is named by the e-mail
 * and holds the session user's refresh token as its full-access token, along with the package and
 * document user data.
 */
package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import accounts.SystemAccountManager;
import app.core5.UserSession;
import app.ui.wrappers.StringActionLambda;
import br.com.dormerix.zonaazul.model.User;
import io.realm.Realm;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** After a log-in on the account screen the account store keeps the account (type br.com.jalravo.auth) through the app's authenticator, and finds it again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SystemAccountManager.class)
public class AccountStoreLoginTest {

    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        // With the choreographer paused, frame callbacks run only as the main looper's clock is
        // moved forward, which the idleFor calls in the wait loop do.
        ShadowChoreographer.setPaused(true);
        BusProbe.call(backend.port(), "POST", "auth/signup", null,
                "{\"name\":\"Ana\",\"email\":\"ana@example.com\",\"password\":\"s3nha1\",\"document\":\"52998224725\"}");
        Realm realm = Realm.getDefaultInstance();
        // Removes every stored User, so no earlier sign-in is present when the screen opens.
        realm.executeTransaction(r -> r.where(User.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theSignedInAccountIsStoredWithItsTokenAndFoundAgain() throws Exception {
        // The extra named email carries the document that was signed up, not the e-mail address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountUserActivity.class).putExtra("email", "52998224725");
        AccountUserActivity screen = Robolectric.buildActivity(AccountUserActivity.class, intent).setup().get();
        new StringActionLambda(screen.getViewModel(), 2).invoke("52998224725");
        new StringActionLambda(screen.getViewModel(), 7).invoke("s3nha1");
        screen.login();
        AccountManager manager = AccountManager.get(screen);
        // Waits at most 250 rounds of 20 ms, about 5 seconds, for the account to appear. The loop
        // ends quietly on timeout, and the size assertion below then fails.
        for (int i = 0; i < 250 && manager.getAccountsByType("br.com.jalravo.auth").length == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        List<Account> found = screen.stateHolder.getAccounts();
        assertEquals(1, found.size());
        Account account = found.get(0);
        assertEquals("ana@example.com", account.name);
        assertNotNull(UserSession.getUser());
        // The token kept in the store is the session user's refresh token, not its access token.
        assertEquals(UserSession.getUser().getRefreshToken(), manager.peekAuthToken(account, "AUTH_TOKEN_TYPE_FULL_ACCESS"));
        assertEquals("br.com.jalravo.ssa", manager.getUserData(account, "ACCOUNT_PACKAGES"));
        assertEquals("52998224725", manager.getUserData(account, "USER_ACCOUNT_DOCUMENT"));
    }
}
