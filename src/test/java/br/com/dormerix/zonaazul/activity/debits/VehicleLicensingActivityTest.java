package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.events.DebitsAcknowledgedEvent;
import app.events.DebitsLoadedEvent;
import app.events.PaymentFailureEvent2;
import app.events.PaymentSuccessEvent;
import app.events.RequiredDocumentsEvent;
import app.events.TaxOrderRequestEvent;

import br.com.dormerix.zonaazul.model.MonthlyPayment;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

import io.realm.Realm;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * Paying the annual licensing (issue 9, job 2), opened as the taxes hub's "pay all debts" banner
 * opens it: the plate's debts load as the checkout, an installment option is chosen, the order is
 * created and paid through the billing stand-in, and the paid order's documents are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleLicensingActivityTest {

    private static final String PLATE = "ABC1D23";
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private VehicleLicensingActivity screen;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        User user = BusProbe.signUp(backend.port(), "ana@example.com");
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"" + PLATE + "\",\"type\":\"CAR\"}").get("id").getAsLong();
        Vehicle v = new Vehicle();
        v.setId(id);
        v.setRegistrationPlate(PLATE);
        v.setState("SP");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(v));
        realm.close();
        backend.addVehicleDebt(PLATE, "LICENSING", "Licenciamento 2026", "160.00");
        probe = new BusProbe();

        Bundle route = new Bundle();
        route.putBoolean("TOTAL_DEBTS", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleLicensingActivity.class).putExtra("routeNotification", route);
        screen = Robolectric.buildActivity(VehicleLicensingActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        backend.stop();
    }

    /** The checkout that the screen asks for (2 s after it opens or refreshes). */
    private VehicleTaxesCheckout loadedCheckout() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        DebitsLoadedEvent loaded = probe.await(DebitsLoadedEvent.class, 5000);
        assertNotNull(loaded);
        return loaded.checkout;
    }

    private OrderPaymentRequest cardPayment(MonthlyPayment installments) {
        PaymentMethod card = new PaymentMethod();
        card.setId(3L);
        card.setType("CREDIT_CARD");
        OrderPaymentRequest payment = new OrderPaymentRequest(card, null, 3L, "CREDIT_CARD", "CREDIT_CARD", null, null, null,
                null, null, null, null, installments, null, null, null, null, null, null, false);
        return payment;
    }

    @Test
    public void theLicensingIsPaidInInstallmentsAndItsDocumentsChecked() throws Exception {
        VehicleTaxesCheckout checkout = loadedCheckout();
        assertSame(checkout, screen.getCheckoutData().getValue());
        assertEquals("TOTAL_DEBTS", screen.getOriginId());
        assertEquals(1, checkout.getItems().size());
        assertEquals(168f, checkout.getTotal(), 0.001f);
        MonthlyPayment three = checkout.getPaymentOptions().get(0).getMonthlyPayments().get(2);
        assertEquals(56f, three.getInstallmentValue(), 0.001f);

        backend.setPaymentsApproved(true);
        screen.submitPayment(cardPayment(three), null);
        PaymentSuccessEvent paid = probe.await(PaymentSuccessEvent.class, 5000);
        assertNotNull(paid);
        assertEquals("PAYMENT_APPROVED", paid.order.getStatus());
        assertEquals(Integer.valueOf(3), paid.order.getMonthlyInstallments());

        // 2.5 s later the paid order's documents are checked: none are asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNotNull(probe.await(DebitsAcknowledgedEvent.class, 5000));
        // The debt is settled: the next checkout is the success message.
        screen.fetchDebits(false);
        VehicleTaxesCheckout after = loadedCheckout();
        assertEquals(0, after.getItems().size());
        assertEquals("Nenhum débito", screen.getMessageState().getValue().getTitle());
    }

    @Test
    public void aRefusedPaymentLeavesTheDebtOpen() throws Exception {
        MonthlyPayment once = loadedCheckout().getPaymentOptions().get(0).getMonthlyPayments().get(0);
        screen.submitPayment(cardPayment(once), null);
        PaymentFailureEvent2 refused = probe.await(PaymentFailureEvent2.class, 5000);
        assertNotNull(refused);
        assertEquals(402, refused.response.code());
        assertNull(probe.await(PaymentSuccessEvent.class, 200));
        screen.fetchDebits(false);
        assertEquals(1, loadedCheckout().getItems().size());
    }

    /** The paid order needs a document: the upload screen opens for that order. */
    @Test
    public void aDocumentAskedForOpensTheUploadAfterPayment() throws Exception {
        MonthlyPayment once = loadedCheckout().getPaymentOptions().get(0).getMonthlyPayments().get(0);
        backend.setPaymentsApproved(true);
        screen.submitPayment(cardPayment(once), null);
        PaymentSuccessEvent paid = probe.await(PaymentSuccessEvent.class, 5000);
        backend.requireDocuments(paid.order.getId(), "CNH");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNotNull(probe.await(RequiredDocumentsEvent.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload = shadowOf(screen).getNextStartedActivity();
        assertEquals("br.com.dormerix.zonaazul.activity.ValidateDocumentActivity", upload.getComponent().getClassName());
        assertEquals((long) paid.order.getId(), upload.getLongExtra("orderId", 0));
        assertEquals("licensing", upload.getStringExtra("category"));
    }
}
