/*
 * Checks the cancellation screen for a paid credit order against a local backend server: each test
 * creates an order that is paid at once, opens the screen with its id, and waits for the terms to
 * load. confirm presses the cancel button and answers the confirmation dialog with RESULT_OK by
 * hand. The outcome is read from the screen's result, the server's wallet and the order's status.
 * One test confirms normally, and the other cancels the order on the server first so that the
 * screen's confirmation is refused.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import app.events.CancelPurchaseError;
import app.events.CancelPurchaseResponse;
import app.events.PurchaseToCancelResponse;
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog;
import br.com.dormerix.zonaazul.model.User;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** A paid credit order's cancellation terms load, and confirming them cancels it on the backend. */
@RunWith(RobolectricTestRunner.class)
public class CancelPurchaseActivityTest {

    /**
     * Started per test in setUp and stopped in tearDown, so orders and balances do not carry over
     * between tests.
     */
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
        // Sticky bus events from one test would otherwise reach the next test's screens when they
        // register.
        EventBus.getDefault().removeAllStickyEvents();
        probe.close();
        backend.stop();
    }

    private long paidOrder() throws Exception {
        // Payments must be approved before the order is posted; otherwise the order is not paid
        // and there is nothing to cancel.
        backend.setPaymentsApproved(true);
        // Buying product 2 puts 5.00 in the wallet, as the first test asserts.
        return BusProbe.call(backend.port(), "POST", "order", user.getToken(), "{\"productId\":2}").get("id").getAsLong();
    }

    private CancelPurchaseActivity open(long orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelPurchaseActivity.class).putExtra("orderId", orderId);
        CancelPurchaseActivity screen = Robolectric.buildActivity(CancelPurchaseActivity.class, intent).setup().get();
        // Waits first for the terms response event, then for the screen to show either the terms
        // or the unavailable view.
        assertNotNull(probe.await(PurchaseToCancelResponse.class, 5000));
        // The answer may reach the screen on Retrofit's thread just after it reached the probe.
        waitFor(() -> screen.binding.content.getVisibility() == View.VISIBLE
                || screen.binding.unavailableView.getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Idles the main looper and sleeps 10 ms in turns for up to 5 s of wall time, so posts from
     * other threads get through; it returns quietly on timeout, so callers assert afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void confirm(CancelPurchaseActivity screen) {
        screen.binding.cancelButton.performClick();
        Intent dialog = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CancelDialog.class.getName(), dialog.getComponent().getClassName());
        assertEquals("Cancelar compra", dialog.getStringExtra("title"));
        // The dialog is not launched; its intent is handed back as the result data with RESULT_OK,
        // as if the user had confirmed.
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, dialog);
    }

    private BigDecimal balance() throws Exception {
        return BusProbe.call(backend.port(), "GET", "wallet", user.getToken(), null).get("balance").getAsBigDecimal();
    }

    @Test
    public void confirmingTheTermsCancelsThePaidOrder() throws Exception {
        long orderId = paidOrder();
        assertEquals(0, balance().compareTo(new BigDecimal("5.00")));
        CancelPurchaseActivity screen = open(orderId);
        assertEquals(View.VISIBLE, screen.binding.content.getVisibility());
        assertTrue(screen.binding.descriptionText.getText().toString().contains("R$ 5,00"));

        confirm(screen);
        assertNotNull(probe.await(CancelPurchaseResponse.class, 5000));
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The screen finishes with result code 5, and its intent carries a notification bundle of
        // type "buyCanceled".
        assertEquals(5, shadowOf(screen).getResultCode());
        Bundle notification = shadowOf(screen).getResultIntent().getBundleExtra("NOTIFICATION_MESSAGE_BUNDLE");
        assertEquals("buyCanceled", notification.getString("NOTIFICATION_TYPE"));
        // Cancelling takes the 5.00 back out of the wallet, leaving exactly zero, and the server
        // marks the order CANCELLED.
        assertEquals(0, balance().signum());
        assertEquals("CANCELLED", BusProbe.call(backend.port(), "GET", "order/" + orderId, user.getToken(), null).get("status").getAsString());
    }

    @Test
    public void anOrderCancelledMeanwhileIsRefusedThenUnavailable() throws Exception {
        long orderId = paidOrder();
        // Another screen cancels it first: this one still shows the terms, and its confirmation fails.
        CancelPurchaseActivity screen = open(orderId);
        // The order is cancelled directly on the server while the screen still shows its terms.
        BusProbe.call(backend.port(), "POST", "order/" + orderId + "/cancel", user.getToken(), "{}");
        confirm(screen);
        CancelPurchaseError refused = probe.await(CancelPurchaseError.class, 5000);
        assertNotNull(refused);
        // 409 is HTTP "Conflict": the server refuses a second cancellation, and the screen stays
        // open instead of finishing.
        assertEquals(409, refused.response.code());
        waitFor(() -> screen.binding.content.getVisibility() == View.VISIBLE
                || screen.binding.unavailableView.getVisibility() == View.VISIBLE);
        assertFalse(screen.isFinishing());

        // Opened again, the order shows the unavailable view with no terms.
        CancelPurchaseActivity again = open(orderId);
        // Reloaded from the server, the cancelled order shows only the unavailable view, with the
        // terms hidden.
        assertEquals(View.VISIBLE, again.binding.unavailableView.getVisibility());
        assertEquals(View.GONE, again.binding.content.getVisibility());
    }
}
