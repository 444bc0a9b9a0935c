/*
 * Checks the fuel-control requests over the default EventBus. In order they load the questions for
 * a fuel, save a fueling, list the plate's dashboard, delete the fueling and list again, and try a
 * save for a plate the user lacks. Setup signs a user up and registers plate ABC1D23 by a direct
 * HTTP call, and the saves and listings name that plate. Each step depends on the server state
 * left by the one before, so their order matters.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.dormerix.zonaazul.model.FuelControlBody;
import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.dormerix.zonaazul.model.Fueling;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The fuel control as the app runs it: request events, App's MonthlyParkingHandler, FuelingApi,
 * the backend stand-in, and FuelingCallback's answer events.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthlyParkingHandlerTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        probe = new BusProbe();
        String token = BusProbe.signUp(backend.port(), "ana@example.com").getToken();
        BusProbe.call(backend.port(), "POST", "vehicle", token, "{\"registrationPlate\":\"ABC1D23\",\"model\":\"Gol\"}");
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    public void registersListsAndDeletesAFueling() throws Exception {
        FuelQuestionsEvent questions = new FuelQuestionsEvent("gasoline");
        EventBus.getDefault().post(questions);
        FuelQuestionsLoaded asked = probe.await(FuelQuestionsLoaded.class, 5000);
        assertEquals(questions, asked.tag);
        // The list's elements are not typed as FuelQuestion, so the first one is cast before its
        // field is read.
        assertEquals("liters", ((FuelQuestion) asked.questions.get(0)).getField());

        FuelControlBodyEvent save = new FuelControlBodyEvent(
                new FuelControlBody("ABC1D23", "gasoline", null, Map.of("liters", 30.5, "value", 180.0)));
        EventBus.getDefault().post(save);
        assertEquals(save, probe.await(FuelControlSaved.class, 5000).tag);

        // Lists the dashboard for plate ABC1D23; the 0 is passed as is.
        EventBus.getDefault().post(new IntStringHolder(0, "ABC1D23"));
        Fueling fueling = probe.await(FuelControlDashboardLoaded.class, 5000).dashboard.getItems().get(0);
        // The first item is the fueling just saved, still holding the 30.5 liters it was given.
        assertEquals(30.5, fueling.getLiters(), 0.001);

        EventBus.getDefault().post(new DeleteFuelControlEvent(fueling.getId()));
        // Deletion answers with a bare SimpleEvent, so only its arrival is checked.
        assertNotNull(probe.await(SimpleEvent.class, 5000));
        EventBus.getDefault().post(new IntStringHolder(0, "ABC1D23"));
        // Listing again after the delete returns no items, which shows the deletion reached the
        // server.
        assertTrue(probe.await(FuelControlDashboardLoaded.class, 5000).dashboard.getItems().isEmpty());

        // A plate that is not the user's is refused, and the screen gets the failure.
        FuelControlBodyEvent foreign = new FuelControlBodyEvent(
                new FuelControlBody("XYZ9Z99", "gasoline", null, Map.of("liters", 1, "value", 6)));
        EventBus.getDefault().post(foreign);
        FailureEvent failure = probe.await(FailureEvent.class, 5000);
        assertEquals(foreign, failure.request);
        // 404 is the server's answer for a plate not registered to the user.
        assertEquals(404, failure.response.code());
    }
}
