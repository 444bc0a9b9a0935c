/*
 * Drives the booking ticket screen under Robolectric against a local BackendStub. Each test
 * creates a Pix booking through direct HTTP calls and opens the ticket screen with the booking id
 * as the BOOKED_ID_EXTRA extra. It then waits on the BusProbe for the screen's load event,
 * re-posts that event on the default EventBus, and taps by visible text. Results between
 * separately built activities are passed by hand with receiveResult, and the backend is queried
 * again to confirm what changed.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import br.com.dormerix.zonaazul.activity.PixPaymentActivity;
import android.os.Looper;
import app.events.BookingsEvent;
import app.events.DataLoadedEvent;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import events.PurchaseSuccessEvent;
import events.TicketLoadedEvent;
import events.WalletResponseEvent;
import com.google.android.gms.pay.PayClient;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import io.realm.Realm;
import java.time.Duration;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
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

/** A booked ticket, opened as my bookings open it: its plate changed, its unpaid Pix cancelled with it, and its pass saved in the wallet. */
@RunWith(RobolectricTestRunner.class)
public class BookingTicketActivityTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server object; it is
     * started and stopped on the fixed default port, which relies on tests running one at a time.
     */
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    /**
     * Bearer token of the user signed up in setUp; booking() sends it so the server treats the
     * orders as that user's.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        // The sign-up goes over HTTP, so the server must already be listening, which is why start
        // comes first.
        User user = BusProbe.signUp(backend.port(), "ana@example.com");
        token = user.getToken();
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        Realm realm = Realm.getDefaultInstance();
        // Vehicles written to the default Realm, as the plate test does, are deleted here so they
        // do not reach the next test.
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        // The probe is closed before the server stops, following the reverse of the setUp order.
        probe.close();
        backend.stop();
    }

    /** Calls the booking part of the stand-in (its calls carry the partner header) outside the path under test. */
    private JsonObject booking(String method, String path, String json) throws Exception {
        // Every call adds the partner header with value 1 beside the user's bearer token.
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/" + path)
                .header("Authorization", "Bearer " + token).header("X-PARTNER-ID", "1")
                .method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        // try-with-resources closes the response; a body that is not a JSON object makes
        // getAsJsonObject throw and fails the test.
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private static void frames() {
        // Called after each event or result so the screen's content is drawn before ScreenText
        // reads or taps it.
        ScreenText.frames(600);
    }

    @Test
    public void theTicketsPassIsSavedInTheWallet() throws Exception {
        backend.setPaymentsApproved(true);
        // The order call returns the new booking's id, which later becomes both the extra and the
        // pass value checked below.
        long booked = booking("POST", "order", "{\"localId\":1,\"paymentType\":\"PIX\"}").get("id").getAsLong();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BookingTicketActivity.class)
                .putExtra("BOOKED_ID_EXTRA", booked);
        BookingTicketActivity screen = Robolectric.buildActivity(BookingTicketActivity.class, start).setup().get();
        EventBus.getDefault().post(probe.await(TicketLoadedEvent.class, 10000));
        frames();
        // The count is read before the tap so the assertion needs exactly one more pass, whatever
        // passes earlier tests left saved.
        int saved = PayClient.getSavedPasses().size();

        assertTrue(ScreenText.click(screen, "Adicionar à carteira"));
        // await returns null when no event of the type arrives within the timeout, so this asserts
        // the wallet answered within 10 s.
        assertTrue(probe.await(WalletResponseEvent.class, 10000) != null);
        List<String> passes = PayClient.getSavedPasses();
        assertEquals(saved + 1, passes.size());
        // The new pass is the entry at the old count; its second dot-separated segment is decoded
        // with URL-safe Base64 into the claims text, which must carry BOOKING- followed by the id.
        String claims = new String(Base64.getUrlDecoder().decode(passes.get(saved).split("\\.")[1]), StandardCharsets.UTF_8);
        assertTrue(claims, claims.contains("\"value\":\"BOOKING-" + booked + "\""));
    }

    @Test
    public void aCancelledTicketGetsNoPassAndShowsWhy() throws Exception {
        backend.setPaymentsApproved(true);
        long booked = booking("POST", "order", "{\"localId\":1,\"paymentType\":\"PIX\"}").get("id").getAsLong();
        // The booking is cancelled before the screen opens, so the ticket loads already cancelled.
        booking("DELETE", "booking/" + booked, "{\"key\":\"PLANS\"}");
        BookingTicketActivity screen = Robolectric.buildActivity(BookingTicketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookingTicketActivity.class).putExtra("BOOKED_ID_EXTRA", booked)).setup().get();
        EventBus.getDefault().post(probe.await(TicketLoadedEvent.class, 10000));
        frames();
        int saved = PayClient.getSavedPasses().size();

        assertTrue(ScreenText.click(screen, "Adicionar à carteira"));
        assertTrue(probe.await(app.events.WalletErrorEvent.class, 10000) != null);
        overlay.MessageOverlay error = (overlay.MessageOverlay) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // With the pass refused, the latest dialog must be the message overlay, and the count of
        // saved passes must stay unchanged.
        assertEquals("Reserva sem lugar garantido.", error.getMessage().toString());
        assertEquals(saved, PayClient.getSavedPasses().size());
    }

    @Test
    public void theBookingsPlateIsChangedFromItsTicket() throws Exception {
        // Both plates are registered on the server so the booking can be switched between them.
        for (String plate : new String[] {"ABC1D23", "XYZ9Z88"}) {
            BusProbe.call(backend.port(), "POST", "vehicle", token, "{\"registrationPlate\":\"" + plate + "\",\"model\":\"Gol\"}");
        }
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            for (String plate : new String[] {"ABC1D23", "XYZ9Z88"}) {
                Vehicle vehicle = new Vehicle();
                // The local id is the plate's first character as a number, 65 for A and 88 for X;
                // the first letters differ, so the two rows get distinct ids.
                vehicle.setId((long) plate.charAt(0));
                vehicle.setRegistrationPlate(plate);
                r.copyToRealm(vehicle);
            }
        });
        realm.close();
        backend.setPaymentsApproved(true);
        long booked = booking("POST", "order", "{\"localId\":1,\"paymentType\":\"PIX\"}").get("id").getAsLong();
        // The booking is set to the first plate before the screen opens, so choosing the second
        // one is a real change.
        booking("PATCH", "booking/" + booked, "{\"registrationPlate\":\"ABC1D23\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BookingTicketActivity.class)
                .putExtra("BOOKED_ID_EXTRA", booked);
        BookingTicketActivity screen = Robolectric.buildActivity(BookingTicketActivity.class, start).setup().get();
        EventBus.getDefault().post(probe.await(TicketLoadedEvent.class, 10000));
        frames();

        assertTrue(ScreenText.click(screen, "Editar reserva"));
        // The edit screen is started for a result; its intent is taken from the shadow and built
        // as its own activity.
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        BookingEditVehicleRegistrationPlateActivity plates =
                Robolectric.buildActivity(BookingEditVehicleRegistrationPlateActivity.class, edit.intent).setup().get();
        frames();
        assertTrue(ScreenText.click(plates, "XYZ9Z88"));
        // The purchase success is re-posted so the plate screen finishes; until polls isFinishing
        // instead of checking it once.
        EventBus.getDefault().post(probe.await(PurchaseSuccessEvent.class, 10000));
        assertTrue(ScreenText.until(plates::isFinishing));

        // Robolectric does not deliver one built activity's result to another, so the plate
        // screen's result intent is handed to the ticket screen here.
        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(plates).getResultIntent());
        frames();
        // The screen's texts are the assertion message, so a failure lists what was shown.
        assertTrue(ScreenText.of(screen).toString(), ScreenText.of(screen).stream().anyMatch(t -> t.contains("XYZ9Z88")));
        JsonObject ticket = booking("GET", "booking/" + booked, null);
        // The server must also hold the new plate, not just the screen.
        assertEquals("XYZ9Z88", ticket.getAsJsonObject("vehicle").get("registrationPlate").getAsString());
    }

    @Test
    public void theTicketIsReachedFromTheDashboardsBookings() throws Exception {
        backend.setPaymentsApproved(true);
        long booked = booking("POST", "order", "{\"localId\":1,\"paymentType\":\"PIX\"}").get("id").getAsLong();
        BookingDashboardActivity dashboard = Robolectric.buildActivity(BookingDashboardActivity.class,
                BookingDashboardActivity.intent(RuntimeEnvironment.getApplication())).setup().get();
        // The dashboard's DataLoadedEvent is re-posted before its bookings button can be tapped.
        EventBus.getDefault().post(probe.await(DataLoadedEvent.class, 10000));
        // until repeats the click until it succeeds, in case the button is not drawn yet.
        assertTrue(ScreenText.until(() -> ScreenText.click(dashboard, "Minhas reservas")));
        Intent mine = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(BookingUserActivity.class.getName(), mine.getComponent().getClassName());

        BookingUserActivity bookings = Robolectric.buildActivity(BookingUserActivity.class, mine).setup().get();
        EventBus.getDefault().post(probe.await(BookingsEvent.class, 10000));
        // The list row is found by its text Reserva followed by the booking id.
        assertTrue(ScreenText.until(() -> ScreenText.click(bookings, "Reserva " + booked)));
        Intent ticket = shadowOf(bookings).getNextStartedActivity();
        assertEquals(BookingTicketActivity.class.getName(), ticket.getComponent().getClassName());
        // A default of -1 cannot match a real id, so a missing extra fails this assertion.
        assertEquals(booked, ticket.getLongExtra("BOOKED_ID_EXTRA", -1));
    }

    @Test
    public void aPixLeftUnpaidIsCancelledAndTheTicketWithIt() throws Exception {
        // Unlike the other tests, payments are not set approved here, so the Pix is left open for
        // cancelling.
        long booked = booking("POST", "order", "{\"localId\":1,\"paymentType\":\"PIX\"}").get("id").getAsLong();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BookingTicketActivity.class)
                .putExtra("BOOKED_ID_EXTRA", booked);
        BookingTicketActivity screen = Robolectric.buildActivity(BookingTicketActivity.class, start).setup().get();
        EventBus.getDefault().post(probe.await(TicketLoadedEvent.class, 10000));
        frames();

        assertTrue(ScreenText.click(screen, "Pagar"));
        ShadowActivity.IntentForResult pix = shadowOf(screen).getNextStartedActivityForResult();
        // The Pix screen must be started with request code 332; the result below is matched
        // against that request.
        assertEquals(332, pix.requestCode);
        PixPaymentActivity payment = Robolectric.buildActivity(PixPaymentActivity.class, pix.intent).setup().get();
        payment.cancelPix();
        assertTrue(ScreenText.until(payment::isFinishing));

        // The payment screen's own result code and intent are forwarded, so the ticket screen
        // reacts to the cancellation as the payment screen reported it.
        shadowOf(screen).receiveResult(pix.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals(BookingTicketCanceledActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The server must record the booking as CANCELLED, not just show the cancelled screen.
        assertEquals("CANCELLED", booking("GET", "booking/" + booked, null).get("status").getAsString());
    }
}
