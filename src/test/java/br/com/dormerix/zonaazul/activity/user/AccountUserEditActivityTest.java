package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.core5.UserSession;
import app.events.AccountDeletedEvent;
import app.events.UserUpdatedEvent;
import br.com.dormerix.zonaazul.model.User;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;
import viewmodel.UserEditViewModel;

/** The profile screen (opened as the receipt dialog opens it) saves the edited data, logs out and deletes the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountUserEditActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User signedIn;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        signedIn = BusProbe.signUp(backend.port(), "ana@example.com");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    private AccountUserEditActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountUserEditActivity.class);
        return Robolectric.buildActivity(AccountUserEditActivity.class, intent).setup().get();
    }

    @Test
    public void theEditedNameIsSavedOnTheBackendAndInTheSession() throws Exception {
        AccountUserEditActivity screen = open();
        UserEditViewModel form = new ViewModelProvider(screen).get(UserEditViewModel.class);
        form.updateValue("name", "Ana Lima");
        form.saveUser();
        assertNotNull(probe.await(UserUpdatedEvent.class, 5000));

        assertEquals("Ana Lima", BusProbe.call(backend.port(), "GET", "user", signedIn.getToken(), null).get("name").getAsString());
        assertEquals("Ana Lima", UserSession.getUser().getName());
    }

    @Test
    public void aConfirmedDeletionDeletesTheAccountOnTheBackend() throws Exception {
        AccountUserEditActivity screen = open();
        // What the confirmed deletion runs (the confirmation's listener).
        new ViewModelProvider(screen).get(UserEditViewModel.class).deleteAccount();
        assertNotNull(probe.await(AccountDeletedEvent.class, 5000));

        assertFalse(BusProbe.call(backend.port(), "GET", "user", signedIn.getToken(), null).has("email"));
    }

    @Test
    public void aConfirmedLogOutClearsTheSessionAndStartsTheAppAgain() throws Exception {
        AccountUserEditActivity screen = open();
        assertNotNull(UserSession.getUser());
        // What the confirmed log-out dialog runs.
        java.lang.reflect.Method signOut = AccountUserEditActivity.class.getDeclaredMethod("signOut");
        signOut.setAccessible(true);
        signOut.invoke(screen);

        assertNull(UserSession.getUser());
        assertEquals(br.com.dormerix.zonaazul.activity.SplashActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
