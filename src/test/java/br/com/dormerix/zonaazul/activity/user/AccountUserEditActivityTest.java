package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.core5.UserSession;
import app.events.AccountDeletedEvent;
import app.events.SessionEndedEvent;
import br.com.dormerix.zonaazul.ScreenText;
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

    /** The account as the account store keeps it after a log-in (this app its only package). */
    private static Account storedAccount(String email, String token) {
        AccountManager manager = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account(email, "br.com.jalravo.auth");
        Bundle data = new Bundle();
        data.putString("ACCOUNT_PACKAGES", "br.com.jalravo.ssa");
        manager.addAccountExplicitly(account, null, data);
        manager.setAuthToken(account, "AUTH_TOKEN_TYPE_FULL_ACCESS", token);
        return account;
    }

    /** Taps the toolbar's "Mais" and then the option named [option] of the sheet it opens. */
    private static void chooseOption(AccountUserEditActivity screen, String option) {
        ScreenText.frames(100);
        assertTrue(ScreenText.click(screen, "Mais"));
        android.view.View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        sheet.findViewsWithText(found, option, android.view.View.FIND_VIEWS_WITH_TEXT);
        ((android.view.View) found.get(0).getParent()).performClick();
        ScreenText.frames(100);
    }

    @Test
    public void aConfirmedDeletionDeletesTheAccountAndEndsItsSession() throws Exception {
        Account account = storedAccount("ana@example.com", signedIn.getRefreshToken());
        AccountUserEditActivity screen = open();
        // What the confirmed deletion runs (the confirmation's listener).
        new ViewModelProvider(screen).get(UserEditViewModel.class).deleteAccount();
        assertNotNull(probe.await(AccountDeletedEvent.class, 5000));

        assertFalse(BusProbe.call(backend.port(), "GET", "user", signedIn.getToken(), null).has("email"));
        // The session ends at once; the app closes when the message is dismissed, without starting again.
        assertNull(UserSession.getUser());
        assertEquals(0, AccountManager.get(screen).getAccountsByType(account.type).length);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aConfirmedLogOutRemovesTheAccountEndsTheSessionAndStartsTheAppAgain() throws Exception {
        Account account = storedAccount("ana@example.com", signedIn.getRefreshToken());
        AccountUserEditActivity screen = open();
        assertNotNull(UserSession.getUser());
        chooseOption(screen, "Sair");
        assertTrue(ScreenText.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirmar"));

        assertNotNull(probe.await(SessionEndedEvent.class, 1000));
        assertNull(UserSession.getUser());
        assertEquals(0, AccountManager.get(screen).getAccountsByType(account.type).length);
        assertEquals(br.com.dormerix.zonaazul.activity.SplashActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
