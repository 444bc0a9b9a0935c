/*
 * Checks that a gift card code credits the wallet exactly once. setUp starts the backend stub,
 * signs a user up and registers a VALE10 card worth 10.00. The test types the code, clicks redeem,
 * waits, and reads the wallet balance straight from the stub. It then opens a fresh screen with
 * the same spent code and expects a refusal that leaves the screen open.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import br.com.dormerix.zonaazul.model.User;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** A gift card code is redeemed once, through the wallet order, and credits the wallet. */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeActivityTest {

    private final BackendStub backend = new BackendStub();
    /**
     * The signed-up user is kept for its token, which the wallet query sends to the stub.
     */
    private User user;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        backend.addGiftCard("VALE10", "10.00");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Idles the main looper every 10 ms until the screen is finishing, its dialog is no longer
     * showing, or 5 seconds have passed. It asserts nothing, so callers check the outcome
     * afterwards.
     */
    private static void waitFor(RedeemCodeActivity screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!screen.isFinishing() && screen.dialog.isShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aGiftCardIsRedeemedOnce() throws Exception {
        RedeemCodeActivity screen = Robolectric.buildActivity(RedeemCodeActivity.class).setup().get();
        // The redeem button stays disabled while the code field is empty and becomes enabled once
        // text is typed.
        assertFalse(screen.binding.redeemButton.isEnabled());
        screen.binding.codeInput.setText("VALE10");
        assertTrue(screen.binding.redeemButton.isEnabled());
        screen.binding.redeemButton.performClick();
        waitFor(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject wallet = BusProbe.call(backend.port(), "GET", "wallet", user.getToken(), null);
        // compareTo is used instead of equals, so a balance of 10.0 and one of 10.00 both count as
        // ten.
        assertEquals(0, wallet.get("balance").getAsBigDecimal().compareTo(new java.math.BigDecimal("10.00")));

        // The code is spent: a second try is refused and the screen stays open.
        RedeemCodeActivity again = Robolectric.buildActivity(RedeemCodeActivity.class).setup().get();
        again.binding.codeInput.setText("VALE10");
        // redeemCode is called directly here rather than through the button.
        again.redeemCode();
        waitFor(again);
        // The dialog has closed but the screen has not finished, so the refusal came back from the
        // stub rather than timing out in waitFor.
        assertFalse(again.dialog.isShowing());
        assertFalse(again.isFinishing());
    }
}
