/*
 * Tests paying a parking notice from the wallet against a BackendStub. setUp credits 5.00 by
 * redeeming the VALE gift card and adds notice AV123 of 3.00 for plate ABC1D23. A BusProbe listens
 * for the app's events, and open() returns the regularization screen only after its notices have
 * loaded. A scanned code travels back from the scanner screen as its result, and the screen orders
 * and pays the notice. A typed code that matches no notice, or a notice dearer than the balance,
 * leaves no order and the balance unchanged.
 */
package br.com.dormerix.zonaazul.activity.parking.regularize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import app.events.DebitAnswerEvent;
import app.events.RegularizationLoaded;
import app.events.TicketFailure;
import br.com.dormerix.zonaazul.activity.ActivationRegularizeScanTicketActivity;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.User;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** Job 8: a parking notice's code, scanned or typed, orders its regularization, paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class RegularizeActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;

    @Before
    public void setUp() throws Exception {
        // Frames run only as the clock moves, so idling does not keep waiting on frame callbacks.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        backend.addGiftCard("VALE", "5.00");
        // Redeeming VALE through an order puts its 5.00 in the wallet.
        BusProbe.call(backend.port(), "POST", "order", user.getToken(), "{\"redeemCode\":\"VALE\"}");
        backend.addParkingNotice("ABC1D23", "AV123", "3.00");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    private RegularizeActivity open() throws Exception {
        RegularizeActivity screen = Robolectric.buildActivity(RegularizeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegularizeActivity.class).putExtra("registrationPlate", "ABC1D23"))
                .setup().get();
        // The loaded event must arrive within 5000 ms for assertNotNull to pass.
        assertNotNull(probe.await(RegularizationLoaded.class, 5000));
        return screen;
    }

    private String balance() throws Exception {
        // The wallet balance is read back in its string form, for example 5.00.
        return BusProbe.call(backend.port(), "GET", "wallet", user.getToken(), null).get("balance").getAsString();
    }

    @Test
    public void theScannedNoticeIsRegularizedAndPaid() throws Exception {
        RegularizeActivity screen = open();
        assertEquals("AV123", screen.regularization.getValue().getItems().get(0).getCode());

        screen.scanNotice();
        // scanNotice starts the scanner for a result; the recorded intent is reused both to open
        // the scanner and to answer it.
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        ActivationRegularizeScanTicketActivity scanner = Robolectric.buildActivity(ActivationRegularizeScanTicketActivity.class, scan.intent).setup().get();
        // After the barcode is delivered, the scanner holds RESULT_OK and a result intent.
        scanner.deliverBarcode("AV123");
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The scanner's result intent is handed back to the screen as the answer to its scan
        // request.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());

        DebitAnswerEvent paid = probe.await(DebitAnswerEvent.class, 5000);
        assertEquals("PAID", ((Order) paid.body).getStatus());
        assertEquals("PAID", screen.order.getValue().getStatus());
        // 5.00 minus the notice's 3.00 leaves 2.00.
        assertEquals("2.00", balance());
        // The notices are asked again: none is left to pay.
        assertNotNull(probe.await(RegularizationLoaded.class, 5000));
        // AV123 was the only notice, so the reloaded list is empty.
        assertEquals(0, screen.regularization.getValue().getItems().size());
    }

    @Test
    public void aTypedCodeOfNoNoticeOrANoticeTheBalanceCantPayOrdersNothing() throws Exception {
        RegularizeActivity screen = open();
        screen.payNotice("XX999");
        // No notice has the code XX999, so the backend answers 404.
        assertEquals(404, probe.await(TicketFailure.class, 5000).response.code());

        backend.addParkingNotice("ABC1D23", "AV456", "9.00");
        // The code padded with spaces still finds AV456, since the failure below is 402 and not
        // 404.
        screen.payNotice(" AV456 ");
        // AV456 costs 9.00 against a balance of 5.00, so the backend answers 402.
        assertEquals(402, probe.await(TicketFailure.class, 5000).response.code());
        assertNull(screen.order.getValue());
        // Neither attempt moved money.
        assertEquals("5.00", balance());
    }
}
