/*
 * Runs BaseActivity2's fingerprint, challenge and payment checks over the EventBus. CheckoutScreen
 * records each order it is handed, and Backend records each request event the screen posts. Each
 * test answers those requests by posting reply events that wrap them. Device approval and sticky
 * events are static state, so tearDown resets both.
 */
package activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.events.ChallengeEvent;
import app.events.ChallengeLoaded;
import app.events.ChallengeSubmitEvent;
import app.events.ChargeLoaded;
import app.events.FingerprintEvent;
import app.events.FingerprintSubmitEvent;
import app.events.OrderLoaded;
import app.events.PaymentFingerprintEvent;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import threeds.ThreeDSecureDevice;

@RunWith(RobolectricTestRunner.class)
public class BaseActivity2Test {

    /**
     * Keeps BaseActivity2's handling through super and records each order, so tests can check
     * which order arrived and how many.
     */
    public static class CheckoutScreen extends BaseActivity2 {
        final List<Order> orders = new ArrayList<>();

        @Override
        public void onOrderCreated(Order order) {
            super.onOrderCreated(order);
            orders.add(order);
        }
    }

    /** What the screen posts to the backend side of the bus. */
    public static class Backend {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(FingerprintEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void onEvent(FingerprintSubmitEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void onEvent(ChallengeEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void onEvent(ChallengeSubmitEvent event) {
            posted.add(event);
        }

        <T> T last(Class<T> type) {
            for (int i = posted.size() - 1; i >= 0; i--) {
                if (type.isInstance(posted.get(i))) {
                    return type.cast(posted.get(i));
                }
            }
            return null;
        }
    }

    private final Backend backend = new Backend();
    private CheckoutScreen screen;

    @Before
    public void setUp() {
        // Registered before the activity is built, so requests posted during its setup are caught
        // too.
        EventBus.getDefault().register(backend);
        screen = Robolectric.buildActivity(CheckoutScreen.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(backend);
        // Without this, a sticky event left behind would reach the next test's screen when it
        // registers.
        EventBus.getDefault().removeAllStickyEvents();
        ThreeDSecureDevice.setApproved(false);
    }

    @Test
    public void anApprovedFingerprintGoesBackToTheBackendAndItsOrderReachesTheScreen() {
        ThreeDSecureDevice.setApproved(true);
        screen.startFingerprintAuth(7L, "PARKING");
        FingerprintEvent asked = backend.last(FingerprintEvent.class);
        assertEquals(Long.valueOf(7L), asked.first);

        // The reply wraps the very FingerprintEvent the screen posted. Backend's subscribers run
        // on the posting thread, so the submit is already recorded when post returns.
        EventBus.getDefault().post(new PaymentFingerprintEvent(asked, null, false));
        FingerprintSubmitEvent submitted = backend.last(FingerprintSubmitEvent.class);
        assertEquals(Long.valueOf(7L), submitted.first);
        assertEquals("PARKING", submitted.second);
        assertNotNull(submitted.third.getDeviceData());

        Order order = new Order();
        EventBus.getDefault().post(new ChargeLoaded(submitted, order));
        assertEquals(1, screen.orders.size());
        assertSame(order, screen.orders.get(0));
    }

    @Test
    public void aRefusedFingerprintSendsNothingAndShowsTheError() {
        screen.startFingerprintAuth(7L, "PARKING");
        FingerprintEvent asked = backend.last(FingerprintEvent.class);

        // another screen's step is not this screen's
        EventBus.getDefault().post(new PaymentFingerprintEvent(new FingerprintEvent(7L, "PARKING"), null, false));
        // A reply wrapping a new FingerprintEvent with the same id and type shows no dialog, so
        // the screen does not match its own request by these values alone.
        assertNull(ShadowDialog.getLatestDialog());

        // Approval is off here, and this reply leads to no submit. The main looper is idled so
        // that whatever the screen posted to it has run before the dialog is looked up.
        EventBus.getDefault().post(new PaymentFingerprintEvent(asked, null, false));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNull(backend.last(FingerprintSubmitEvent.class));
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull(error);
        assertTrue(error.isShowing());
        assertTrue(screen.orders.isEmpty());
    }

    @Test
    public void aChallengeIsAnsweredAsRefusedUnlessTheIssuerApprovesAndTheOrderComesBack() {
        screen.startChallengeAuth(9L, "TAXES");
        ChallengeEvent asked = backend.last(ChallengeEvent.class);

        EventBus.getDefault().post(new ChallengeLoaded(asked, null, false));
        ChallengeSubmitEvent submitted = backend.last(ChallengeSubmitEvent.class);
        assertEquals(Long.valueOf(9L), submitted.first);
        // With false in the ChallengeLoaded reply, the submit carries "N" along with the same id,
        // 9.
        assertEquals("N", submitted.third);

        Order order = new Order();
        // Posted sticky; the screen receives the order, and the next assertion requires the sticky
        // event to be gone afterwards.
        EventBus.getDefault().postSticky(new OrderLoaded(submitted, order));
        assertSame(order, screen.orders.get(0));
        assertNull(EventBus.getDefault().getStickyEvent(OrderLoaded.class));
    }

    @Test
    public void aPaymentNeedsAMethodATokenOrTheFunds() {
        // The two calls differ only in the request's boolean. True passes even with nulls for the
        // other arguments; false fails and shows a dialog once the looper is idled.
        assertTrue(screen.validatePayment(null, new OrderPaymentRequest(true), null));

        assertFalse(screen.validatePayment(null, new OrderPaymentRequest(false), null));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
