/*
 * Robolectric tests of the home, MainPlusActivity, and the screens it opens, against a
 * BackendStub. setUp signs up a user, registers ABC1D23 on the backend, builds a matching
 * in-memory Vehicle with that id, saves São Paulo as the city and opens a BusProbe; most tests
 * save a vehicle into UserSession and then open the home and wait for ListEventC before reading
 * cards. Screens registered through opened() are torn down after each test, followed by resetting
 * remote values and deleting the Realm vehicles, dashboard vehicles and cities. The static helpers
 * follow, tapCard, sheetRows and plate drive the home's links, cards and lists, and follow is also
 * used by other test classes.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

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
import br.com.dormerix.zonaazul.ScreenText;

/** Home: after log-in the home loads the selected vehicle's cards for the city. */
@RunWith(RobolectricTestRunner.class)
public class MainPlusActivityTest {

    /**
     * Started on DEFAULT_PORT in setUp and stopped last in tearDown.
     */
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;
    /**
     * Carries the backend id of ABC1D23, so card extras can be compared with it by id.
     */
    private Vehicle vehicle;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        // Registers the vehicle on the backend first, so the home's card request knows it.
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"type\":\"CAR\"}").get("id").getAsLong();
        vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setType("CAR");
        vehicle.setRegistrationPlate("ABC1D23");
        // The home loads its cards for this saved city.
        CityResolver.saveCity(new City("1", "São Paulo", "SAO", "SP"));
        probe = new BusProbe();
    }

    /** The screens a test opened, destroyed after it. */
    private final List<ActivityController<?>> screens = new java.util.ArrayList<>();

    /**
     * Registers a screen for tearDown and returns it, so calls can be chained.
     */
    private <T extends android.app.Activity> ActivityController<T> opened(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    @After
    public void tearDown() {
        // Screens are destroyed before the data they read is deleted below.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        // ViewUtils.remoteValues is static and the restriction test replaces it, so it is reset
        // here to keep that value out of later tests.
        ViewUtils.remoteValues = new JSONObject();
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        // Deleting inside one transaction clears the Realm rows the home stored, so the next test
        // starts without them.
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
        // The class is set by name and flagged NEW_TASK and CLEAR_TASK, as a log-in launches the
        // home; setup then takes it through create, start and resume.
        Intent home = new Intent().setClassName(RuntimeEnvironment.getApplication(), "br.com.dormerix.zonaazul.activity.MainPlusActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return Robolectric.buildActivity(MainPlusActivity.class, home).setup();
    }

    @Test
    public void theSelectedVehiclesCardsLoadForTheCity() throws Exception {
        // The vehicle is saved before the home opens, so the home loads this vehicle's cards.
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        MainPlusActivity home = openHome().get();
        // ListEventC signals that the cards arrived; idling afterwards lets the adapter receive
        // them.
        assertNotNull(probe.await(ListEventC.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();

        // The backend returns 15 cards, and the home keeps the same 15 in UserSession under the
        // vehicle's id.
        assertEquals(15, home.getDashboardAdapter().getItemCount());
        Dashboard card = home.getDashboardAdapter().getDashboards().get(0);
        assertEquals("ABC1D23", card.getTitle());
        // The first card is the parking card titled with the plate; it is INACTIVE because setUp
        // gave the vehicle no activation.
        assertEquals("INACTIVE", card.getStatus());
        assertEquals(15, UserSession.getDashboards(vehicle.getId()).size());
    }

    @Test
    public void aLiveActivationIsRefreshedEverySecond() throws Exception {
        // An ACTIVE activation with id 7 that starts now makes the home start its refresh loop.
        vehicle.setActivation(new Activation(7L, "ACTIVE", new Date(), 3600L, null));
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        ActivityController<MainPlusActivity> controller = openHome();
        MainPlusActivity home = controller.get();
        assertNotNull(probe.await(ListEventC.class, 5000));
        assertTrue(home.handler.hasCallbacks(home.refreshRunnable));
        // After one simulated second the runnable is still queued, so it has run and posted itself
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.handler.hasCallbacks(home.refreshRunnable));
        // The parked vehicle's parking card opens its activation.
        Intent opened = tapCard(home, "ZONA_AZUL");
        assertEquals(ActivationDetailActivity.class.getName(), opened.getComponent().getClassName());
        // -1 is the fallback when the extra is missing, so this checks that the card passed the
        // activation's id.
        assertEquals(7L, opened.getLongExtra("activationId", -1));

        // Pausing and stopping the home must remove the queued refresh.
        controller.pause().stop();
        assertFalse(home.handler.hasCallbacks(home.refreshRunnable));
    }

    /**
     * Job 5: the restriction card of a São Paulo vehicle tells, for a plate barred today, until when
     * the restriction holds (here a period that runs all day); on a weekend nothing is barred.
     */
    @Test
    public void theRestrictionCardWarnsOfThePlatesDay() throws Exception {
        // Sets the restriction hours the card reads from remote values; the weekday assertions
        // below expect "Rodízio em vigor até 23:59".
        ViewUtils.remoteValues = new JSONObject().put("traffic_restriction_hours", "00:00,23:59,23:59,23:59");
        // Calendar numbers the days SUNDAY=1 to SATURDAY=7, so MONDAY to FRIDAY is 2 to 6, and day
        // - MONDAY indexes weekDays, e.g. Wednesday (4) gives index 2.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        boolean weekday = day >= Calendar.MONDAY && day <= Calendar.FRIDAY;
        // On a weekday the plate ends in one of that day's endings, e.g. Monday's first ending, 1,
        // gives "SPX1D21"; on a weekend any ending serves, since no plate is barred.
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

        // The restriction card is expected second in the list, right after the parking card.
        Dashboard card = home.getDashboardAdapter().getDashboards().get(1);
        assertEquals("TRAFFIC_RESTRICTION", card.getId());
        // Minutes into the day, e.g. 14:30 gives 870, which is below 1439 (23:59). At exactly
        // 23:59 on a weekday neither branch checks the status.
        if (weekday && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE) < 23 * 60 + 59) {
            assertEquals("TODAY_ACTIVE_EARLY", card.getStatus());
            assertEquals("Rodízio em vigor até 23:59", card.getSubtitle());
        } else if (!weekday) {
            assertEquals(null, card.getStatus());
            assertEquals("de veículos", card.getSubtitle());
        }
        Intent opened = tapCard(home, "TRAFFIC_RESTRICTION");
        assertEquals(TrafficRestrictionActivity.class.getName(), opened.getComponent().getClassName());

        // "Rodízio da semana" lists the five weekdays with their endings, the plate's day marked.
        TrafficRestrictionActivity restriction = opened(Robolectric.buildActivity(TrafficRestrictionActivity.class, opened)).setup().get();
        // Expanding shows the week's list; measuring and laying it out at 1080 by 5000 gives each
        // of the five rows a view holder and a height.
        restriction.binding.expandButton.performClick();
        RecyclerView days = restriction.binding.expandableContent;
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 5000);
        assertEquals(5, days.getAdapter().getItemCount());
        String[] shown = {"Segunda-feira 1 e 2", "Terça-feira 3 e 4", "Quarta-feira 5 e 6", "Quinta-feira 7 e 8", "Sexta-feira 9 e 0"};
        for (int i = 0; i < 5; i++) {
            View row = days.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(row.getHeight() > 0);
            // Child 0 holds the day and child 1 its endings, e.g. "Segunda-feira" and "1 e 2" make
            // "Segunda-feira 1 e 2".
            assertEquals(shown[i], plate(row) + " " + ((android.widget.TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText());
            // Only today's row is selected; on a weekend the test expects Monday's row, index 0.
            assertEquals(i == (weekday ? day - Calendar.MONDAY : 0), row.isSelected());
        }
    }

    /** Lays the card list out whole and taps the view of the card [id]; returns the screen it opened (null: none). */
    static Intent tapCard(MainPlusActivity home, String id) {
        // Lays the list out 20000 pixels tall so every card has a view holder;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        RecyclerView list = home.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<Dashboard> cards = home.getDashboardAdapter().getDashboards();
        for (int i = 0; i < cards.size(); i++) {
            // Clicks every card whose id matches; the screen the click started, if any, is then
            // taken from the started-activity queue.
            if (id.equals(cards.get(i).getId())) list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        return shadowOf(home).getNextStartedActivity();
    }

    /** Each of the stand-in's cards opens its feature's first screen for the selected vehicle. */
    @Test
    public void eachCardOpensItsFeaturesScreen() throws Exception {
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        MainPlusActivity home = openHome().get();
        assertNotNull(probe.await(ListEventC.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();

        // Card id and the expected screen's class name under the activity package; INSURER and
        // INSURANCE both open the same dashboard.
        String[][] screens = {
            {"ZONA_AZUL", "ActivationActivity"}, {"TAXES", "VehicleTaxesDashboardActivity"},
            {"FUEL", "fuel.FuelDashboardActivity"}, {"TAG", "tag.TagDashboardActivity"}, {"TOLL", "TollPlannerActivity"},
            {"INSURER", "insurer.insurance.InsurerDashboardActivity"}, {"CAR_VALUATION", "VehicleMarketValueActivity"},
            {"MAINTENANCE", "MaintenanceDashboardActivity"}, {"ESTAPAR", "EstaparDashboardActivity"},
            {"DEALERSHIPS", "DealershipsBrandActivity"}, {"PREBOOKING", "booking.BookingDashboardActivity"},
            {"MAGAZINE", "magazine.MagazineHomeActivity"}, {"MONTHLY_PARKING", "parking.monthly.ParkingMonthlyOnboardingActivity"},
            {"FIND_PARKING", "ParkingGaragesActivity"}, {"INSURANCE", "insurer.insurance.InsurerDashboardActivity"},
        };
        for (String[] screen : screens) {
            Intent opened = tapCard(home, screen[0]);
            // The card id is the assertion message, so a failure names the card.
            assertEquals(screen[0], "br.com.dormerix.zonaazul.activity." + screen[1], opened.getComponent().getClassName());
            // Every card passes the selected vehicle under VEHICLE_EXTRA; the test compares ids.
            assertEquals(vehicle.getId(), ((Vehicle) opened.getParcelableExtra("VEHICLE_EXTRA")).getId());
        }

        // A card the app has no screen for opens its link, or nothing without one.
        Dashboard battery = new Dashboard();
        battery.setId("BATTERY");
        Dashboard external = new Dashboard();
        external.setId("PARTNER");
        external.setType("EXTERNAL");
        external.setUrl("https://example.com/offer");
        home.getDashboardAdapter().setItems(java.util.Arrays.asList(battery, external));
        assertEquals(null, tapCard(home, "BATTERY"));
        // The external card's intent carries its URL as data.
        assertEquals(Uri.parse("https://example.com/offer"), tapCard(home, "PARTNER").getData());
    }

    /** The DEALERSHIPS card lists the backend's brands, each row showing its name; a tapped brand is the screen's answer. */
    @Test
    public void theDealershipsCardListsTheBrandsAndATappedOneIsPicked() throws Exception {
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        MainPlusActivity home = openHome().get();
        assertNotNull(probe.await(ListEventC.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        // The brands screen is built from the intent the DEALERSHIPS card started.
        ActivityController<DealershipsBrandActivity> controller = Robolectric.buildActivity(DealershipsBrandActivity.class, tapCard(home, "DEALERSHIPS")).setup();
        DealershipsBrandActivity brands = controller.get();
        // The three brands load from the backend asynchronously, so the count is awaited.
        assertTrue(ScreenText.until(() -> brands.adapter.getItemCount() == 3));
        RecyclerView list = brands.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        String[] names = {"Volkswagen", "Fiat", "Chevrolet"};
        // plate() reads a row's first text view, which on a brand row holds the brand's name.
        for (int i = 0; i < names.length; i++) assertEquals(names[i], plate(list.findViewHolderForAdapterPosition(i).itemView));

        // Tapping position 1, Fiat, finishes the screen with RESULT_OK and the brand under
        // VEHICLE_BRAND_EXTRA.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(brands.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(brands).getResultCode());
        assertEquals("Fiat", shadowOf(brands).getResultIntent().<br.com.dormerix.zonaazul.model.VehicleBrand>getParcelableExtra("VEHICLE_BRAND_EXTRA").getBrand());
        // Destroyed here because this controller was not registered through opened().
        controller.destroy();
    }

    /**
     * The products submenu's tag credit hands the home its link, which opens the tag
     * dashboard; for each of two plates, the recharge opens once the dashboard loaded.
     */
    @Test
    public void aProductsLinkOpensTheTagRecharge() throws Exception {
        // A second backend vehicle; only its id and plate are set in memory.
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(), "{\"registrationPlate\":\"XYZ9K87\",\"type\":\"CAR\"}").get("id").getAsLong();
        Vehicle other = new Vehicle();
        other.setId(id);
        other.setRegistrationPlate("XYZ9K87");
        // Each pass saves the car into UserSession first, so the home, the tag dashboard and its
        // recharge act on that car.
        for (Vehicle car : new Vehicle[] {vehicle, other}) {
            UserSession.saveVehicle(RuntimeEnvironment.getApplication(), car);
            // follow turns the products link into the screen the home starts for it.
            SubMenuProductActivity products = opened(Robolectric.buildActivity(SubMenuProductActivity.class, follow("zul-digital://products"))).setup().get();
            assertTrue(ScreenText.until(() -> ScreenText.of(products).contains("Recarga da TAG")));
            assertTrue(ScreenText.click(products, "Recarga da TAG"));
            // Building the home from the intent the products screen started makes the home start
            // the tag dashboard right away.
            MainPlusActivity home = opened(Robolectric.buildActivity(MainPlusActivity.class, shadowOf(products).getNextStartedActivity())).setup().get();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals("br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity", opened.getComponent().getClassName());
            // The dashboard receives the current car's plate under "registrationPlate".
            assertEquals(car.getRegistrationPlate(), opened.getStringExtra("registrationPlate"));
            android.app.Activity dashboard = opened(Robolectric.buildActivity(br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity.class, opened)).setup().get();
            // The dashboard has loaded once it shows the plate and "Recarregar"; only then is the
            // recharge start checked.
            assertTrue(ScreenText.until(() -> ScreenText.of(dashboard).containsAll(java.util.Arrays.asList(car.getRegistrationPlate(), "Recarregar"))));
            assertEquals("br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity", shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** An app link (as the support centre follows it) reaches the home through the manifest and opens its feature. */
    @Test
    public void anAppLinkReachesTheHomeAndOpensItsFeature() throws Exception {
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        // setPackage limits resolution to this app, so resolveActivity checks the manifest's link
        // mapping.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zul-digital://fuel/control"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainPlusActivity.class.getName(), handler.activityInfo.name);

        // The resolved class is set explicitly, so the home is built with the link's data, as
        // Android would deliver it.
        MainPlusActivity home = Robolectric.buildActivity(MainPlusActivity.class, link.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name)).setup().get();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity", opened.getComponent().getClassName());
        // The link's path, "control", reaches the fuel dashboard inside the SCHEME_LAUNCHER_FUEL
        // bundle.
        assertEquals("control", opened.getBundleExtra("SCHEME_LAUNCHER_FUEL").getString("path"));
    }

    /** App links open the screens no first-commit line opens, with the ids they read under their own names. */
    @Test
    public void appLinksOpenTheScreensNothingElseOpens() throws Exception {
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        String screen = "br.com.dormerix.zonaazul.activity.";
        // Each row holds the link, the expected screen, the extra's key (null to skip the check)
        // and its expected value as text.
        String[][] links = {
                {"zul-digital://history", screen + "HistoryActivity", null, null},
                {"zul-digital://regularize", screen + "parking.regularize.RegularizeActivity", "registrationPlate", "ABC1D23"},
                {"zul-digital://cancel-purchase/order/cancel/42", screen + "CancelPurchaseActivity", "orderId", "42"},
                {"zul-digital://monthly-cancellation/credential/cancel/7", screen + "parking.monthly.ParkingMonthlyCancellationActivity", "credentialId", "7"},
                {"zul-digital://help/faq/category/PAYMENTS", screen + "SubMenuHelpActivity", "category", "PAYMENTS"},
                {"zul-digital://club/offer/content/FAKE_DOOR_B", screen + "clube.ClubeDashboardActivity", "content", "FAKE_DOOR_B"},
                {"zul-digital://insurer-form", screen + "insurer.insurance.InsurerFormActivity", null, null},
        };
        // Each link gets a fresh home; the link itself is the assertion message.
        for (String[] l : links) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(l[0])).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
            assertEquals(l[0], MainPlusActivity.class.getName(), handler.activityInfo.name);
            MainPlusActivity home = Robolectric.buildActivity(MainPlusActivity.class, link.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name)).setup().get();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(l[0], l[1], opened.getComponent().getClassName());
            // String.valueOf compares number and text extras alike, e.g. orderId 42 against "42".
            if (l[2] != null) assertEquals(l[0], l[3], String.valueOf(opened.getExtras().get(l[2])));
        }
    }

    /**
     * The screen the home opens for the app's link [link], handed to it as the manifest hands it a
     * link; the home is closed again. For the tests of the screens that only links reach.
     */
    public static Intent follow(String link) {
        // Resolves the link to the manifest's handler, builds the home with it, and takes the
        // first screen the home started, or null when it started none.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        ActivityController<MainPlusActivity> home = Robolectric.buildActivity(MainPlusActivity.class,
                intent.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name)).setup();
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        // The home is destroyed before returning, so only the returned intent outlives this call.
        home.pause().stop().destroy();
        return opened;
    }

    /** The vehicle sheet's list laid out whole: its rows, the vehicles' and then the add-vehicle footer. */
    public static List<View> sheetRows(MainPlusActivity home) {
        // Lays the sheet's list out 5000 pixels tall so each position, the footer included, has a
        // view holder to return.
        RecyclerView list = home.getVehicleSheet().binding.vehicleList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    /** The text a row shows: a sheet row's plate, a brand row's name. */
    public static String plate(View row) {
        // Expects the row to be a ViewGroup whose first child is a TextView.
        return ((android.widget.TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().toString();
    }

    /**
     * The plate opens the vehicle sheet; a picked vehicle becomes the home's, and the sheet's footer adds one.
     * Each row shows its vehicle's plate, the selected one marked.
     */
    @Test
    public void thePlateOpensTheVehicleSheetToPickOrAddAVehicle() throws Exception {
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        long otherId = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"XYZ9K87\",\"type\":\"CAR\"}").get("id").getAsLong();
        Vehicle other = new Vehicle();
        other.setId(otherId);
        other.setRegistrationPlate("XYZ9K87");
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), other);
        // Both vehicles are saved and the first is selected, so the sheet lists two vehicles with
        // ABC1D23 marked.
        UserSession.selectVehicle(RuntimeEnvironment.getApplication(), vehicle);
        MainPlusActivity home = openHome().get();
        assertNotNull(probe.await(ListEventC.class, 5000));

        // Tapping the summary sets the sheet's open flag.
        home.getBinding().summaryView.performClick();
        assertTrue(home.getVehicleSheet().open);
        List<View> rows = sheetRows(home);
        assertEquals("ABC1D23", plate(rows.get(0)));
        assertEquals("XYZ9K87", plate(rows.get(1)));
        assertTrue(rows.get(0).isSelected());
        assertFalse(rows.get(1).isSelected());
        rows.get(1).performClick();
        // Advances the looper 300 ms so the delayed switch to the picked vehicle is applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Long.valueOf(otherId), home.vehicle.getId());
        // Runs the data binding now, so the plate view already shows the new vehicle.
        home.getBinding().executePendingBindings();
        assertEquals("XYZ9K87", home.getBinding().plateView.getText().toString());

        home.getBinding().summaryView.performClick();
        rows = sheetRows(home);
        // Reopened, the sheet marks the newly picked vehicle.
        assertFalse(rows.get(0).isSelected());
        assertTrue(rows.get(1).isSelected());
        // With two vehicles the footer is row 2; its add button opens vehicle registration once
        // the looper is advanced.
        rows.get(2).findViewById(br.com.jalravo.ssa.R.id.add_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent register = shadowOf(home).getNextStartedActivity();
        assertEquals("br.com.dormerix.zonaazul.activity.RegisterVehicleActivity", register.getComponent().getClassName());
    }

    /** Whether the home, as it opens, comes to show the parking card with the badge [expected] (null: none). */
    private boolean parkingBadgeShows(String expected) throws Exception {
        // Opens a fresh home, registered for tearDown, and repeats the check through
        // ScreenText.until until it holds.
        MainPlusActivity home = opened(openHome()).get();
        return ScreenText.until(() -> {
            RecyclerView list = home.recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            List<Dashboard> cards = home.getDashboardAdapter().getDashboards();
            // cards is null before the home has data, and a card without a view holder is skipped;
            // either way the pass returns false and is tried again.
            for (int i = 0; cards != null && i < cards.size(); i++) {
                RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(i);
                if (card != null && "ZONA_AZUL".equals(cards.get(i).getId())) {
                    android.widget.TextView badge = card.itemView.findViewById(br.com.jalravo.ssa.R.id.dashboard_badge);
                    // A hidden badge counts as null, so expected "1" needs a visible "1", and
                    // expected null needs the badge not VISIBLE.
                    return java.util.Objects.equals(expected, badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null);
                }
            }
            return false;
        });
    }

    /** The products link's parking credits, as the user opens them from the home. */
    private ProductListActivity parkingCredits() throws Exception {
        // Reaches the parking credits the way a user does: the products link, then a tap on
        // "Créditos de estacionamento"; both screens are registered for tearDown.
        SubMenuProductActivity menu = opened(Robolectric.buildActivity(SubMenuProductActivity.class, follow("zul-digital://products"))).setup().get();
        assertTrue(ScreenText.until(() -> ScreenText.of(menu).contains("Créditos de estacionamento")));
        assertTrue(ScreenText.click(menu, "Créditos de estacionamento"));
        ProductListActivity list = opened(Robolectric.buildActivity(ProductListActivity.class, shadowOf(menu).getNextStartedActivity())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * A credit order left waiting for its payment (a Pix, then a bank slip) flags the
     * parking card, and the products screen's pending order reopens its payment screen; once the
     * payer's bank paid it, neither shows.
     */
    @Test
    public void anOrderLeftWaitingFlagsTheParkingCardAndReopensUntilPaid() throws Exception {
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        // Each payment type is paired with the screen that a pending order of that type reopens.
        String[][] ways = {{"PIX", PixPaymentActivity.class.getName()}, {"BANKSLIP", PendingBankSlipActivity.class.getName()}};
        for (String[] way : ways) {
            // With approval off, the new order stays waiting for payment.
            backend.setPaymentsApproved(false);
            long id = BusProbe.call(backend.port(), "POST", "order", user.getToken(), "{\"amount\":5,\"paymentType\":\"" + way[0] + "\"}").get("id").getAsLong();
            // One pending order shows the badge "1" on the parking card.
            assertTrue(parkingBadgeShows("1"));
            ProductListActivity list = parkingCredits();
            assertTrue(ScreenText.until(() -> ScreenText.of(list).contains("Você tem um pedido pendente")));
            list.binding.pendingOrderView.getRoot().performClick();
            Intent reopened = shadowOf(list).getNextStartedActivity();
            assertEquals(way[1], reopened.getComponent().getClassName());
            // The reopened screen receives the same order under "pendingOrder".
            assertEquals(id, (long) ((br.com.dormerix.zonaazul.model.Order) reopened.getParcelableExtra("pendingOrder")).getId());

            // The payer's bank pays it (the billing settles it as its status is read).
            backend.setPaymentsApproved(true);
            BusProbe.call(backend.port(), "GET", "checkout/status/CAD/" + id, user.getToken(), null);
            // Once paid, the badge is hidden again on a freshly opened home.
            assertTrue(parkingBadgeShows(null));
            ProductListActivity paid = parkingCredits();
            ScreenText.frames(100);
            // After frames are run, the pending-order text must be absent; absence cannot be
            // awaited, so it is checked once.
            assertFalse(ScreenText.of(paid).contains("Você tem um pedido pendente"));
        }
    }

    /** The signed-in user's balance button shows and opens the balance. */
    @Test
    public void theBalanceButtonOpensTheBalance() throws Exception {
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        MainPlusActivity home = openHome().get();
        // The action button shows for the signed-in user set up in setUp, and tapping it starts
        // BalanceDashboardActivity.
        assertEquals(View.VISIBLE, home.getBinding().actionButton.getVisibility());
        home.getBinding().actionButton.performClick();
        assertEquals(BalanceDashboardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
