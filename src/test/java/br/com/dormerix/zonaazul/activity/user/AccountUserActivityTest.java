package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowChoreographer;


import app.core5.UserSession;
import app.events.LoginErrorEvent;
import app.ui.wrappers.StringActionLambda;
import br.com.dormerix.zonaazul.model.User;
import io.realm.Realm;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The log-in of the account screen (opened as the welcome screen opens it) against the backend stand-in: ParkingServiceApi's auth/user answers a wrong password with 406. */
@RunWith(RobolectricTestRunner.class)
public class AccountUserActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        ShadowChoreographer.setPaused(true);
        BusProbe.call(backend.port(), "POST", "auth/signup", null,
                "{\"name\":\"Ana\",\"email\":\"ana@example.com\",\"password\":\"s3nha1\",\"document\":\"52998224725\"}");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(User.class).findAll().deleteAllFromRealm());
        realm.close();
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    private AccountUserActivity logIn(String login, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountUserActivity.class).putExtra("email", login);
        AccountUserActivity screen = Robolectric.buildActivity(AccountUserActivity.class, intent).setup().get();
        new StringActionLambda(screen.getViewModel(), 2).invoke(login);
        new StringActionLambda(screen.getViewModel(), 7).invoke(password);
        screen.login();
        return screen;
    }

    @Test
    public void logInKeepsTheUserInTheSessionAndOpensHome() throws Exception {
        AccountUserActivity screen = logIn("52998224725", "s3nha1");
        org.junit.Assert.assertNotNull(probe.await(app.events.UserAuthenticatedEvent.class, 5000));
        for (int i = 0; i < 100 && UserSession.getUser() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // The account store answered (no authenticator is installed under Robolectric) and the
        // screen went on: the user is the session's, with the token the backend gave.
        assertEquals("ana@example.com", UserSession.getUser().getEmail());
        org.junit.Assert.assertNotNull(UserSession.getUser().getToken());
        assertEquals(screen.createHomeIntent().getComponent(), shadowOf(screen).getNextStartedActivity().getComponent());
    }

    @Test
    public void aWrongPasswordIsRefusedWith406AndSignsNobodyIn() throws Exception {
        AccountUserActivity screen = logIn("ana@example.com", "errada1");
        LoginErrorEvent error = probe.await(LoginErrorEvent.class, 5000);
        assertEquals(406, error.response.code());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));

        assertNull(UserSession.getUser());
        assertEquals(0, AccountManager.get(screen).getAccountsByType("br.com.jalravo.auth").length);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
