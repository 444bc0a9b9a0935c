/*
 * The vehicle tests post request events on the default EventBus and wait on a BusProbe for the
 * answer, which must refer to the posted request. Setup starts a BackendStub server, takes the
 * running App from Robolectric, and signs up one user, keeping the token for direct HTTP calls.
 * One test walks list, fetch, delete and list again. A failure arrives either with its HTTP
 * response, or for a timeout with a null response and the exception.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import api.VehicleApi;
import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.R;

import java.net.SocketTimeoutException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The vehicle requests as the app runs them: a request event on the bus, App's VehicleEventHandler,
 * Retrofit (base URL from R.string.base_url), the backend stand-in, and the answer event.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleEventHandlerTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private App app;
    private int port;
    private String token;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        port = backend.port();
        app = (App) RuntimeEnvironment.getApplication();
        probe = new BusProbe();
        token = BusProbe.signUp(port, "ana@example.com").getToken();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    private String token() {
        return token;
    }

    @Test
    public void listsFetchesAndDeletesTheUsersVehicles() throws Exception {
        // The plate is sent lower-case with a hyphen and is listed below as ABC1D23.
        long id = BusProbe.call(port, "POST", "vehicle", token(), "{\"registrationPlate\":\"abc-1d23\",\"model\":\"Gol\"}")
                .get("id").getAsLong();

        VehicleListHost listRequest = new VehicleListHost();
        EventBus.getDefault().post(listRequest);
        VehicleListEvent list = probe.await(VehicleListEvent.class, 5000);
        assertNotNull(list);
        assertEquals(listRequest, list.getRequest());
        assertEquals(1, list.vehicles.size());
        assertEquals("ABC1D23", ((Vehicle) list.vehicles.get(0)).getRegistrationPlate());

        EventBus.getDefault().post(new VehicleHost(id));
        VehicleResult one = probe.await(VehicleResult.class, 5000);
        assertNotNull(one);
        assertEquals(Long.valueOf(id), one.vehicle.getId());
        assertEquals("Gol", one.vehicle.getModel());

        VehicleDeleteEvent delete = new VehicleDeleteEvent(id);
        EventBus.getDefault().post(delete);
        SimpleEvent deleted = probe.await(SimpleEvent.class, 5000);
        assertNotNull(deleted);
        assertEquals(delete, deleted.tag);

        // A fresh list request after the delete comes back empty, which shows the delete reached
        // the server.
        EventBus.getDefault().post(new VehicleListHost());
        List<?> after = probe.await(VehicleListEvent.class, 5000).vehicles;
        assertTrue(after.isEmpty());
    }

    @Test
    public void anHttpErrorBecomesTheFailureEventWithTheResponse() throws Exception {
        VehicleHost request = new VehicleHost(999L);
        EventBus.getDefault().post(request);
        VehicleErrorEvent error = probe.await(VehicleErrorEvent.class, 5000);
        assertNotNull(error);
        assertEquals(request, error.request);
        assertEquals(404, error.response.code());
        // After the 404 error, a 200 ms wait checks that no VehicleResult arrives as well.
        assertNull(probe.await(VehicleResult.class, 200));
    }

    @Test
    public void aTimeoutBecomesTheFailureEventWithTheCause() throws Exception {
        // Finds the VehicleEventHandler among App.handlers so its Retrofit API can be replaced. If
        // several were present, the last one would be kept.
        VehicleEventHandler handler = null;
        for (Object h : App.handlers) {
            if (h instanceof VehicleEventHandler) {
                handler = (VehicleEventHandler) h;
            }
        }
        // The API is rebuilt through the app's serviceBuilder with the same base URL and 1 as the
        // second argument. With the server delaying each answer by 2500 ms, the delete then ends
        // in SocketTimeoutException.
        handler.vehicleApi = app.component.serviceBuilder(R.string.base_url, 1).create(VehicleApi.class);
        backend.setDelayMillis(2500);

        VehicleDeleteEvent request = new VehicleDeleteEvent(1L);
        EventBus.getDefault().post(request);
        // The 6000 ms wait leaves room beyond the server's 2500 ms delay.
        VehicleFailure2 failure = probe.await(VehicleFailure2.class, 6000);
        assertNotNull(failure);
        assertEquals(request, failure.request);
        assertNull(failure.response);
        assertTrue(failure.throwable instanceof SocketTimeoutException);
    }
}
