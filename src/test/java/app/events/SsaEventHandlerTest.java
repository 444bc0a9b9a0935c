/*
 * City and dashboard requests are posted on the default EventBus, and each answer is awaited on a
 * BusProbe, against a BackendStub server started before each test. Setup signs up one user and
 * keeps the server's port and session token, so tests can also prepare data with direct HTTP calls
 * through BusProbe.call. Every answer is checked to point back at the exact request object posted,
 * whether it is the success event or the error event carrying the HTTP response.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The home screen's city and dashboard requests as the app runs them: the request event, App's
 * SsaEventHandler, CityApi, the backend stand-in, and VehicleCallback's answer event.
 */
@RunWith(RobolectricTestRunner.class)
public class SsaEventHandlerTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private int port;
    private String token;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        port = backend.port();
        probe = new BusProbe();
        token = BusProbe.signUp(port, "ana@example.com").getToken();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    public void theCityUpdateAnswersTheCityOrTheErrorOfAnUnknownOne() throws Exception {
        // City code "2" is known to the server and comes back as Rio de Janeiro. Code "99" below
        // is not, so the same request type yields ErrorEvent4 with a 404.
        CityUpdateRequestEvent request = new CityUpdateRequestEvent("2", "RIO");
        EventBus.getDefault().post(request);
        CityUpdatedEvent updated = probe.await(CityUpdatedEvent.class, 5000);
        assertNotNull(updated);
        assertEquals(request, updated.getRequest());
        assertEquals("Rio de Janeiro", updated.city.getCity());

        CityUpdateRequestEvent unknown = new CityUpdateRequestEvent("99", null);
        EventBus.getDefault().post(unknown);
        ErrorEvent4 error = probe.await(ErrorEvent4.class, 5000);
        assertNotNull(error);
        assertEquals(unknown, error.request);
        assertEquals(404, error.response.code());
    }

    @Test
    public void theCitySearchAnswersTheCitiesThatMatch() throws Exception {
        // The search text matches exactly one city, whose code is SAO. The other three arguments
        // travel with the query.
        CityLookupEvent request = new CityLookupEvent("sao", -23.5, -46.6, 20f);
        EventBus.getDefault().post(request);
        CitiesLoaded found = probe.await(CitiesLoaded.class, 5000);
        assertNotNull(found);
        assertEquals(request, found.getRequest());
        assertEquals(1, found.cities.size());
        assertEquals("SAO", ((City) found.cities.get(0)).getCityCode());
    }

    @Test
    public void theDashboardsOfTheUsersVehicleFollowItsParking() throws Exception {
        // Registers the plate for this user so the dashboard request for that plate finds it. The
        // returned id is needed later for the activation call.
        long id = BusProbe.call(port, "POST", "vehicle", token, "{\"registrationPlate\":\"ABC1D23\"}").get("id").getAsLong();
        // With no activation yet, the first card is ZONA_AZUL and reads INACTIVE.
        VehicleDebitData before = new VehicleDebitData(new VehicleDebitRequest("ABC1D23", null, null, null), 1L);
        EventBus.getDefault().post(before);
        ListEventC cards = probe.await(ListEventC.class, 5000);
        assertNotNull(cards);
        assertEquals(before, cards.getRequest());
        assertEquals("ZONA_AZUL", ((Dashboard) cards.entries.get(0)).getId());
        assertEquals("INACTIVE", ((Dashboard) cards.entries.get(0)).getStatus());

        // Approved payments let the order for product 1 go through. The activation of this vehicle
        // with duration 30 then turns the card ACTIVE on the next request.
        backend.setPaymentsApproved(true);
        BusProbe.call(port, "POST", "order", token, "{\"productId\":1,\"quantity\":1}");
        BusProbe.call(port, "POST", "activation", token, "{\"vehicleId\":" + id + ",\"duration\":30}");
        EventBus.getDefault().post(new VehicleDebitData(new VehicleDebitRequest("ABC1D23", null, null, null), 2L));
        assertEquals("ACTIVE", ((Dashboard) probe.await(ListEventC.class, 5000).entries.get(0)).getStatus());

        // A plate the user never registered gets VehicleDebitResultEvent with 404. The 200 ms wait
        // confirms that no dashboard list follows.
        VehicleDebitData other = new VehicleDebitData(new VehicleDebitRequest("XYZ9A87", null, null, null), 3L);
        EventBus.getDefault().post(other);
        VehicleDebitResultEvent error = probe.await(VehicleDebitResultEvent.class, 5000);
        assertNotNull(error);
        assertEquals(other, error.request);
        assertEquals(404, error.response.code());
        assertNull(probe.await(ListEventC.class, 200));
    }
}
