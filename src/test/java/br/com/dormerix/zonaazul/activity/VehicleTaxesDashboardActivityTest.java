package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.events.TicketsResult;
import app.ui.ActionRunner;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.debits.CheckPriceActivity;
import br.com.dormerix.zonaazul.view.compose.HeaderTaxesDashboard;
import br.com.jalravo.ssa.R;

import br.com.dormerix.zonaazul.model.SubmenuDashboard;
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

/**
 * The taxes hub: opened for the selected vehicle, it asks TicketEventHandler for the
 * plate's tickets, shows what is owed as its header and the services below, and a route extra opens
 * that service's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleTaxesDashboardActivityTest {

    static final String PLATE = "ABC1D23";
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;
    private Vehicle vehicle;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        vehicle = storedVehicle(backend, user, PLATE);
        probe = new BusProbe();
    }

    /** A vehicle registered on the stand-in and kept in the session store, as a log-in does. */
    static Vehicle storedVehicle(BackendStub backend, User user, String plate) throws Exception {
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"" + plate + "\",\"type\":\"CAR\"}").get("id").getAsLong();
        Vehicle v = new Vehicle();
        v.setId(id);
        v.setType("CAR");
        v.setRegistrationPlate(plate);
        v.setState("SP");
        v.setRenavam("12345678901");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(v));
        realm.close();
        return v;
    }

    @After
    public void tearDown() {
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(br.com.dormerix.zonaazul.model.City.class).findAll().deleteAllFromRealm();
        });
        realm.close();
        backend.stop();
    }

    @Test
    public void theVehiclesDebtsLoadAndTheRouteOpensItsService() throws Exception {
        backend.addVehicleDebt(PLATE, "IPVA", "IPVA 2026", "100.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleTaxesDashboardActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle).putExtra("route", "ipva");
        VehicleTaxesDashboardActivity screen = Robolectric.buildActivity(VehicleTaxesDashboardActivity.class, intent).setup().get();
        TicketsResult result = probe.await(TicketsResult.class, 5000);
        assertNotNull(result);
        assertFalse(screen.isFinishing());

        assertEquals("Total a pagar R$ 100,00", result.tickets.get(0).getTitle());
        assertEquals(1, screen.getAdapter().getHeaderCount());
        SubmenuDashboard ipva = (SubmenuDashboard) screen.getAdapter().getItem(0);
        assertEquals("IPVA: 1 débito, R$ 100,00 a pagar", ipva.getTitle());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity", opened.getComponent().getClassName());
    }

    /** The TOTAL_DEBTS card becomes the list's header widget; its tap opens licensing with every debt listed. */
    @Test
    public void theTotalDebtsHeaderOpensLicensingForAllDebts() throws Exception {
        backend.addVehicleDebt(PLATE, "LICENSING", "Licenciamento 2026", "40.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleTaxesDashboardActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        VehicleTaxesDashboardActivity screen = Robolectric.buildActivity(VehicleTaxesDashboardActivity.class, intent).setup().get();
        assertNotNull(probe.await(TicketsResult.class, 5000));
        shadowOf(screen.getMainLooper()).idle();

        // The list's first row, as the list creates and binds it (the window is not drawn here).
        RecyclerView list = screen.findViewById(R.id.list);
        RecyclerView.ViewHolder row = screen.getAdapter().onCreateViewHolder(list, screen.getAdapter().getItemViewType(0));
        screen.getAdapter().onBindViewHolder(row, 0);
        HeaderTaxesDashboard header = row.itemView.findViewById(R.id.header_widget);
        assertEquals("Total a pagar R$ 40,00", header.state.getValue().getTitle());

        new ActionRunner(header, 28).invoke();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity", opened.getComponent().getClassName());
        assertTrue(opened.getBundleExtra("routeNotification").getBoolean("TOTAL_DEBTS"));
    }

    /**
     * Opened from the home's taxes link, the hub's service rows say what each owes,
     * counting the plate's open debts (two fines, the CRLV held back by them; another plate owes
     * nothing); a tapped service row (type TAXES, no url) opens its screen through the hub's routes.
     */
    @Test
    public void theServiceRowsSayWhatThePlateOwesAndOpenTheirScreens() throws Exception {
        backend.addVehicleDebt(PLATE, "FINES", "Excesso de velocidade", "130.16");
        backend.addVehicleDebt(PLATE, "FINES", "Estacionamento proibido", "1195.23");
        Vehicle other = storedVehicle(backend, user, "DEF4G56");
        app.core5.CityResolver.saveCity(new br.com.dormerix.zonaazul.model.City("1", "São Paulo", "SAO", "SP"));
        String[][] rows = {
                {"Total a pagar R$ 1.325,39", "IPVA: nenhum débito", "Licenciamento: nenhum débito",
                        "Multas: 2 débitos, R$ 1.325,39 a pagar", "CRLV: 2 débitos, R$ 1.325,39 a pagar"},
                {"Total a pagar R$ 0,00", "IPVA: nenhum débito", "Licenciamento: nenhum débito", "Multas: nenhum débito", "CRLV: nenhum débito"}};
        for (int p = 0; p < 2; p++) {
            app.core5.UserSession.selectVehicle(RuntimeEnvironment.getApplication(), p == 0 ? vehicle : other);
            Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("zul-digital://taxes"))
                    .setClassName(RuntimeEnvironment.getApplication(), MainPlusActivity.class.getName());
            org.robolectric.android.controller.ActivityController<MainPlusActivity> home = Robolectric.buildActivity(MainPlusActivity.class, link).setup();
            org.robolectric.android.controller.ActivityController<VehicleTaxesDashboardActivity> hub = Robolectric.buildActivity(
                    VehicleTaxesDashboardActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
            VehicleTaxesDashboardActivity screen = hub.get();
            assertEquals(rows[p][0], probe.await(TicketsResult.class, 5000).tickets.get(0).getTitle());
            // The frames draw the list as the user sees it.
            shadowOf(screen.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            RecyclerView list = screen.findViewById(R.id.list);
            for (int i = 1; i < rows[p].length; i++) {
                rowTitled(list, rows[p][i]);
            }
            if (p == 0) {
                rowTitled(list, rows[0][4]).performClick();
                assertEquals("br.com.dormerix.zonaazul.activity.VehicleCRLVActivity",
                        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                rowTitled(list, rows[0][3]).performClick();
                org.robolectric.shadows.ShadowActivity.IntentForResult fines = shadowOf(screen).getNextStartedActivityForResult();
                assertEquals("br.com.dormerix.zonaazul.activity.VehicleFinesActivity", fines.intent.getComponent().getClassName());
                assertEquals(201, fines.requestCode);
            }
            hub.pause().stop().destroy();
            home.pause().stop().destroy();
        }
    }

    /**
     * The link zul-digital://taxes/renavam opens the RENAVAM sheet for a plate with
     * none; its RENAVAM field shows for a state the app's start configured (SP) and not for another (RJ).
     * A plate typed as the RENAVAM is refused; the typed RENAVAM becomes the vehicle's and is asked for.
     */
    @Test
    public void theRenavamSheetAsksForItInTheListedStatesOnly() throws Exception {
        for (String[] plate : new String[][] {{"DEF4G56", "SP", "11111111111"}, {"GHI7J89", "RJ", "22222222222"}}) {
            Vehicle v = storedVehicle(backend, user, plate[0]);
            v.setState(plate[1]);
            v.setRenavam(null);
            app.core5.UserSession.saveVehicle(RuntimeEnvironment.getApplication(), v);
            Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("zul-digital://taxes/renavam"))
                    .setClassName(RuntimeEnvironment.getApplication(), MainPlusActivity.class.getName());
            org.robolectric.android.controller.ActivityController<MainPlusActivity> home = Robolectric.buildActivity(MainPlusActivity.class, link).setup();
            org.robolectric.android.controller.ActivityController<VehicleTaxesDashboardActivity> hub = Robolectric.buildActivity(
                    VehicleTaxesDashboardActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
            assertNotNull(probe.await(TicketsResult.class, 5000));
            shadowOf(hub.get().getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            assertTrue(br.com.dormerix.zonaazul.ScreenText.until(() -> hub.get().getVehicleWidget() != null && hub.get().getVehicleWidget().open));
            app.ui2.RegisterVehicleSheet sheet = hub.get().getVehicleWidget();
            assertEquals(plate[1].equals("SP") ? android.view.View.VISIBLE : android.view.View.GONE, sheet.stateInput.getVisibility());
            sheet.stateInput.getEditText().setText("12345678901");
            sheet.plateInput.getEditText().setText(plate[0]);
            assertFalse(sheet.binding.confirmButton.isEnabled());
            sheet.plateInput.getEditText().setText(plate[2]);
            assertTrue(sheet.binding.confirmButton.isEnabled() && sheet.binding.confirmButton.performClick());
            shadowOf(hub.get().getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            assertEquals(plate[2], hub.get().getVehicle().getRenavam());
            assertEquals(plate[0], hub.get().getVehicle().getRegistrationPlate());
            assertEquals(plate[2], hub.get().getTicketsRequest().request.renavam);
            hub.pause().stop().destroy();
            home.pause().stop().destroy();
        }
    }

    /**
     * On the RENAVAM sheet of a plate from a state that asks for no owner's document (RJ), a valid
     * RENAVAM enables the confirm button; picking a state that asks for it (SP) shows the document
     * field and holds the button back until the document is typed, which is then asked for.
     */
    @Test
    public void pickingAStateThatAsksForTheDocumentHoldsTheConfirmBack() throws Exception {
        Vehicle v = storedVehicle(backend, user, "GHI7J89");
        v.setState("RJ");
        v.setRenavam(null);
        app.core5.UserSession.saveVehicle(RuntimeEnvironment.getApplication(), v);
        ActivityController<VehicleTaxesDashboardActivity> hub = Robolectric.buildActivity(
                VehicleTaxesDashboardActivity.class, MainPlusActivityTest.follow("zul-digital://taxes/renavam")).setup();
        assertNotNull(probe.await(TicketsResult.class, 5000));
        shadowOf(hub.get().getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(ScreenText.until(() -> hub.get().getVehicleWidget() != null && hub.get().getVehicleWidget().open));
        app.ui2.RegisterVehicleSheet sheet = hub.get().getVehicleWidget();
        sheet.plateInput.getEditText().setText("22222222222");
        assertTrue(sheet.binding.confirmButton.isEnabled());
        sheet.binding.stateButton.performClick();
        ScreenText.frames(100);
        // The dropdown's rows laid out whole, as the list shows them.
        RecyclerView states = sheet.binding.stateList;
        states.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
        states.layout(0, 0, 1080, 5000);
        android.view.View sp = null;
        for (int i = 0; i < states.getChildCount(); i++) {
            if ("SP".contentEquals(((android.widget.TextView) ((android.view.ViewGroup) states.getChildAt(i)).getChildAt(0)).getText())) sp = states.getChildAt(i);
        }
        assertTrue(sp != null && sp.performClick());
        assertEquals(android.view.View.VISIBLE, sheet.stateInput.getVisibility());
        assertFalse(sheet.binding.confirmButton.isEnabled());
        sheet.stateInput.getEditText().setText("12345678901");
        assertTrue(sheet.binding.confirmButton.isEnabled() && sheet.binding.confirmButton.performClick());
        shadowOf(hub.get().getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("SP", hub.get().getTicketsRequest().request.state);
        assertEquals("12345678901", hub.get().getTicketsRequest().request.ownersDocument);
        hub.pause().stop().destroy();
    }

    /**
     * The vehicle report opens, on two plates, from the home's link
     * zul-digital://vehicle-consultation and from the hub's row; its "Solicitar relatório" opens the report's order page.
     */
    @Test
    public void theVehicleReportOpensFromItsLinkAndItsRow() throws Exception {
        for (Vehicle v : new Vehicle[] {vehicle, storedVehicle(backend, user, "DEF4G56")}) {
            for (Intent opened : new Intent[] {openedFromHub(v, "zul-digital://vehicle-consultation", null),
                    openedFromHub(v, "zul-digital://taxes", "Relatório veicular")}) {
                assertEquals(CheckPriceActivity.class.getName(), opened.getComponent().getClassName());
                ActivityController<CheckPriceActivity> report =
                        Robolectric.buildActivity(CheckPriceActivity.class, opened).setup();
                // The bullets read without their markup.
                assertTrue(ScreenText.until(() -> ScreenText.of(report.get()).contains("PENDÊNCIAS e restrições")));
                assertTrue(ScreenText.of(report.get()).stream().noneMatch(t -> t.contains("<highlight>")));
                assertTrue(ScreenText.until(() -> ScreenText.click(report.get(), "Solicitar relatório")));
                Intent page = shadowOf(report.get()).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, page.getAction());
                assertEquals("https://www.vehicle-check.example/servicos/consulta_restricoes", page.getDataString());
                report.pause().stop().destroy();
            }
        }
    }

    /**
     * The IPVA calculator opens, on two plates, from the home's link
     * zul-digital://ipva-calculator and from the hub's row, as its page in the app's web view, for the plate.
     */
    @Test
    public void theIpvaCalculatorOpensItsPageFromItsLinkAndItsRow() throws Exception {
        for (Vehicle v : new Vehicle[] {vehicle, storedVehicle(backend, user, "DEF4G56")}) {
            for (Intent opened : new Intent[] {openedFromHub(v, "zul-digital://ipva-calculator", null),
                    openedFromHub(v, "zul-digital://taxes", "Calculadora de IPVA")}) {
                assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
                ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, opened).setup();
                android.net.Uri page = android.net.Uri.parse(shadowOf(web.get().binding.webView).getLastLoadedUrl());
                assertEquals("http://127.0.0.1:" + backend.port() + "/help", page.getScheme() + "://" + page.getAuthority() + page.getPath());
                assertEquals("IPVA_CALCULATOR", page.getQueryParameter("section"));
                assertEquals(v.getRegistrationPlate(), page.getQueryParameter("plate"));
                web.pause().stop().destroy();
            }
        }
    }

    /** The screen the hub, opened from the home's link for the vehicle, opens: by the link's route, or by a tap on the row titled row. */
    private static Intent openedFromHub(Vehicle v, String link, String row) throws Exception {
        app.core5.UserSession.selectVehicle(RuntimeEnvironment.getApplication(), v);
        ActivityController<VehicleTaxesDashboardActivity> hub =
                Robolectric.buildActivity(VehicleTaxesDashboardActivity.class, MainPlusActivityTest.follow(link));
        VehicleTaxesDashboardActivity screen = hub.get();
        // Screens started earlier (the report's page) are the process's: only what the hub starts counts.
        shadowOf(screen).clearNextStartedActivities();
        hub.setup();
        if (row != null) {
            assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains(row)));
            rowTitled(screen.findViewById(R.id.list), row).performClick();
        }
        assertTrue(ScreenText.until(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        hub.pause().stop().destroy();
        return opened;
    }

    private static android.view.View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView text = list.getChildAt(i).findViewById(R.id.menu_vehicle_taxes_title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
