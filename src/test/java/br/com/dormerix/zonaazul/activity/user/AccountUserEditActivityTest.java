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

import androidx.compose.ui.semantics.SemanticsProperties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.core5.UserSession;
import app.events.AccountDeletedEvent;
import app.events.SessionEndedEvent;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.MainPlusActivityTest;
import app.events.UserUpdatedEvent;
import app.events.VehicleListEvent;
import br.com.dormerix.zonaazul.model.User;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The profile screen (the home's profile link) saves the edited data, logs out and deletes the account, for two accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountUserEditActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        probe.close();
        backend.stop();
    }

    /** The profile as the signed-in user reaches it: the home's link. */
    private AccountUserEditActivity open() {
        Intent intent = MainPlusActivityTest.follow("zul-digital://profile");
        assertEquals(AccountUserEditActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AccountUserEditActivity> screen = Robolectric.buildActivity(AccountUserEditActivity.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Two saves in a row: the session keeps its token, so both reach the backend and the home's later call too. */
    @Test
    public void theEditedNameIsSavedOnTheBackendAndInTheSession() throws Exception {
        User account = BusProbe.signUp(backend.port(), "ana@example.com");
        for (String name : new String[] {"Lara M. Prado", "Nina Barros Sales"}) {
            AccountUserEditActivity screen = open();
            ScreenText.frames(100);
            // A name of one letter is refused: the form can't be saved.
            assertTrue(ScreenText.type(screen, "Nome", "A"));
            ScreenText.frames(100);
            assertTrue(ScreenText.clickable(screen, "SALVAR").get(0).getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
            assertTrue(ScreenText.type(screen, "Nome", name));
            ScreenText.frames(100);
            assertTrue(ScreenText.click(screen, "SALVAR"));
            assertNotNull(probe.await(UserUpdatedEvent.class, 5000));

            assertEquals(name, BusProbe.call(backend.port(), "GET", "user", account.getToken(), null).get("name").getAsString());
            assertEquals(name, UserSession.getUser().getName());
        }
        // The home opened afterwards asks for the user's vehicles with the session's token.
        probe.close();
        probe = new BusProbe();
        MainPlusActivityTest.follow("zul-digital://profile");
        assertNotNull(probe.await(VehicleListEvent.class, 5000));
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
        for (String email : new String[] {"ana@example.com", "bia@example.com"}) {
            User account = BusProbe.signUp(backend.port(), email);
            Account stored = storedAccount(email, account.getRefreshToken());
            AccountUserEditActivity screen = open();
            chooseOption(screen, "Excluir conta");
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // The dialog's window holds the main thread's messages until its first frame is drawn.
            ScreenText.frames(100);
            assertNotNull(probe.await(AccountDeletedEvent.class, 5000));

            assertFalse(BusProbe.call(backend.port(), "GET", "user", account.getToken(), null).has("email"));
            // The session ends at once; the app closes when the message is dismissed, without starting again.
            assertNull(UserSession.getUser());
            assertEquals(0, AccountManager.get(screen).getAccountsByType(stored.type).length);
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void aConfirmedLogOutRemovesTheAccountEndsTheSessionAndStartsTheAppAgain() throws Exception {
        for (String email : new String[] {"ana@example.com", "bia@example.com"}) {
            User account = BusProbe.signUp(backend.port(), email);
            Account stored = storedAccount(email, account.getRefreshToken());
            AccountUserEditActivity screen = open();
            assertNotNull(UserSession.getUser());
            chooseOption(screen, "Sair");
            assertTrue(ScreenText.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirmar"));

            assertNotNull(probe.await(SessionEndedEvent.class, 1000));
            assertNull(UserSession.getUser());
            assertEquals(0, AccountManager.get(screen).getAccountsByType(stored.type).length);
            assertEquals(br.com.dormerix.zonaazul.activity.SplashActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
