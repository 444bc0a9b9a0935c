/*
 * Checks parking activations and their CAD coupons over the default EventBus against the
 * BackendStub server. It also checks that each answer updates the vehicle kept in the default
 * Realm. Setup signs a user up, registers plate ABC1D23 on the server and copies a Vehicle with
 * the same id into Realm. Each test posts requests built by activate or extend and reads the
 * answers BusProbe catches. stored reads the vehicle back from Realm after each answer.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.model.Coupon;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.ViewUtils;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * Parking activations as the app runs them: the request event, App's OrderEventHandler,
 * ActivationApi, the backend stand-in, ResponseCallback's answer event and the activation kept on
 * the stored vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderEventHandlerTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private int port;
    private String token;
    /**
     * The id the server issued, shared by the server's vehicle and the copy in Realm so that both
     * refer to one vehicle.
     */
    private long vehicleId;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        port = backend.port();
        probe = new BusProbe();
        token = BusProbe.signUp(port, "ana@example.com").getToken();
        vehicleId = BusProbe.call(port, "POST", "vehicle", token, "{\"registrationPlate\":\"ABC1D23\"}").get("id").getAsLong();
        Vehicle vehicle = new Vehicle();
        vehicle.setId(vehicleId);
        vehicle.setRegistrationPlate("ABC1D23");
        // try-with-resources closes the Realm instance opened for the write.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.copyToRealm(vehicle));
        }
    }

    @After
    public void tearDown() {
        // Sticky events stay on the default bus after posting, so they are cleared to keep them
        // from reaching the next test.
        EventBus.getDefault().removeAllStickyEvents();
        probe.close();
        backend.stop();
    }

    /**
     * Sets the coordinates, the CAD count, a 10f value, the vehicle id and one false flag; every
     * other argument is null.
     */
    private static ActivationCreateRequest activate(long vehicleId, int cads) {
        return new ActivationCreateRequest(-23.5, -46.6, null, cads, null, null, null, null, null, 10f, vehicleId,
                null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Only the activation id is given; every other argument is null.
     */
    private static ExtensionPaymentRequest extend(long activationId) {
        return new ExtensionPaymentRequest(activationId, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null);
    }

    /**
     * copyFromRealm returns a detached copy, which stays readable after try-with-resources closes
     * the instance.
     */
    private static Vehicle stored(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realm.where(Vehicle.class).equalTo("id", id).findFirst());
        }
    }

    @Test
    public void anActivationPaidWithCreditsIsKeptOnTheVehicle() throws Exception {
        backend.setPaymentsApproved(true);
        // Buys one unit of product 2 by a direct HTTP call, with billing already approved, so the
        // activation has credits to spend.
        BusProbe.call(port, "POST", "order", token, "{\"productId\":2,\"quantity\":1}");

        ActivationCreateRequest request = activate(vehicleId, 2);
        EventBus.getDefault().post(request);
        ActivationCreated created = probe.await(ActivationCreated.class, 5000);
        assertNotNull(created);
        assertEquals(request, created.target);
        assertEquals("ACTIVE", created.activation.getStatus());
        // Two CADs give a total time of 7200 and leave 0 CADs in the user's funds.
        assertEquals(7200L, created.activation.getTotalTime());
        assertEquals(Integer.valueOf(0), created.activation.getUserFunds().getLastKnownCads());
        assertEquals(created.activation.getId(), stored(vehicleId).getActivation().getId());
        // The app also records this vehicle as the selected one under VEHICLE_SELECTED_ID.
        assertEquals(vehicleId, ViewUtils.getLong((App) RuntimeEnvironment.getApplication(), "VEHICLE_SELECTED_ID"));

        // With the credits spent, one CAD more is refused and the activation stays as it was.
        ExtensionPaymentRequest extension = extend(created.activation.getId());
        EventBus.getDefault().post(extension);
        ErrorEventWithCode refused = probe.await(ErrorEventWithCode.class, 5000);
        assertNotNull(refused);
        assertEquals(extension, refused.request);
        assertEquals(402, refused.response.code());
        // Realm still holds ACTIVE, so the refused extension left the stored activation as it was.
        assertEquals("ACTIVE", stored(vehicleId).getActivation().getStatus());
    }

    @Test
    public void aCadWhoseHourHasNotBegunIsGivenBack() throws Exception {
        backend.setPaymentsApproved(true);
        BusProbe.call(port, "POST", "order", token, "{\"productId\":2,\"quantity\":1}");
        EventBus.getDefault().post(activate(vehicleId, 2));
        // Asking for 2 CADs returns 2 coupons.
        List<Coupon> coupons = probe.await(ActivationCreated.class, 5000).activation.getCoupons();
        assertEquals(2, coupons.size());

        CouponRedeemRequest inUse = new CouponRedeemRequest(coupons.get(0).getId());
        EventBus.getDefault().post(inUse);
        RefundFailure refused = probe.await(RefundFailure.class, 5000);
        assertNotNull(refused);
        assertEquals(inUse, refused.request);
        // 410 refuses the first coupon, whose hour is already running.
        assertEquals(410, refused.response.code());

        CouponRedeemRequest later = new CouponRedeemRequest(coupons.get(1).getId());
        EventBus.getDefault().post(later);
        CancelCompletedEvent refunded = probe.await(CancelCompletedEvent.class, 5000);
        assertNotNull(refunded);
        assertEquals(later, refunded.target);
        // Refunding the second coupon raises the funds to 250 and cuts the stored total time from
        // 7200 to 3600.
        assertEquals(Integer.valueOf(250), refunded.activation.getUserFunds().getLastKnownCads());
        assertEquals(3600L, stored(vehicleId).getActivation().getTotalTime());
    }

    @Test
    public void anActivationWithoutCreditsFailsWithTheReasonAndClearsThePendingOne() throws Exception {
        // No order was bought and approvals stay off, so this activation has no credits behind it.
        ActivationCreateRequest request = activate(vehicleId, 1);
        EventBus.getDefault().post(request);
        ActivationCreateFailure failure = probe.await(ActivationCreateFailure.class, 5000);
        assertNotNull(failure);
        assertEquals(request, failure.request);
        assertEquals(402, failure.response.code());
        // The message is the reason text from the server's answer, checked word for word.
        assertEquals("Precisa comprar Cad(s) para realizar a ativação. Cliente deve solicitar novamente o método /prepare", failure.message);
        // Realm keeps no activation on the vehicle, and no success event follows within 200 ms.
        assertNull(stored(vehicleId).getActivation());
        assertNull(probe.await(ActivationCreated.class, 200));
    }
}
