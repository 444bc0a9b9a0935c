package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import br.com.dormerix.zonaazul.utils.ViewUtils;
import config.TrafficRestrictionData;
import org.json.JSONObject;

import app.core5.CityResolver;
import app.core5.UserSession;
import app.events.ListEventC;
import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** Home (issue 7, job 1): after log-in the home loads the selected vehicle's cards for the city. */
@RunWith(RobolectricTestRunner.class)
public class MainPlusActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;
    private Vehicle vehicle;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"type\":\"CAR\"}").get("id").getAsLong();
        vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setType("CAR");
        vehicle.setRegistrationPlate("ABC1D23");
        CityResolver.saveCity(new City("1", "São Paulo", "SAO", "SP"));
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        ViewUtils.remoteValues = new JSONObject();
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(DashboardVehicle.class).findAll().deleteAllFromRealm();
            r.where(City.class).findAll().deleteAllFromRealm();
        });
        realm.close();
        backend.stop();
    }

    /** The home as a log-in opens it (BaseAuthActivity: createHomeIntent, a new task). */
    private ActivityController<MainPlusActivity> openHome() {
        Intent home = new Intent().setClassName(RuntimeEnvironment.getApplication(), "br.com.dormerix.zonaazul.activity.MainPlusActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return Robolectric.buildActivity(MainPlusActivity.class, home).setup();
    }

    @Test
    public void theSelectedVehiclesCardsLoadForTheCity() throws Exception {
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        MainPlusActivity home = openHome().get();
        assertNotNull(probe.await(ListEventC.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, home.getDashboardAdapter().getItemCount());
        Dashboard card = home.getDashboardAdapter().getDashboards().get(0);
        assertEquals("ABC1D23", card.getTitle());
        assertEquals("INACTIVE", card.getStatus());
        assertEquals(1, UserSession.getDashboards(vehicle.getId()).size());
    }

    @Test
    public void aLiveActivationIsRefreshedEverySecond() throws Exception {
        vehicle.setActivation(new Activation(7L, "ACTIVE", new Date(), 3600L, null));
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        ActivityController<MainPlusActivity> controller = openHome();
        MainPlusActivity home = controller.get();
        assertNotNull(probe.await(ListEventC.class, 5000));
        assertTrue(home.handler.hasCallbacks(home.refreshRunnable));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.handler.hasCallbacks(home.refreshRunnable));

        controller.pause().stop();
        assertFalse(home.handler.hasCallbacks(home.refreshRunnable));
    }

    /**
     * Job 5: the restriction card of a São Paulo vehicle tells, for a plate barred today, until when
     * the restriction holds (here a period that runs all day); on a weekend nothing is barred.
     */
    @Test
    public void theRestrictionCardWarnsOfThePlatesDay() throws Exception {
        ViewUtils.remoteValues = new JSONObject().put("traffic_restriction_hours", "00:00,23:59,23:59,23:59");
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        boolean weekday = day >= Calendar.MONDAY && day <= Calendar.FRIDAY;
        String ending = weekday ? TrafficRestrictionData.weekDays.get(day - Calendar.MONDAY).getPlateEndings().get(0) : "1";
        String plate = "SPX1D2" + ending;
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"" + plate + "\",\"state\":\"SP\"}").get("id").getAsLong();
        Vehicle paulista = new Vehicle();
        paulista.setId(id);
        paulista.setRegistrationPlate(plate);
        paulista.setState("SP");
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), paulista);

        MainPlusActivity home = openHome().get();
        assertNotNull(probe.await(ListEventC.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();

        Dashboard card = home.getDashboardAdapter().getDashboards().get(1);
        assertEquals("TRAFFIC_RESTRICTION", card.getId());
        if (weekday && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE) < 23 * 60 + 59) {
            assertEquals("TODAY_ACTIVE_EARLY", card.getStatus());
            assertEquals("Rodízio em vigor até 23:59", card.getSubtitle());
        } else if (!weekday) {
            assertEquals(null, card.getStatus());
            assertEquals("de veículos", card.getSubtitle());
        }
    }
}
