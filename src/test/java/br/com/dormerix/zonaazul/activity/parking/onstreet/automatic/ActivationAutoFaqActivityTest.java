/*
 * Drives the automatic activation plan against a BackendStub started for each test on its default
 * port, holding a signed-up account with one car. Screens are opened through open(), which keeps
 * their controllers so tearDown can destroy them before the server stops. waitFor polls a
 * condition while idling the main looper, because backend answers come in on other threads and
 * reach the screen through posted work. state() reads a screen's current ActivationAutoUiState.
 * The backend's own auto-activation record is then queried to see whether a plan exists: it holds
 * an autoActivation object when a plan is contracted and a landing when none is.
 */
package br.com.dormerix.zonaazul.activity.parking.onstreet.automatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.activation.ActivationAutoUiState;
import app.activation.ActivationAutoViewModel;
import app.callbacks.SwitchLambda;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import io.realm.Realm;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** Job 7: the automatic activation plan is contracted for the vehicles and card chosen, then cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ActivationAutoFaqActivityTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, started
     * in setUp and stopped in tearDown.
     */
    private final BackendStub backend = new BackendStub();
    private User user;
    private long vehicleId;
    /** The screens a test opens, closed after it so that none keeps asking for frames in a later test. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The vehicles sheet's drag handle (a tooltip) asks for a frame on each frame: frames run
        // only as the clock moves, so that idling ends.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        // The car's id is read from the id field of the backend's answer to the POST.
        vehicleId = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"type\":\"CAR\"}").get("id").getAsLong();
    }

    @After
    public void tearDown() {
        // Screens are destroyed before the server is stopped.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, post-create, resume and visible before
        // its controller is recorded.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds; each round idles the main looper so
        // work posted by background answers runs.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition still false after about five seconds
        // fails the test here.
        assertTrue(done.getAsBoolean());
    }

    private static ActivationAutoUiState state(Activity screen) {
        // ViewModelProvider on the activity returns the ActivationAutoViewModel already held in
        // that activity's ViewModelStore, so this reads the same state the screen shows.
        return new ViewModelProvider((androidx.activity.ComponentActivity) screen).get(ActivationAutoViewModel.class).getUiState().getValue();
    }

    @Test
    public void thePlanIsContractedForTheChosenVehicleAndCardThenCancelled() throws Exception {
        ActivationAutoFaqActivity faq = open(ActivationAutoFaqActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivationAutoFaqActivity.class));
        waitFor(() -> state(faq).getDashboard() != null);
        // With no contract yet, the dashboard carries a landing and no auto-activation.
        assertNull(state(faq).getDashboard().getAutoActivation());
        assertNotNull(state(faq).getDashboard().getLanding());

        faq.getViewModel().onEvent("START");
        // The START event asks for navigation; idling lets it run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent the FAQ screen started, so it is not seen again.
        Intent next = shadowOf(faq).getNextStartedActivity();
        assertEquals(ActivationAutoVehiclesActivity.class.getName(), next.getComponent().getClassName());

        // The vehicles screen is opened with the FAQ screen's own intent, so any extras it set are
        // kept.
        ActivationAutoVehiclesActivity vehicles = open(ActivationAutoVehiclesActivity.class, next);
        waitFor(() -> state(vehicles).getSelectVehicle() != null);
        Vehicle vehicle = state(vehicles).getSelectVehicle().getVehicles().get(0);
        // The first listed car is selected through the view model, which is given the current
        // state and -1L.
        new ViewModelProvider(vehicles).get(ActivationAutoViewModel.class).onVehicleAction("SELECT", vehicle, state(vehicles), -1L);
        PaymentMethod card = new PaymentMethod();
        card.setId(77L);
        // The card comes back as an activity result: request code 235, RESULT_OK and a
        // PaymentMethod of id 77 under the paymentMethod extra, which leads to the contract.
        vehicles.onActivityResult(235, Activity.RESULT_OK, new Intent().putExtra("paymentMethod", card));
        waitFor(() -> state(vehicles).getConfirmationSheet() != null);
        assertEquals("Plano contratado", state(vehicles).getConfirmationSheet().getTitle());

        // The backend's record gives the new contract's id, which the detail screen receives as
        // autoActivationId.
        long contract = BusProbe.call(backend.port(), "GET", "cad/auto-activation", user.getToken(), null)
                .getAsJsonObject("autoActivation").get("id").getAsLong();
        ActivationAutoStatusDetailActivity detail = open(ActivationAutoStatusDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivationAutoStatusDetailActivity.class)
                        .putExtra("autoActivationId", contract));
        waitFor(() -> state(detail).getPlanDetail() != null);
        assertTrue(state(detail).getPlanDetail().getDetail().getDescription().contains("ABC1D23"));
        // The plan's screen draws its first frame, which gives it the scope the cancellation runs in.
        ScreenText.frames(100);
        // The choreographer was paused in setUp, so the frames drawn just above are the only ones
        // this screen gets before the cancellation starts.
        new SwitchLambda(detail, 15).invoke(null);
        waitFor(() -> state(detail).getConfirmationSheet() != null);
        assertEquals("Plano cancelado", state(detail).getConfirmationSheet().getTitle());
        // After the cancellation, the backend answers with a landing again, so no plan is held.
        assertTrue(BusProbe.call(backend.port(), "GET", "cad/auto-activation", user.getToken(), null).has("landing"));
    }

    /** The vehicle tapped and the card given contract the plan; its answer shows on a sheet that "Ok, entendi" closes. */
    @Test
    public void theContractsAnswerShowsOnItsSheet() throws Exception {
        ActivationAutoVehiclesActivity vehicles = open(ActivationAutoVehiclesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivationAutoVehiclesActivity.class));
        // The car's row may not be drawn yet, so the click on its plate is retried until it
        // succeeds.
        assertTrue(ScreenText.until(() -> ScreenText.click(vehicles, "ABC1D23")));
        PaymentMethod card = new PaymentMethod();
        card.setId(77L);
        vehicles.onActivityResult(235, Activity.RESULT_OK, new Intent().putExtra("paymentMethod", card));
        // The answer sheet is a dialog, so its button is looked up inside the dialog's decor view
        // rather than the activity's.
        assertTrue(ScreenText.until(() -> ShadowDialog.getLatestDialog() != null
                && ScreenText.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ok, entendi")));
        // Pressing the button dismisses that dialog.
        assertTrue(ScreenText.until(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** "Ajuda" on the plan's screen and on the vehicles' screen opens the help centre. */
    @Test
    public void theHelpOfThePlanAndOfTheVehiclesOpensTheHelpCentre() throws Exception {
        // Both screens get the same check; each is opened through open(), so it is destroyed after
        // the test.
        for (Class<? extends Activity> type : java.util.List.of(ActivationAutoStatusDetailActivity.class, ActivationAutoVehiclesActivity.class)) {
            Activity screen = open(type, new Intent(RuntimeEnvironment.getApplication(), type));
            assertTrue(ScreenText.until(() -> ScreenText.click(screen, "Ajuda")));
            // The help button starts WebViewActivity.
            assertEquals(WebViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withoutACardNoPlanIsContractedAndTheScreenShowsTheFailure() throws Exception {
        ActivationAutoVehiclesActivity vehicles = open(ActivationAutoVehiclesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivationAutoVehiclesActivity.class));
        waitFor(() -> state(vehicles).getSelectVehicle() != null);
        Vehicle vehicle = state(vehicles).getSelectVehicle().getVehicles().get(0);
        new ViewModelProvider(vehicles).get(ActivationAutoViewModel.class).onVehicleAction("SELECT", vehicle, state(vehicles), -1L);
        // An empty result intent carries no paymentMethod extra, which is the no-card case.
        vehicles.onActivityResult(235, Activity.RESULT_OK, new Intent());
        // The view model ends in status.Failure instead of showing a confirmation sheet.
        waitFor(() -> state(vehicles).getStatus() instanceof status.Failure);
        assertNull(state(vehicles).getConfirmationSheet());
        // The backend still answers with a landing, so no plan was stored.
        assertTrue(BusProbe.call(backend.port(), "GET", "cad/auto-activation", user.getToken(), null).has("landing"));
    }
}
