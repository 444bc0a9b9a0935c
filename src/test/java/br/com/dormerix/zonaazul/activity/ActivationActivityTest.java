/*
 * Drives the parking flow under Robolectric against a local backend stub: the activation screen
 * for a vehicle, the detail it opens, the stop sheet, reparking and coupon cancellation. setUp
 * pauses the Choreographer, starts the stub, signs a user up and registers one car both on the
 * backend and in Realm; tests that need money add it with credit. Screens reach the backend off
 * the main thread and report through events, so each step waits on the BusProbe for its event,
 * then runs the main looper (settle, frames, ScreenText) until the screen has handled it.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.core5.CityResolver;
import app.core5.UserSession;
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog;
import br.com.dormerix.zonaazul.model.City;
import org.robolectric.android.controller.ActivityController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.events.ActivationCreated;
import app.events.ActivationLoadedEvent;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.R;
import io.realm.Realm;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** Job 2: parking is activated for the chosen vehicle and followed on its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;
    private Vehicle vehicle;

    @Before
    public void setUp() throws Exception {
        // With the Choreographer paused, frame callbacks run only as the main looper's clock
        // advances, which is why the helpers below idle for a span of time rather than just
        // idling.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        // The backend's vehicle id is copied into the local Vehicle so that activations made for
        // it match the stub's record.
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"type\":\"CAR\"}").get("id").getAsLong();
        vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setType("CAR");
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(vehicle));
        realm.close();
        // The probe starts listening after setup, so it sees only events caused by the test
        // itself.
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(br.com.dormerix.zonaazul.model.City.class).findAll().deleteAllFromRealm();
        });
        realm.close();
        backend.stop();
    }

    /** The screen handles the answer on the main thread: waits until it has. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of idling plus a 20 ms sleep, about 2 s in all. It returns quietly
        // when done never holds, so callers check the outcome themselves.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Frame by frame: the panel's steps are posted one after another, each after a layout pass. */
    private static void frames() {
        // Twenty advances of 17 ms, each about one 60 Hz frame, move the clock some 340 ms, so
        // each posted step gets its own pass.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
    }

    private void credit(String amount) throws Exception {
        // Registers a gift card worth amount on the stub and redeems it with an order, so the
        // wallet holds that amount; each park takes 2.50 here, as the balance test shows.
        backend.addGiftCard("VALE", amount);
        BusProbe.call(backend.port(), "POST", "order", user.getToken(), "{\"redeemCode\":\"VALE\"}");
    }

    /**
     * Parks the vehicle from the activation screen (the home's parking card opens it) and closes the
     * fresh activation's success message on the detail it opens; returns the detail.
     */
    private ActivationDetailActivity parkAndCloseTheSuccess() throws Exception {
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class).putExtra("VEHICLE_EXTRA", vehicle))
                .setup().get();
        // The confirm tap sends the request, and ActivationCreated may take up to 15 s. The screen
        // finishes only after handling the answer on the main thread, so settle runs before the
        // next intent is read.
        screen.binding.confirmButton.performClick();
        assertNotNull(probe.toString(), probe.await(ActivationCreated.class, 15000));
        settle(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        ActivationDetailActivity detail = Robolectric.buildActivity(ActivationDetailActivity.class, next).setup().get();
        assertFalse(detail.isFinishing());
        // Two seconds of looper time let the detail's posted work run before the latest dialog is
        // taken as the success message. The empty loop then drains every intent started so far, so
        // later checks see only new ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while (shadowOf(detail).getNextStartedActivity() != null) { }
        Dialog success = ShadowDialog.getLatestDialog();
        assertNotNull(success);
        ScreenOpenersTest.findButton(success.getWindow().getDecorView()).performClick();
        // Restarts Compose frames and runs 500 ms, so the dialog's closing and whatever it starts
        // have been handled.
        ScreenText.frames(500);
        return detail;
    }

    @Test
    public void theActivationOpensItsDetailWhoseTimerCountsDownTheHour() throws Exception {
        credit("5.00");
        ActivationDetailActivity detail = parkAndCloseTheSuccess();
        String time = ((TextView) detail.findViewById(R.id.timer_view)).getText().toString();
        // Some seconds pass between creation and this read, so the one-hour timer may already show
        // 00:59:xx instead of 01:00:00.
        assertTrue(time, time.equals("01:00:00") || time.startsWith("00:59:"));
        // The user's first activation asks for the satisfaction survey, which closing the success message opens.
        assertTrue(ScreenText.until(() -> shadowOf(detail).peekNextStartedActivity() != null));
        assertEquals(NpsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Stopping it: the stop sheet's confirmation asks the backend, and the finished activation is shown.
        detail.openStopDialog(false);
        // The stop sheet is started for a result; handing RESULT_OK back with the sheet's own
        // intent acts as the user's confirmation.
        Intent sheet = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(sheet, Activity.RESULT_OK, sheet);
        app.events.AlarmCancelledEvent stopped = probe.await(app.events.AlarmCancelledEvent.class, 5000);
        assertEquals("FINISHED", stopped.activation.getStatus());
        // The backend's own record must also read FINISHED, not only the event's copy.
        assertEquals("FINISHED", BusProbe.call(backend.port(), "GET", "cad/activation/" + stopped.activation.getId(),
                user.getToken(), null).get("status").getAsString());

        // Parking again: the survey was asked for once, so closing this success opens nothing.
        assertNull(shadowOf(parkAndCloseTheSuccess()).getNextStartedActivity());
    }

    /** Two vehicles parked in turn; each detail shows the balance left, in reais. */
    @Test
    public void eachDetailShowsTheBalanceLeftInReais() throws Exception {
        credit("10.50");
        Vehicle other = new Vehicle();
        other.setId(BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"XYZ9A87\",\"type\":\"CAR\"}").get("id").getAsLong());
        other.setType("CAR");
        other.setRegistrationPlate("XYZ9A87");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(other));
        realm.close();
        // Credit of 10.50 less 2.50 per park gives R$ 8,00 after the first vehicle and R$ 5,50
        // after the second, written with a decimal comma.
        Object[][] parks = {{vehicle, "Saldo: R$ 8,00"}, {other, "Saldo: R$ 5,50"}};
        for (Object[] park : parks) {
            org.robolectric.android.controller.ActivityController<ActivationActivity> controller = Robolectric.buildActivity(ActivationActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class).putExtra("VEHICLE_EXTRA", (Vehicle) park[0])).setup();
            controller.get().binding.confirmButton.performClick();
            assertNotNull(probe.await(ActivationCreated.class, 15000));
            settle(controller.get()::isFinishing);
            org.robolectric.android.controller.ActivityController<ActivationDetailActivity> detail =
                    Robolectric.buildActivity(ActivationDetailActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup();
            TextView balance = detail.get().findViewById(R.id.balance_text);
            // The balance arrives later from the backend. The result of until is ignored, so the
            // next assert reports the text actually shown.
            ScreenText.until(() -> balance.getText().toString().equals(park[1]));
            assertEquals(park[1], balance.getText().toString());
            // Both screens are torn down before the next vehicle, so only that round's activities
            // stay alive.
            detail.pause().stop().destroy();
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theConfirmPanelShowsForTheVehicleARefusalHidesTheLoaderAndAnEditedVehicleIsReadAgain() throws Exception {
        org.robolectric.android.controller.ActivityController<ActivationActivity> controller = Robolectric.buildActivity(ActivationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class).putExtra("VEHICLE_EXTRA", vehicle)).setup();
        ActivationActivity screen = controller.get();
        frames();
        assertEquals(android.view.View.VISIBLE, screen.binding.contentPanel.getVisibility());
        // The content's spacer keeps its end clear of the panel.
        assertTrue(screen.binding.spacer.getLayoutParams().height > 0);
        // The spacer's height must equal the panel's measured height, which the earlier frames
        // have laid out.
        assertEquals(screen.binding.contentPanel.getMeasuredHeight(), screen.binding.spacer.getLayoutParams().height);

        // No credit: the activation is refused and the loader goes.
        screen.binding.confirmButton.performClick();
        // The loader shows as soon as the request goes out, before any answer.
        assertTrue(screen.binding.loadingOverlay.isVisible());
        assertNotNull(probe.await(app.events.ActivationCreateFailure.class, 5000));
        // ActivationCreateFailure arrives off the main thread; settle runs the looper until the
        // screen has hidden the loader.
        settle(() -> !screen.binding.loadingOverlay.isVisible());
        assertFalse(screen.binding.loadingOverlay.isVisible());

        // The vehicle's plate is changed on another screen: coming back shows it.
        vehicle.setRegistrationPlate("XYZ9A87");
        app.core5.UserSession.putVehicle(vehicle.getId(), vehicle);
        // Pausing and resuming stands for coming back from the other screen; the new plate shows
        // that the resume reads the vehicle from UserSession again.
        controller.pause().resume();
        frames();
        assertEquals("XYZ9A87", screen.binding.plateView.getText().toString());
    }

    /**
     * Parked from the home's parking card, the fresh activation's detail offers repark
     * and stop (after 10 s) in São Paulo and in Rio, as the start's configuration sets, and stop ends
     * it; in a city the configuration leaves out, not.
     */
    @Test
    public void theFreshDetailOffersStopInSaoPauloAndRio() throws Exception {
        credit("7.50");
        // Each row pairs a city with whether the detail's bottom bar (repark and stop) should
        // show; Salvador is the one the start's configuration leaves out.
        Object[][] cities = {{new City("1", "São Paulo", "SAO", "SP"), true}, {new City("2", "Rio de Janeiro", "RIO", "RJ"), true},
                {new City("3", "Salvador", "SSA", "BA"), false}};
        for (Object[] city : cities) {
            // The chosen city and the session vehicle decide what the home's parking card opens,
            // so both are set anew in each round.
            CityResolver.saveCity((City) city[0]);
            UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
            ActivityController<MainPlusActivity> home = Robolectric.buildActivity(MainPlusActivity.class,
                    new Intent().setClassName(RuntimeEnvironment.getApplication(), MainPlusActivity.class.getName())).setup();
            // Waits for the home's list to load, then idles so its cards are bound before the
            // ZONA_AZUL card is tapped. The home is destroyed before parking so it does not
            // outlive the round.
            assertNotNull(probe.await(app.events.ListEventC.class, 5000));
            shadowOf(Looper.getMainLooper()).idle();
            ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, MainPlusActivityTest.tapCard(home.get(), "ZONA_AZUL")).setup().get();
            home.pause().stop().destroy();
            screen.binding.confirmButton.performClick();
            assertNotNull(probe.await(ActivationCreated.class, 15000));
            settle(screen::isFinishing);
            ActivationDetailActivity detail = Robolectric.buildActivity(ActivationDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            // Eleven seconds of looper time pass the 10 s after which stop is offered; on failure
            // the assertion names the city.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            boolean offered = (Boolean) city[1];
            assertEquals(((City) city[0]).getCity(), offered ? View.VISIBLE : View.GONE, detail.findViewById(R.id.bottom_bar).getVisibility());
            if (!offered) continue;
            // Drains the intents started earlier, so the next for-result read is the sheet from
            // the stop tap.
            while (shadowOf(detail).getNextStartedActivity() != null) { }
            detail.findViewById(R.id.stop_button).performClick();
            Intent sheet = shadowOf(detail).getNextStartedActivityForResult().intent;
            assertEquals(CancelDialog.class.getName(), sheet.getComponent().getClassName());
            shadowOf(detail).receiveResult(sheet, Activity.RESULT_OK, sheet);
            assertEquals("FINISHED", probe.await(app.events.AlarmCancelledEvent.class, 5000).activation.getStatus());
        }
    }

    private ActivationDetailActivity openDetail(long activationId) throws Exception {
        // The detail is opened by id alone, so it loads the activation from the backend.
        // ActivationLoadedEvent marks the answer, and idling lets the main thread apply it.
        ActivationDetailActivity detail = Robolectric.buildActivity(ActivationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class).putExtra("activationId", activationId))
                .setup().get();
        assertNotNull(probe.await(ActivationLoadedEvent.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void parkingAgainFromTheDetailAsksForAReparking() throws Exception {
        credit("5.00");
        // The activation is made straight on the backend, skipping the activation screen; quantity
        // 1 gives a single coupon.
        long id = BusProbe.call(backend.port(), "POST", "cad/activation", user.getToken(),
                "{\"vehicleId\":" + vehicle.getId() + ",\"quantity\":1}").get("id").getAsLong();
        ActivationDetailActivity detail = openDetail(id);
        detail.openReparkScreen();
        Intent next = shadowOf(detail).getNextStartedActivity();
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, next).setup().get();
        screen.binding.confirmButton.performClick();
        // The screen opened from the detail's repark entry must mark its request as a reparking.
        assertEquals(Boolean.TRUE, probe.await(app.events.ActivationCreateRequest.class, 5000).reparking);
    }

    @Test
    public void theCancelledCouponIsGivenBackOnlyBeforeItsHourBegins() throws Exception {
        credit("5.00");
        // Two coupons at 2.50 each take the whole 5.00, so the wallet is empty until a refund.
        long id = BusProbe.call(backend.port(), "POST", "cad/activation", user.getToken(),
                "{\"vehicleId\":" + vehicle.getId() + ",\"quantity\":2}").get("id").getAsLong();
        ActivationDetailActivity detail = openDetail(id);
        assertEquals(2, detail.getActivation().getCoupons().size());

        // The last coupon's hour has not begun: its credit goes back to the balance.
        detail.onActivityResult(348, Activity.RESULT_OK, new Intent());
        assertNotNull(probe.await(app.events.CancelCompletedEvent.class, 5000));
        assertEquals("2.50", BusProbe.call(backend.port(), "GET", "wallet", user.getToken(), null).get("balance").getAsString());

        // The one left is in use: it is refused and nothing goes back.
        detail = openDetail(id);
        assertEquals(1, detail.getActivation().getCoupons().size());
        detail.onActivityResult(348, Activity.RESULT_OK, new Intent());
        // The stub refuses with HTTP 410 and the balance stays at 2.50.
        assertEquals(410, probe.await(app.events.RefundFailure.class, 5000).response.code());
        assertEquals("2.50", BusProbe.call(backend.port(), "GET", "wallet", user.getToken(), null).get("balance").getAsString());
    }
}
