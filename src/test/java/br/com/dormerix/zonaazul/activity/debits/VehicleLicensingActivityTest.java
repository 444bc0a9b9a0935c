/*
 * Pays licensing debts on the licensing screen, reached through the same link, home and taxes hub
 * path as the IPVA tests, whose helpers this class imports. Each test registers plates on a local
 * BackendStub, adds debts for them, walks to the payment detail with toTheDetail and taps Pagar.
 * Outcomes are read from BusProbe events and from the debts the server still lists. Without a
 * saved card the card form's result decides the payment; with one the payment goes straight
 * through. Document requests, the loading tips and a refused repeat payment are covered
 * separately.
 */
package br.com.dormerix.zonaazul.activity.debits;

import static br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivityTest.fromTheLink;
import static br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivityTest.owed;
import static br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivityTest.savedCard;
import static br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivityTest.shownError;
import static br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivityTest.shows;
import static br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivityTest.stored;
import static br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivityTest.toTheDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.events.PaymentFailureEvent2;
import app.events.PaymentSuccessEvent;
import app.events.RequiredDocumentsEvent;
import app.events.TaxOrderRequestEvent;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.ViewUtils;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * Paying the annual licensing, as the app link zul-digital://licensing opens
 * it for the selected vehicle: "Pagar", the card option, "Pagar" on the detail pays with the saved
 * card, or without one with the card given on the card form (left without a card, nothing is
 * paid); the paid order's documents are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleLicensingActivityTest {

    /**
     * A fresh server and user per test; payments are approved in setUp for every test here.
     */
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;
    /**
     * Screens opened through fromTheLink, destroyed in tearDown so they do not hold later tests.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // With the choreographer paused, frames only run as the main looper's clock advances,
        // which ScreenText's waits and idleFor provide.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        probe = new BusProbe();
        backend.setPaymentsApproved(true);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        backend.stop();
    }

    /**
     * fromTheLink selects the vehicle, opens the home with the link, waits for the hub's
     * TicketsResult, and opens the screen the hub then starts.
     */
    private VehicleLicensingActivity licensingOf(Vehicle vehicle) throws Exception {
        return fromTheLink(screens, probe, "zul-digital://licensing", vehicle, VehicleLicensingActivity.class);
    }

    @Test
    public void eachPlatesLicensingIsPaidWithTheCardPickedOrSaved() throws Exception {
        Vehicle first = stored(backend, user, "ABC1D23");
        Vehicle second = stored(backend, user, "XYZ9K87");
        // Each plate gets one licensing debt; the expected detail totals, R$ 168,00 for 160.00 and
        // R$ 105,00 for 100.00, are both the debt plus 5%.
        backend.addVehicleDebt("ABC1D23", "LICENSING", "Licenciamento 2026", "160.00");
        backend.addVehicleDebt("XYZ9K87", "LICENSING", "Licenciamento 2026", "100.00");

        // No saved card: the card form opens; left without a card, nothing is paid.
        VehicleLicensingActivity screen = licensingOf(first);
        toTheDetail(screen, "Licenciamento 2026", "R$ 168,00");
        assertTrue(ScreenText.click(screen, "Pagar"));
        ShadowActivity.IntentForResult form = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CreatePaymentMethodActivity.class.getName(), form.intent.getComponent().getClassName());
        // Cancelling the card form with no data must send no order, so await gets nothing within
        // 300 ms and the debt is still listed.
        shadowOf(screen).receiveResult(form.intent, Activity.RESULT_CANCELED, null);
        assertNull(probe.await(TaxOrderRequestEvent.class, 300));
        assertEquals(1, owed(backend, user, "LICENSING", "ABC1D23"));

        // Tapped again, the card given on the form pays.
        assertTrue(ScreenText.click(screen, "Pagar"));
        form = shadowOf(screen).getNextStartedActivityForResult();
        // The card is saved on the server only now, so the first attempt above found no saved
        // card.
        PaymentMethod card = savedCard(backend, user);
        // The card goes back as the paymentMethod extra, as the card form returns it.
        shadowOf(screen).receiveResult(form.intent, Activity.RESULT_OK, new Intent().putExtra("paymentMethod", card));
        PaymentSuccessEvent paid = probe.await(PaymentSuccessEvent.class, 5000);
        assertEquals("PAYMENT_APPROVED", paid.order.getStatus());
        // The success event's tag is the order request, whose second part carries the card id that
        // paid.
        assertEquals(card.getId(), ((TaxOrderRequestEvent) paid.tag).second.getPaymentMethodId());
        assertEquals(0, owed(backend, user, "LICENSING", "ABC1D23"));

        // The second plate: the saved card pays at once.
        VehicleLicensingActivity other = licensingOf(second);
        toTheDetail(other, "Licenciamento 2026", "R$ 105,00");
        assertTrue(ScreenText.click(other, "Pagar"));
        paid = probe.await(PaymentSuccessEvent.class, 5000);
        assertEquals(card.getId(), ((TaxOrderRequestEvent) paid.tag).second.getPaymentMethodId());
        // Now that a card is saved, the second plate pays without starting the card form.
        assertNull(shadowOf(other).getNextStartedActivity());
        assertEquals(0, owed(backend, user, "LICENSING", "XYZ9K87"));
    }

    /** While the debts load, the slide shows the tips of taxes_loading_info, in the first commit's shape. */
    @Test
    public void theLoadingSlideShowsTheConfiguredTips() throws Exception {
        Vehicle vehicle = stored(backend, user, "ABC1D23");
        // The tips come from this remote value; the screen is expected to show each item's text
        // while debts load.
        ViewUtils.remoteValues.put("taxes_loading_info", "{\"items\":[{\"imageRef\":\"calculator\",\"text\":\"Consultando os débitos\"},"
                + "{\"imageRef\":\"pix\",\"text\":\"Pague com Pix\"}]}");
        // The server's 1.5 s delay keeps the loading state up long enough for the tip to be seen.
        backend.setDelayMillis(1500);
        VehicleLicensingActivity screen = licensingOf(vehicle);
        assertTrue(ScreenText.until(() -> shows(screen, "Consultando os débitos")));
    }

    /** The paid order needs a document: the upload screen opens for that order. */
    @Test
    public void aDocumentAskedForOpensTheUploadAfterPayment() throws Exception {
        Vehicle vehicle = stored(backend, user, "ABC1D23");
        backend.addVehicleDebt("ABC1D23", "LICENSING", "Licenciamento 2026", "160.00");
        savedCard(backend, user);
        VehicleLicensingActivity screen = licensingOf(vehicle);
        toTheDetail(screen, "Licenciamento 2026", "R$ 168,00");
        assertTrue(ScreenText.click(screen, "Pagar"));
        PaymentSuccessEvent paid = probe.await(PaymentSuccessEvent.class, 5000);
        // The document requirement is set after payment, on the paid order's id.
        backend.requireDocuments(paid.order.getId(), "CNH");
        // Advancing the main looper's clock by 2.5 s lets work the screen posted with a delay run,
        // before the RequiredDocumentsEvent is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNotNull(probe.await(RequiredDocumentsEvent.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload = shadowOf(screen).getNextStartedActivity();
        assertEquals("br.com.dormerix.zonaazul.activity.ValidateDocumentActivity", upload.getComponent().getClassName());
        // The upload screen must get the paid order's id and the licensing category; a missing id
        // would read as the default 0.
        assertEquals((long) paid.order.getId(), upload.getLongExtra("orderId", 0));
        assertEquals("licensing", upload.getStringExtra("category"));
    }

    /** "Pagar" tapped again once paid is refused; the refusal shows the server's message and the screen goes on. */
    @Test
    public void aRefusedOrderShowsTheServersMessage() throws Exception {
        Vehicle vehicle = stored(backend, user, "ABC1D23");
        backend.addVehicleDebt("ABC1D23", "LICENSING", "Licenciamento 2026", "160.00");
        savedCard(backend, user);
        VehicleLicensingActivity screen = licensingOf(vehicle);
        toTheDetail(screen, "Licenciamento 2026", "R$ 168,00");
        assertTrue(ScreenText.click(screen, "Pagar"));
        assertNotNull(probe.await(PaymentSuccessEvent.class, 5000));
        // The debt was just paid, so the second tap is answered with a 400.
        assertTrue(ScreenText.click(screen, "Pagar"));
        assertEquals(400, probe.await(PaymentFailureEvent2.class, 5000).response.code());
        assertTrue(ScreenText.until(() -> shownError() != null));
        // The overlay must show the server's message text.
        assertEquals("Placa, débitos e valor são obrigatórios.", shownError().getMessage().toString());
        // A subscriber that threw would raise a SubscriberExceptionEvent; the throwable is
        // asserted null so a failure prints the exception itself.
        SubscriberExceptionEvent crash = probe.await(SubscriberExceptionEvent.class, 300);
        assertNull(crash == null ? null : crash.throwable);
    }
}
