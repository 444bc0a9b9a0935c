/*
 * Runs toll tag validation, activation, statement and cancellation as one ordered test, because
 * the later steps act on the tag that the earlier ones activated. setUp starts the backend, signs
 * up and registers the vehicle ABC1D23 directly over HTTP with the returned token. Each request is
 * posted on the default EventBus and its answer awaited through BusProbe for up to 5000 ms.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.dormerix.zonaazul.model.CancelTagRequest;
import br.com.dormerix.zonaazul.model.TollTagActivateBody;
import br.com.dormerix.zonaazul.model.TollTagStatementBody;

import java.time.LocalDateTime;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The toll tag requests as the app runs them: request events, App's ApiEventHandler3, TollTagApi,
 * the backend stand-in, and the answer events of TollTagCallback and DispatchCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiEventHandler3Test {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        probe = new BusProbe();
        String token = BusProbe.signUp(backend.port(), "ana@example.com").getToken();
        // This plate is the one used for activation, the statement and the cancellations below.
        BusProbe.call(backend.port(), "POST", "vehicle", token, "{\"registrationPlate\":\"ABC1D23\",\"model\":\"Gol\"}");
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    public void validatesActivatesListsAndCancelsATag() throws Exception {
        // A bad check digit is refused.
        EventBus.getDefault().post(new ValidateTollTagEvent("1234567890"));
        // The refused number is answered with TollTagFailure and HTTP 400, while the next one is
        // reported valid.
        assertEquals(400, probe.await(TollTagFailure.class, 5000).response.code());
        EventBus.getDefault().post(new ValidateTollTagEvent("1234567897"));
        assertTrue(probe.await(TollTagValidated.class, 5000).validation.getValid());

        ActivateTollTagEvent activate = new ActivateTollTagEvent("1234567897", new TollTagActivateBody("ABC1D23"));
        EventBus.getDefault().post(activate);
        TollTagActivateResult activated = probe.await(TollTagActivateResult.class, 5000);
        assertEquals(activate, activated.tag);
        // The activation answer carries the posted event as its tag and the status ACTIVE.
        assertEquals("ACTIVE", activated.status.getStatus());

        // A passage of 12.30 is recorded now for the plate, so it falls within the statement.
        backend.addTollPassage("ABC1D23", "Praça Norte", "12.30", LocalDateTime.now());
        GetStatementEvent statement = new GetStatementEvent();
        statement.value = new TollTagStatementBody(0, 20, null, null, "ABC1D23");
        EventBus.getDefault().post(statement);
        DashboardLoadedEvent page = probe.await(DashboardLoadedEvent.class, 5000);
        assertEquals(statement, page.tag);
        // The passage appears as a debit: 12.30 becomes -12.3 in the first item, compared with a
        // tolerance of 0.001.
        assertEquals(-12.3, page.dashboard.getItems().get(0).getValue(), 0.001);

        CancelTagEvent cancel = new CancelTagEvent(new CancelTagRequest("LOST", "ABC1D23"));
        EventBus.getDefault().post(cancel);
        // A successful cancellation is answered with a SimpleEvent tagged with the cancel request.
        assertEquals(cancel, probe.await(SimpleEvent.class, 5000).tag);
        // The tag is no longer active, so a second cancellation finds none.
        CancelTagEvent again = new CancelTagEvent(new CancelTagRequest("LOST", "ABC1D23"));
        EventBus.getDefault().post(again);
        TollTagFailure failure = probe.await(TollTagFailure.class, 5000);
        assertEquals(again, failure.request);
        // The failure carries the second request and HTTP 404.
        assertEquals(404, failure.response.code());
    }
}
