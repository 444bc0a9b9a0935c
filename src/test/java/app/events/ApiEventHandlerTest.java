/*
 * Runs vehicle registration, address saving and lookup, and vehicle updates over the default
 * EventBus against a BackendStub, awaiting each answer through BusProbe for up to 5000 ms. setUp
 * starts the backend and signs up, keeping the token for direct HTTP calls. tearDown removes
 * sticky events before closing the probe and stopping the backend. Each test posts a request that
 * succeeds and then one that fails, and checks that both answers carry the request they belong to.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBody;
import br.com.jalravo.ssa.R;

import app.core5.UserSession;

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
 * Account and vehicle requests as the app runs them: the request event, App's ApiEventHandler,
 * ApiService, the backend stand-in, and the answer event of ResponseDispatcher (registration) or
 * EventCallback (addresses).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiEventHandlerTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    /**
     * Used by the third test to create a vehicle directly over HTTP.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        probe = new BusProbe();
        token = BusProbe.signUp(backend.port(), "bia@example.com").getToken();
    }

    @After
    public void tearDown() {
        // Sticky events are removed so none posted during this test stay on the default bus for
        // the next.
        EventBus.getDefault().removeAllStickyEvents();
        probe.close();
        backend.stop();
    }

    @Test
    public void aVehicleIsRegisteredOnceAndItsPlateAgainIsRefused() throws Exception {
        Vehicle vehicle = new Vehicle();
        // Given in lower case with a dash, the plate comes back as "ABC1D23".
        vehicle.setRegistrationPlate("abc-1d23");
        RegisterVehicleEvent request = new RegisterVehicleEvent(vehicle);
        EventBus.getDefault().post(request);
        VehicleRegisteredEvent registered = probe.await(VehicleRegisteredEvent.class, 5000);
        assertNotNull(registered);
        assertEquals(request, registered.getRequest());
        assertEquals("ABC1D23", registered.vehicle.getRegistrationPlate());
        // The backend assigns the vehicle an id.
        assertNotNull(registered.vehicle.getId());

        // Registering the same plate again is refused with HTTP 409 and the
        // vehicle_already_registered text as its message.
        RegisterVehicleEvent again = new RegisterVehicleEvent(vehicle);
        EventBus.getDefault().post(again);
        RegisterVehicleErrorEvent refused = probe.await(RegisterVehicleErrorEvent.class, 5000);
        assertNotNull(refused);
        assertEquals(again, refused.request);
        assertEquals(409, refused.response.code());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.vehicle_already_registered), refused.message);
    }

    @Test
    public void aSavedAddressIsWhatItsZipCodeFindsAndAnUnknownZipCodeFails() throws Exception {
        UserAddressHolder save = new UserAddressHolder();
        save.address = new UserAddress("01310-100", "São Paulo", "SP", "Bela Vista", "Avenida Paulista", "1000", null, null, null);
        EventBus.getDefault().post(save);
        // The saved address is confirmed with a ConfirmedEvent that carries the posted holder.
        ConfirmedEvent saved = probe.await(ConfirmedEvent.class, 5000);
        assertNotNull(saved);
        assertEquals(save, saved.getRequest());

        // The lookup uses the zip code without its dash and still finds the address saved as
        // "01310-100".
        ZipCodeLookupEvent lookup = new ZipCodeLookupEvent("01310100");
        EventBus.getDefault().post(lookup);
        AddressLookupEvent found = probe.await(AddressLookupEvent.class, 5000);
        assertNotNull(found);
        assertEquals(lookup, found.request);
        assertEquals("Avenida Paulista", found.address.getStreet());
        assertEquals("São Paulo", found.address.getCity());

        // An unknown zip code is answered with LookupFailedEvent and HTTP 404.
        ZipCodeLookupEvent unknown = new ZipCodeLookupEvent("99999-999");
        EventBus.getDefault().post(unknown);
        LookupFailedEvent failed = probe.await(LookupFailedEvent.class, 5000);
        assertNotNull(failed);
        assertEquals(unknown, failed.request);
        assertEquals(404, failed.response.code());
    }

    @Test
    public void onlyAVehiclesSetFieldsAreSentAndTheAnswerIsStored() throws Exception {
        // The vehicle is created over HTTP with only a plate, and its id is read from the JSON
        // answer.
        long id = BusProbe.call(backend.port(), "POST", "vehicle", token, "{\"registrationPlate\":\"XYZ9K88\"}").get("id").getAsLong();

        VehicleLookupResult change = new VehicleLookupResult(id, new VehicleBody("12345678901", "SP", ""));
        EventBus.getDefault().post(change);
        VehicleLoadedEvent loaded = probe.await(VehicleLoadedEvent.class, 5000);
        assertNotNull(loaded);
        assertEquals(change, loaded.getRequest());
        // Only the renavam and the state come back set; the owner's document stays null.
        assertEquals("12345678901", loaded.vehicle.getRenavam());
        assertNull(loaded.vehicle.getOwnersDocument());
        // The answer is also stored locally, so UserSession.getVehicleById finds the new state.
        assertEquals("SP", UserSession.getVehicleById(id, "id").getState());

        // An id 1000 above the created one is unknown to the backend, so the answer is
        // VehicleRequestError with HTTP 404.
        VehicleLookupResult unknown = new VehicleLookupResult(id + 1000, new VehicleBody("1", "RJ", null));
        EventBus.getDefault().post(unknown);
        VehicleRequestError failed = probe.await(VehicleRequestError.class, 5000);
        assertNotNull(failed);
        assertEquals(unknown, failed.request);
        assertEquals(404, failed.response.code());
    }
}
