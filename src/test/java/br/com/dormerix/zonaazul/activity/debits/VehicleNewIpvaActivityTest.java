package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;

import app.events.DebitsLoadedEvent;
import app.events.PaymentSuccessEvent;

import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

import io.realm.Realm;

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
 * Paying the property tax (issue 9, job 3), opened as the taxes hub's IPVA route opens it: the
 * plate's IPVA quotas load, the order names each of them and is paid through the billing
 * stand-in, and the plate owes no IPVA after.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleNewIpvaActivityTest {

    private static final String PLATE = "ABC1D23";
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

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
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        backend.stop();
    }

    @Test
    public void theIpvaQuotasArePaidAndNothingIsOwedAfter() throws Exception {
        long first = backend.addVehicleDebt(PLATE, "IPVA", "IPVA 2026 - 1ª cota", "300.00");
        long second = backend.addVehicleDebt(PLATE, "IPVA", "IPVA 2026 - 2ª cota", "300.00");
        Bundle route = new Bundle();
        route.putBoolean("TOTAL_DEBTS", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleNewIpvaActivity.class).putExtra("routeNotification", route);
        VehicleNewIpvaActivity screen = Robolectric.buildActivity(VehicleNewIpvaActivity.class, intent).setup().get();
        DebitsLoadedEvent loaded = probe.await(DebitsLoadedEvent.class, 5000);
        assertNotNull(loaded);
        VehicleTaxesCheckout checkout = loaded.checkout;
        assertEquals(2, checkout.getItems().size());
        assertEquals(630f, checkout.getTotal(), 0.001f);

        backend.setPaymentsApproved(true);
        PaymentMethod card = new PaymentMethod();
        card.setId(3L);
        card.setType("CREDIT_CARD");
        screen.submitPayment(new OrderPaymentRequest(card, null, 3L, "CREDIT_CARD", "CREDIT_CARD", null, null, null,
                null, null, null, null, checkout.getPaymentOptions().get(0).getMonthlyPayments().get(0), null, null, null, null, null, null, false), null);
        PaymentSuccessEvent paid = probe.await(PaymentSuccessEvent.class, 5000);
        assertNotNull(paid);
        assertEquals("PAYMENT_APPROVED", paid.order.getStatus());
        assertEquals(java.util.Arrays.asList(first, second), ((app.events.TaxOrderRequestEvent) paid.tag).second.getId());

        screen.requestVehicleDebits(false);
        DebitsLoadedEvent after = probe.await(DebitsLoadedEvent.class, 5000);
        assertEquals(0, after.checkout.getItems().size());
    }
}
