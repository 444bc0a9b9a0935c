/*
 * Builds the Pix screen from a PENDING order and checks that it shows the order's code and builds
 * a status request from the order's category and id. Status answers arrive as
 * FetchOrderResultEvent on the default EventBus, and the screen only acts on an answer that
 * carries its own request object. On an APPROVED answer it finishes with result code 5 and returns
 * the order under "pendingOrder" with the pendingPixApproved flag set.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import app.events.FetchOrderResultEvent;
import br.com.dormerix.zonaazul.model.Order;
import br.com.jalravo.ssa.R;

/** A pending Pix order shows its code, and its status answer ends the screen once it is approved. */
@RunWith(RobolectricTestRunner.class)
public class PixPaymentActivityTest {

    /**
     * Each call builds a new order with the same id, category and code, differing only in status.
     */
    private static Order order(String status) {
        Order order = new Order();
        order.setId(42L);
        order.setCategory("CAD");
        order.setStatus(status);
        order.setQrCode("00020126pix-code");
        return order;
    }

    @Test
    public void showsTheCodeAndReturnsTheApprovedOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PixPaymentActivity.class)
                .putExtra("pendingOrder", order("PENDING"));
        PixPaymentActivity screen = Robolectric.buildActivity(PixPaymentActivity.class, intent).setup().get();
        assertEquals("00020126pix-code", ((TextView) screen.findViewById(R.id.pix_payment_code)).getText().toString());
        // The status request is keyed by the order's category, "CAD" here, and by its id, 42.
        assertEquals("CAD", screen.getStatusRequest().key);
        assertEquals(Long.valueOf(42L), screen.getStatusRequest().id);

        // An approved answer tied to some other request object is ignored, so the screen stays
        // open.
        EventBus.getDefault().post(new FetchOrderResultEvent(new Object(), order("APPROVED")));
        assertFalse(screen.isFinishing());

        // With the screen's own request object the approved order finishes the screen at once,
        // without idling the looper.
        EventBus.getDefault().post(new FetchOrderResultEvent(screen.getStatusRequest(), order("APPROVED")));
        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(5, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("pendingPixApproved", false));
        // The order comes back under the same "pendingOrder" key it arrived with, still with id
        // 42.
        Order returned = shadow.getResultIntent().getParcelableExtra("pendingOrder");
        assertEquals(Long.valueOf(42L), returned.getId());
    }
}
