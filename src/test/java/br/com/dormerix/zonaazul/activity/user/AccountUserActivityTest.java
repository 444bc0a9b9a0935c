/*
 * Drives the account screen through log-in and sign-up against the backend stub. BusProbe watches
 * the event bus for the outcome events, and Robolectric's shadows show which activity the screen
 * started next. setUp registers one account and empties the local User table. tearDown removes
 * vehicles, dashboard vehicles and cities, so home data brought in by one test's log-in does not
 * reach the next. Log-ins fill the form by typing into labelled fields, or go through the welcome
 * screen. Sign-ups fill the view model directly, then step through terms, password and summary.
 */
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


import android.app.Activity;

import org.robolectric.shadows.ShadowActivity;

import account.AccountStep;
import app.core5.UserSession;
import app.events.RegisterDeviceVerificationEvent;
import app.events.ValidateUserErrorEvent;
import app.events.ValidateUserSuccessEvent;
import app.ui.wrappers.DocumentGetter;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.activity.MainPlusActivity;
import br.com.dormerix.zonaazul.activity.MainPlusActivityTest;
import br.com.dormerix.zonaazul.activity.WelcomeActivity;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.Vehicle;
import app.core5.CityResolver;
import org.robolectric.android.controller.ActivityController;
import app.events.LoginErrorEvent;
import app.ui.wrappers.StringActionLambda;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.ScreenText;
import io.realm.Realm;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The sign-up and the log-in of the account screen (opened as the welcome screen opens it) against the backend stand-in: ParkingServiceApi's auth/user answers a wrong password with 406. */
@RunWith(RobolectricTestRunner.class)
public class AccountUserActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        // With the choreographer paused, frame work waits until the looper clock is advanced, so
        // each test moves it on explicitly with idleFor or ScreenText.frames.
        ShadowChoreographer.setPaused(true);
        // This account backs the wrong-password test and the welcome-screen e-mail test. It is
        // also the already-taken e-mail that the sign-up test expects to be refused with 412.
        BusProbe.call(backend.port(), "POST", "auth/signup", null,
                "{\"name\":\"Ana\",\"email\":\"ana@example.com\",\"password\":\"s3nha1\",\"document\":\"52998224725\"}");
        Realm realm = Realm.getDefaultInstance();
        // Removes every stored User so no earlier sign-in is present when a test starts.
        realm.executeTransaction(r -> r.where(User.class).findAll().deleteAllFromRealm());
        realm.close();
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        // Clears the home data that a log-in brings from the backend. User rows are cleared at the
        // start of each test and before each log-in instead.
        realm.executeTransaction(r -> {
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(DashboardVehicle.class).findAll().deleteAllFromRealm();
            r.where(City.class).findAll().deleteAllFromRealm();
        });
        realm.close();
        backend.stop();
    }

    /** The log-in form as the welcome screen opens it, filled by typing into its fields. */
    static AccountUserActivity logInForm(String identifier, String password) {
        AccountUserActivity screen = Robolectric.buildActivity(AccountUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountUserActivity.class)).setup().get();
        // Frames are run before and after typing, so the fields can be found by their labels and
        // the typed values reach the view model state that isFormValid reads.
        ScreenText.frames(100);
        org.junit.Assert.assertTrue(ScreenText.type(screen, "E-mail ou CPF/CNPJ", identifier));
        org.junit.Assert.assertTrue(ScreenText.type(screen, "Senha", password));
        ScreenText.frames(100);
        return screen;
    }

    @Test
    public void logInByEmailOrCpfKeepsTheUserInTheSessionAndOpensHome() throws Exception {
        // Two more accounts, so that log-in by e-mail and log-in by document are each checked on
        // an account other than the one setUp made.
        BusProbe.call(backend.port(), "POST", "auth/signup", null,
                "{\"name\":\"Helena\",\"email\":\"helena@example.com\",\"password\":\"h3lena99\",\"document\":\"39053344705\"}");
        BusProbe.call(backend.port(), "POST", "auth/signup", null,
                "{\"name\":\"Igor\",\"email\":\"igor@example.com\",\"password\":\"igor2024x\",\"document\":\"11144477735\"}");
        // The CPF signs in typed with its mask too.
        String[][] accounts = {{"helena@example.com", "h3lena99", "helena@example.com"}, {"11144477735", "igor2024x", "igor@example.com"},
                {"111.444.777-35", "igor2024x", "igor@example.com"}};
        for (String[] account : accounts) {
            // Stored users are cleared each round, so the previous round's sign-in does not carry
            // over into the wait below.
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> r.where(User.class).findAll().deleteAllFromRealm());
            realm.close();
            AccountUserActivity screen = logInForm(account[0], account[1]);
            // The form must already be valid before Entrar is clicked. For the masked entry this
            // shows the validator accepts the dotted and dashed form.
            org.junit.Assert.assertTrue(screen.getViewModel().getState().getValue().isFormValid());
            org.junit.Assert.assertTrue(ScreenText.click(screen, "Entrar"));
            // probe.toString() is the failure message, so a timeout reports the probe's own
            // description.
            org.junit.Assert.assertNotNull(probe.toString(), probe.await(app.events.UserAuthenticatedEvent.class, 5000));
            // Up to 100 rounds of 20 ms, moving the looper clock 20 ms each time, for the session
            // user to be set.
            for (int i = 0; i < 100 && UserSession.getUser() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            }
            // The account store answered (no authenticator is installed under Robolectric) and the
            // screen went on: the user is the session's, with the token the backend gave.
            assertEquals(account[2], UserSession.getUser().getEmail());
            org.junit.Assert.assertNotNull(UserSession.getUser().getToken());
            // The home intent is compared by component only, so extras on it are not checked.
            assertEquals(screen.createHomeIntent().getComponent(), shadowOf(screen).getNextStartedActivity().getComponent());
        }
    }

    /**
     * On a fresh install each of two accounts logs in from the welcome screen; the
     * home brings the account's vehicles from the backend, shows the first with its cards, and its
     * sheet lists them all.
     */
    @Test
    public void aFreshLogInBringsTheAccountsVehiclesHome() throws Exception {
        // Each row holds an e-mail, a password, a document, then two plates in the order they are
        // added. For the first row XYZ9K87 is added before ABC1D23, and ABC1D23 is expected first
        // on the home.
        String[][] accounts = {{"helena@example.com", "h3lena99", "39053344705", "XYZ9K87", "ABC1D23"},
                {"igor@example.com", "igor2024x", "11144477735", "JKL3M45", "DEF4G56"}};
        for (String[] a : accounts) {
            // Each account signs up and gets its own token, which is used to add its two vehicles
            // on the backend only.
            String token = BusProbe.call(backend.port(), "POST", "auth/signup", null, "{\"name\":\"X\",\"email\":\"" + a[0]
                    + "\",\"password\":\"" + a[1] + "\",\"document\":\"" + a[2] + "\"}").get("token").getAsString();
            for (int i = 3; i < 5; i++) BusProbe.call(backend.port(), "POST", "vehicle", token, "{\"registrationPlate\":\"" + a[i] + "\"}");
        }
        for (String[] a : accounts) {
            // Simulates a fresh install for each account: local users, vehicles and dashboard
            // vehicles go, and PREFS_UTILS is cleared with commit so the clear is written before
            // any screen starts.
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                r.where(User.class).findAll().deleteAllFromRealm();
                r.where(Vehicle.class).findAll().deleteAllFromRealm();
                r.where(DashboardVehicle.class).findAll().deleteAllFromRealm();
            });
            realm.close();
            RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_UTILS", 0).edit().clear().commit();
            // A city is saved again after the clear, before the welcome screen opens.
            CityResolver.saveCity(new City("1", "São Paulo", "SAO", "SP"));

            // With the e-mail typed, the welcome screen's action button starts the log-in screen,
            // and that exact intent opens it, so only the password still needs typing.
            ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
            welcome.get().getBinding().emailInput.setText(a[0]);
            welcome.get().getBinding().actionButton.performClick();
            ActivityController<AccountUserActivity> login = Robolectric.buildActivity(AccountUserActivity.class,
                    shadowOf(welcome.get()).getNextStartedActivity()).setup();
            ScreenText.frames(100);
            ScreenText.type(login.get(), "Senha", a[1]);
            ScreenText.frames(100);
            org.junit.Assert.assertTrue(ScreenText.click(login.get(), "Entrar"));
            org.junit.Assert.assertTrue(ScreenText.until(() -> UserSession.getUser() != null));

            ActivityController<MainPlusActivity> home = Robolectric.buildActivity(MainPlusActivity.class,
                    shadowOf(login.get()).getNextStartedActivity()).setup();
            // The adapter must hold more than one item, and its first title must be the plate
            // added last. That can only come from the backend, since Realm was emptied.
            org.junit.Assert.assertTrue(ScreenText.until(() -> home.get().getDashboardAdapter().getItemCount() > 1
                    && a[4].equals(home.get().getDashboardAdapter().getDashboards().get(0).getTitle())));
            assertEquals(a[4], home.get().vehicle.getRegistrationPlate());
            // Tapping the summary opens the vehicle sheet. Its rows list the plates in reverse of
            // the order they were added: a[4], then a[3].
            home.get().getBinding().summaryView.performClick();
            java.util.List<android.view.View> rows = MainPlusActivityTest.sheetRows(home.get());
            assertEquals(a[4], MainPlusActivityTest.plate(rows.get(0)));
            assertEquals(a[3], MainPlusActivityTest.plate(rows.get(1)));
            // All three controllers are destroyed each round, so the first account's screens are
            // gone before the second account's round begins.
            home.destroy();
            login.destroy();
            welcome.destroy();
        }
    }

    @Test
    public void anEmptyPasswordOrAMalformedIdentifierKeepsEntrarOff() {
        // An empty password alone keeps the form invalid, even with a well-formed e-mail.
        AccountUserActivity screen = logInForm("helena@example.com", "");
        org.junit.Assert.assertFalse(screen.getViewModel().getState().getValue().isFormValid());
        // A valid password with an identifier cut off after the @ still leaves the form invalid.
        ScreenText.type(screen, "E-mail ou CPF/CNPJ", "helena@");
        ScreenText.type(screen, "Senha", "h3lena99");
        org.junit.Assert.assertFalse(screen.getViewModel().getState().getValue().isFormValid());
        // Runs pending looper work left by the typing before the test ends.
        idleFor(100);
    }

    @Test
    public void theEmailTypedOnTheWelcomeScreenShowsAsTheIdentifierAndLogsInWithThePassword() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.getBinding().emailInput.setText("ana@example.com");
        welcome.getBinding().actionButton.performClick();
        AccountUserActivity screen = Robolectric.buildActivity(AccountUserActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        ScreenText.frames(100);
        // The form's getUnspecified() value equals the e-mail typed on the welcome screen, so the
        // welcome screen hands it over to the log-in form.
        assertEquals("ana@example.com", screen.getViewModel().getState().getValue().getForm().getUnspecified());
        ScreenText.type(screen, "Senha", "s3nha1");
        ScreenText.frames(100);
        org.junit.Assert.assertTrue(ScreenText.click(screen, "Entrar"));
        // Only the authenticated event is awaited here; the session and the home screen are not
        // checked.
        org.junit.Assert.assertNotNull(probe.toString(), probe.await(app.events.UserAuthenticatedEvent.class, 5000));
    }

    @Test
    public void aWrongPasswordIsRefusedWith406AndSignsNobodyIn() throws Exception {
        // errada1 is not the password setUp signed up with, so the stub answers 406.
        AccountUserActivity screen = logInForm("ana@example.com", "errada1");
        org.junit.Assert.assertTrue(ScreenText.click(screen, "Entrar"));
        LoginErrorEvent error = probe.await(LoginErrorEvent.class, 5000);
        assertEquals(406, error.response.code());
        // 300 ms of looper time lets the screen handle the error before the checks run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));

        assertNull(UserSession.getUser());
        assertEquals(0, AccountManager.get(screen).getAccountsByType("br.com.jalravo.auth").length);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Moves the main looper's clock forward by millis, running whatever falls due in that time.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The sign-up form (opened as the welcome screen's "create account" opens it), filled as its fields fill it. */
    private AccountUserActivity signUpForm(String email, String document) {
        // The isRegister extra set to true is what makes this the sign-up flow rather than log-in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountUserActivity.class).putExtra("isRegister", true);
        AccountUserActivity screen = Robolectric.buildActivity(AccountUserActivity.class, intent).setup().get();
        idleFor(100);
        // Values go straight into the view model through StringActionLambda, skipping the fields.
        // The document goes through updateRegisterValue with DocumentGetter instead.
        new StringActionLambda(screen.getViewModel(), 4).invoke("Bruno Sousa");
        new StringActionLambda(screen.getViewModel(), 5).invoke(email);
        screen.getViewModel().updateRegisterValue(document, DocumentGetter.INSTANCE);
        // This phone number is the one the code is later sent to, and the code screen shows it
        // masked as (11) *****-4321.
        new StringActionLambda(screen.getViewModel(), 0).invoke("11987654321");
        idleFor(100);
        return screen;
    }

    @Test
    public void signUpCreatesTheAccountAndAsksForThePhoneCode() throws Exception {
        AccountUserActivity screen = signUpForm("bruno@example.com", "11144477735");
        // The first validateUser is answered with ValidateUserSuccessEvent and leads to the terms.
        // The second, sent from the summary, is answered with RegisterDeviceVerificationEvent.
        screen.validateUser();
        org.junit.Assert.assertNotNull(probe.await(ValidateUserSuccessEvent.class, 5000));
        // The terms open; accepting them returns the opening intent.
        ShadowActivity.IntentForResult terms = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), terms.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(terms.intent, Activity.RESULT_OK, terms.intent);
        idleFor(400);
        // After the terms are accepted and 400 ms of looper time has passed, the navigation
        // controller must be on the Password step.
        assertEquals(AccountStep.Password.getRoute(), screen.navController.getCurrentDestination().getRoute());
        new StringActionLambda(screen.getViewModel(), 6).invoke("s3nhaForte");
        new StringActionLambda(screen.getViewModel(), 3).invoke("s3nhaForte");
        // The button on the password step goes on to the summary, whose button sends the account.
        screen.navController.navigate(AccountStep.Summary.getRoute());
        idleFor(100);
        screen.validateUser();
        org.junit.Assert.assertNotNull(probe.await(RegisterDeviceVerificationEvent.class, 5000));

        // Polls up to 200 rounds of 20 ms for the code screen to be started for result; code stays
        // null until then.
        Intent code = null;
        for (int i = 0; i < 200 && code == null; i++) {
            Thread.sleep(20);
            idleFor(20);
            ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            code = next == null ? null : next.intent;
        }
        assertEquals(OTPValidateCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(true, code.getBooleanExtra("OTP_USER_REGISTER", false));
        // The mask keeps the area code and the last four digits of 11987654321, hiding the rest.
        assertEquals("(11) *****-4321", code.getStringExtra("phoneNumber"));
        // The account is on the backend, and the code went to its phone.
        org.junit.Assert.assertNotNull(BusProbe.call(backend.port(), "POST", "auth/user", null,
                "{\"name\":\"bruno@example.com\",\"status\":\"s3nhaForte\"}").get("token"));
        org.junit.Assert.assertNotNull(backend.sentOtpCode("11987654321"));
    }

    @Test
    public void aTakenEmailIsRefusedWith412AndAnInvalidOneIsNotSent() throws Exception {
        // This e-mail is the one setUp signed up, so the stub refuses it with 412.
        AccountUserActivity screen = signUpForm("ana@example.com", "11144477735");
        screen.validateUser();
        ValidateUserErrorEvent error = probe.await(ValidateUserErrorEvent.class, 5000);
        assertEquals(412, error.response.code());
        idleFor(300);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A malformed e-mail keeps the button off, so nothing can be sent.
        new StringActionLambda(screen.getViewModel(), 5).invoke("bruno@");
        org.junit.Assert.assertFalse(screen.getViewModel().getState().getValue().isFormValid());
        idleFor(100);
    }

    @Test
    public void thePasswordStepWantsLettersAndDigitsAndAMatchingConfirmation() {
        AccountUserActivity screen = signUpForm("bruno@example.com", "11144477735");
        StringActionLambda password = new StringActionLambda(screen.getViewModel(), 6);
        StringActionLambda confirmation = new StringActionLambda(screen.getViewModel(), 3);
        // Each pair sets the password and its confirmation. senhaforte has no digit, and s3nh4 is
        // refused although it has both letters and digits. s3nhaFort does not match, and only
        // s3nhaForte entered twice makes the form valid.
        password.invoke("senhaforte");
        confirmation.invoke("senhaforte");
        org.junit.Assert.assertFalse(screen.getViewModel().getState().getValue().isFormValid());
        password.invoke("s3nh4");
        confirmation.invoke("s3nh4");
        org.junit.Assert.assertFalse(screen.getViewModel().getState().getValue().isFormValid());
        password.invoke("s3nhaForte");
        confirmation.invoke("s3nhaFort");
        org.junit.Assert.assertFalse(screen.getViewModel().getState().getValue().isFormValid());
        confirmation.invoke("s3nhaForte");
        org.junit.Assert.assertTrue(screen.getViewModel().getState().getValue().isFormValid());
        // Compose's snapshot changes are applied on the main looper: leave none pending for the next test.
        idleFor(100);
    }
}
