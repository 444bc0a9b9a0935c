package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.events.ChargeLoaded;
import app.events.FingerprintFailure;
import app.events.OrderLoaded2;
import app.events.ProductListResultEvent;
import br.com.dormerix.zonaazul.activity.parking.onstreet.PurchaseConfirmationActivity;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.User;
import br.com.jalravo.ssa.R;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;
import threeds.ThreeDSecureDevice;

/**
 * Buying parking credits as the activation screen opens the purchase ("paymentType" ORDER): the
 * city's products load, one is picked, the payment screens hand back a card, and the order is paid
 * through the card issuer's 3-D Secure step before the confirmation opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        ThreeDSecureDevice.setApproved(false);
        EventBus.getDefault().removeAllStickyEvents();
        probe.close();
        backend.stop();
    }

    private BigDecimal balance() throws Exception {
        return BusProbe.call(backend.port(), "GET", "wallet", user.getToken(), null).get("balance").getAsBigDecimal();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void creditsAreBoughtWithACardThroughThe3DSecureStep() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("paymentType", "ORDER")
                .putExtra("TITLE_EXTRA", "Comprar créditos");
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        assertNotNull(probe.await(ProductListResultEvent.class, 5000));
        assertEquals(3, screen.products.size());

        Product five = (Product) screen.products.get(1);
        screen.adapter.itemClickListener.onItemClick(null, five, 1);
        ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectPaymentMethodActivity.class.getName(), select.intent.getComponent().getClassName());
        assertEquals(303, select.requestCode);
        shadowOf(screen).clearNextStartedActivities();

        PaymentMethod card = new PaymentMethod();
        card.setId(99L);
        card.setType("CREDIT_CARD");
        Intent chosen = new Intent().putExtra("paymentMethod", card);

        // The issuer refuses the cardholder: nothing is paid and the confirmation does not open.
        screen.onActivityResult(303, Activity.RESULT_OK, chosen);
        FingerprintFailure refused = probe.await(FingerprintFailure.class, 5000);
        assertNotNull(refused);
        assertEquals(402, refused.response.code());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, balance().signum());

        backend.setPaymentsApproved(true);
        ThreeDSecureDevice.setApproved(true);
        screen.onActivityResult(303, Activity.RESULT_OK, chosen);
        ChargeLoaded paid = probe.await(ChargeLoaded.class, 5000);
        assertNotNull(paid);
        assertEquals("PAID", paid.order.getStatus());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(PurchaseConfirmationActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(0, balance().compareTo(new BigDecimal("5.00")));
    }

    @Test
    public void creditsOrderedByPixOrBankSlipWaitForTheirPayment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("paymentType", "ORDER");
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        assertNotNull(probe.await(ProductListResultEvent.class, 5000));
        String[][] ways = {{"Pix", PixPaymentActivity.class.getName()}, {"Boleto", PendingBankSlipActivity.class.getName()}};
        for (String[] way : ways) {
            screen.adapter.itemClickListener.onItemClick(null, screen.products.get(1), 1);
            ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
            shadowOf(screen).clearNextStartedActivities();
            SelectPaymentMethodActivity types = Robolectric.buildActivity(SelectPaymentMethodActivity.class, select.intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The card, Pix and bank slip are offered; the user taps one that needs no card.
            assertEquals(3, types.binding.list.getChildCount());
            View row = null;
            for (int i = 0; i < 3; i++) {
                TextView title = types.binding.list.getChildAt(i).findViewById(R.id.payment_type_title);
                if (title.getText().toString().equals(way[0])) row = types.binding.list.getChildAt(i);
            }
            row.performClick();
            assertTrue(types.isFinishing());
            shadowOf(screen).receiveResult(select.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

            OrderLoaded2 ordered = probe.await(OrderLoaded2.class, 5000);
            assertEquals("WAITING_PAYMENT", ordered.order.getStatus());
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
            assertEquals(way[1], next[0].getComponent().getClassName());
            br.com.dormerix.zonaazul.model.Order pending = next[0].getParcelableExtra("pendingOrder");
            assertEquals(ordered.order.getId(), pending.getId());
            assertTrue(pending.getQrCode() != null || pending.getDocumentNumber() != null);
        }
        assertEquals(0, balance().signum());
    }

    @Test
    public void anApprovedPixOrderOfCreditsOpensTheConfirmation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("paymentType", "ORDER");
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        br.com.dormerix.zonaazul.model.Order order = new br.com.dormerix.zonaazul.model.Order();
        order.setCategory("FUEL");
        Intent paid = new Intent().putExtra("pendingPixApproved", true).putExtra("pendingOrder", order);
        shadowOf(screen).clearNextStartedActivities();
        // Only an order of parking credits ends on the credits' confirmation.
        screen.onActivityResult(235, 5, paid);
        assertNull(shadowOf(screen).getNextStartedActivity());

        order.setCategory("CAD");
        screen.onActivityResult(235, 5, new Intent().putExtra("pendingPixApproved", true).putExtra("pendingOrder", order));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchaseConfirmationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, next.getBooleanExtra("isRedeem", true));
    }
}
