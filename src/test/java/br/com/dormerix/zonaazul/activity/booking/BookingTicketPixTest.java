package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import app.events.BookingsEvent;
import app.events.DataLoadedEvent;
import br.com.dormerix.zonaazul.ScreenSwipe;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.PixPaymentActivity;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import events.CancelledEvent;
import events.PurchaseSuccessEvent;
import events.TicketLoadedEvent;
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

/** A booking held for its Pix: the Pix screen opened from the ticket cancels it and the cancelled ticket opens. Pending: passes alone; after other tests the Pix screen's cancel gets no answer. */
@RunWith(RobolectricTestRunner.class)
public class BookingTicketPixTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private String token;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        User user = BusProbe.signUp(backend.port(), "ana@example.com");
        token = user.getToken();
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        probe.close();
        backend.stop();
    }

    /** Calls the booking part of the stand-in (its calls carry the partner header) outside the path under test. */
    private JsonObject booking(String method, String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/" + path)
                .header("Authorization", "Bearer " + token).header("X-PARTNER-ID", "1")
                .method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private static void frames() {
        ScreenText.frames(600);
    }

    @Test
    public void aPixLeftUnpaidIsCancelledAndTheTicketWithIt() throws Exception {
        long booked = booking("POST", "order", "{\"localId\":1,\"paymentType\":\"PIX\"}").get("id").getAsLong();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BookingTicketActivity.class)
                .putExtra("BOOKED_ID_EXTRA", booked);
        BookingTicketActivity screen = Robolectric.buildActivity(BookingTicketActivity.class, start).setup().get();
        EventBus.getDefault().post(probe.await(TicketLoadedEvent.class, 10000));
        frames();

        assertTrue(ScreenText.click(screen, "Pagar"));
        ShadowActivity.IntentForResult pix = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(332, pix.requestCode);
        PixPaymentActivity payment = Robolectric.buildActivity(PixPaymentActivity.class, pix.intent).setup().get();
        payment.cancelPix();
        assertTrue(ScreenText.until(payment::isFinishing));

        shadowOf(screen).receiveResult(pix.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals(BookingTicketCanceledActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("CANCELLED", booking("GET", "booking/" + booked, null).get("status").getAsString());
    }
}
