/*
 * Drives the real detail screen against a local backend server: setUp signs up a user and
 * registers one car both on the server and in Realm under the server's id, and parkWithBalance
 * loads the wallet, parks that car for one hour and opens its detail screen. Each test then acts
 * on the screen through clicks, hand-built activities or broadcasts, and checks the outcome on the
 * screen and on the server's wallet. BusProbe collects bus events, so each test awaits the event
 * its action posts before idling the main looper and reading the screen. From the balances used,
 * one hour costs 2.50.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import app.events.ActivationLoadedEvent;
import app.events.ErrorEventWithCode;
import app.events.ExtensionCompletedEvent;
import app.events.MicroInsuranceEvent;
import app.sheets.MicroInsuranceQuestionSheet;
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.service.WarningNotificationService;
import br.com.jalravo.ssa.R;
import io.realm.Realm;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * Job 2 on the detail screen: the running activation is extended (paid from the balance), or, without
 * balance, the user is sent to buy credits; the micro-insurance offered with it is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationDetailActivityTest {

    /**
     * One server per test instance, started in setUp on the default port and stopped in tearDown,
     * so each test starts from an empty server.
     */
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;
    private long vehicleId;

    @Before
    public void setUp() throws Exception {
        // Choreographer frames stop running by themselves, so screen time only moves when a test
        // idles the main looper, as offerOf does in 100 ms steps.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        // The server assigns the vehicle id, and every later call (parking, the Realm copy) reuses
        // it, so the local and server records refer to the same car.
        vehicleId = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"type\":\"CAR\"}").get("id").getAsLong();
        Vehicle vehicle = new Vehicle();
        vehicle.setId(vehicleId);
        vehicle.setType("CAR");
        vehicle.setRegistrationPlate("ABC1D23");
        // The car is also stored in the default Realm with the same id, plate and type; tearDown
        // deletes every Vehicle so the next test's copy does not clash with it.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(vehicle));
        realm.close();
        // Created after the server calls above, so events from the sign-up are not among those the
        // probe collects.
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        // Removes every stored vehicle, including any a test added, before the server stops.
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        backend.stop();
    }

    /** A balance of amount, one hour of parking for the vehicle paid from it, and its detail screen. */
    private ActivationDetailActivity parkWithBalance(String amount) throws Exception {
        // Redeeming the gift card loads the wallet with the amount; the one-hour parking below is
        // paid from it, so "5.00" leaves 2.50 and "2.50" leaves 0.00.
        backend.addGiftCard("VALE", amount);
        BusProbe.call(backend.port(), "POST", "order", user.getToken(), "{\"redeemCode\":\"VALE\"}");
        long id = BusProbe.call(backend.port(), "POST", "cad/activation", user.getToken(),
                "{\"vehicleId\":" + vehicleId + ",\"quantity\":1}").get("id").getAsLong();
        ActivationDetailActivity detail = Robolectric.buildActivity(ActivationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class).putExtra("activationId", id))
                .setup().get();
        // Returns only after the screen's load event reaches the probe, then idles the looper so
        // the handlers that draw the activation have run.
        assertNotNull(probe.await(ActivationLoadedEvent.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void extendingPaysAnHourMoreFromTheBalance() throws Exception {
        ActivationDetailActivity detail = parkWithBalance("5.00");
        detail.findViewById(R.id.extend_button).performClick();
        ShadowActivity.IntentForResult sheet = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ProductBuyDialog.class.getName(), sheet.intent.getComponent().getClassName());

        // Robolectric does not launch the started intent, so the sheet is built by hand from that
        // same intent.
        ProductBuyDialog buy = Robolectric.buildActivity(ProductBuyDialog.class, sheet.intent).setup().get();
        buy.binding.confirmButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        // The sheet's result is delivered to the detail screen by hand, which is what starts the
        // extension request.
        shadowOf(detail).receiveResult(sheet.intent, Activity.RESULT_OK, shadowOf(buy).getResultIntent());

        assertNotNull(probe.await(ExtensionCompletedEvent.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        // The extension adds one hour: 3600 s parked plus 3600 s gives 7200 s, and the balance
        // goes from 2.50 to 0.00.
        assertEquals(7200L, detail.getActivation().getTotalTime());
        assertEquals("0.00", BusProbe.call(backend.port(), "GET", "wallet", user.getToken(), null).get("balance").getAsString());
    }

    @Test
    public void anExtensionTheBalanceNoLongerPaysIsRefusedAndTheTimeStays() throws Exception {
        ActivationDetailActivity detail = parkWithBalance("5.00");
        detail.findViewById(R.id.extend_button).performClick();
        ShadowActivity.IntentForResult sheet = shadowOf(detail).getNextStartedActivityForResult();
        ProductBuyDialog buy = Robolectric.buildActivity(ProductBuyDialog.class, sheet.intent).setup().get();
        // The sheet is confirmed while the wallet still holds 2.50, but its result is only
        // delivered after the second parking below.
        buy.binding.confirmButton.performClick();
        // Meanwhile the rest of the balance parks another vehicle.
        long other = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"XYZ9A87\",\"type\":\"CAR\"}").get("id").getAsLong();
        // Parks the other car for one hour, taking the 2.50 left, so the wallet is empty when the
        // extension request is sent.
        BusProbe.call(backend.port(), "POST", "cad/activation", user.getToken(), "{\"vehicleId\":" + other + ",\"quantity\":1}");
        shadowOf(detail).receiveResult(sheet.intent, Activity.RESULT_OK, shadowOf(buy).getResultIntent());

        // 402 is HTTP "Payment Required": the server refuses the extension, and both the screen
        // and the server keep the original 3600 s.
        ErrorEventWithCode refused = probe.await(ErrorEventWithCode.class, 5000);
        assertEquals(402, refused.response.code());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3600L, detail.getActivation().getTotalTime());
        assertEquals(3600L, BusProbe.call(backend.port(), "GET", "cad/activation/" + detail.getActivation().getId(),
                user.getToken(), null).get("totalTime").getAsLong());
    }

    @Test
    public void withoutBalanceTheExtensionSendsTheUserToBuyCredits() throws Exception {
        // Parking with 2.50 leaves a balance of zero, so the extend button opens the credits list
        // instead of the buy sheet.
        ActivationDetailActivity detail = parkWithBalance("2.50");
        detail.findViewById(R.id.extend_button).performClick();
        ShadowActivity.IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ProductListActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(232, next.requestCode);
        assertEquals("ORDER", next.intent.getStringExtra("paymentType"));
    }

    @Test
    public void theAlarmsSnoozeActionSilencesTheOpenActivation() throws Exception {
        // Only an open activation is needed; the balance is irrelevant here.
        ActivationDetailActivity detail = parkWithBalance("2.50");
        Context app = RuntimeEnvironment.getApplication();
        // The activation's alarm goes off; its notification offers the snooze.
        new WarningNotificationService().onReceive(app, new Intent(app, WarningNotificationService.class)
                .putExtra("ACTIVATION_ID", detail.getActivation().getId()));
        // The receiver posts the warning under WarningNotificationService.NOTIFICATION_ID, and its
        // first action is the snooze.
        Notification warning = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(WarningNotificationService.NOTIFICATION_ID);
        // The user taps it: the receiver gets the action's broadcast.
        new WarningNotificationService().onReceive(app, shadowOf(warning.actions[0].actionIntent).getSavedIntent());
        // Runs the main-thread work the snooze posts before the switch and timer are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((SwitchCompat) detail.findViewById(R.id.snooze_switch)).isChecked());
        assertEquals(View.GONE, detail.findViewById(R.id.timer_view).getVisibility());
    }

    /** The offer's sheet, once it opened by itself (1.5 s after the activation shows, then the sheet's 300 ms). */
    private static MicroInsuranceQuestionSheet offerOf(ActivationDetailActivity detail) {
        // Waits at most 50 steps of 100 ms (5 s of looper time), which leaves room for the delayed
        // opening.
        for (int i = 0; i < 50 && !detail.getPrimarySheet().isOpen(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails the calling test if the sheet has not opened within those 5 s.
        assertTrue(detail.getPrimarySheet().isOpen());
        return detail.getPrimarySheet();
    }

    /** The micro-insurance offered with the activation opens by itself; "Sim" buys it from the balance and it is offered no more. */
    @Test
    public void theOfferedMicroInsuranceIsBoughtFromTheBalance() throws Exception {
        // Sets the insurance price to 1.99 before parking, so the activation comes with the offer.
        backend.offerMicroInsurance("1.99");
        ActivationDetailActivity detail = parkWithBalance("5.00");
        MicroInsuranceQuestionSheet offer = offerOf(detail);
        assertEquals("Seguro para o carro estacionado", offer.binding.getTitle());

        offer.binding.yesButton.performClick();
        MicroInsuranceEvent bought = probe.await(MicroInsuranceEvent.class, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bought.activation.getMicroInsurance().getBanner());
        // 5.00 minus 2.50 for parking minus 1.99 for the insurance leaves 0.51.
        assertEquals("0.51", BusProbe.call(backend.port(), "GET", "wallet", user.getToken(), null).get("balance").getAsString());
        // Paid from the balance, no payment screen is opened.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Without the balance to pay it, "Sim" opens the micro-insurance's payment screen; nothing is taken from the balance. */
    @Test
    public void withoutBalanceTheMicroInsuranceIsPaidOnItsScreen() throws Exception {
        backend.offerMicroInsurance("1.99");
        ActivationDetailActivity detail = parkWithBalance("2.50");
        // After parking, the balance is 0.00, which cannot cover 1.99, so "Sim" leads to the
        // insurance's own payment screen.
        offerOf(detail).binding.yesButton.performClick();
        probe.await(MicroInsuranceEvent.class, 5000);
        shadowOf(Looper.getMainLooper()).idle();

        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(MicroInsuranceActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("MICRO_INSURANCE_ACTIVATION", pay.getStringExtra("paymentType"));
        // The payment screen receives the open activation's id; 0 is only the default when the
        // extra is absent.
        assertEquals(detail.getActivation().getId(), (Long) pay.getLongExtra("activationId", 0));
        assertEquals("0.00", BusProbe.call(backend.port(), "GET", "wallet", user.getToken(), null).get("balance").getAsString());
    }
}
