/*
 * Runs a parameterised launch check. rows() names each screen relative to PKG and pairs it with a
 * lambda that fills the launch Intent. For each row, setUp starts the backend stub, signs a user
 * up, registers a vehicle through its API and copies the vehicle into the default Realm, so the
 * lambdas can read user and vehicle from the test instance. The test loads the class by name,
 * applies the lambda, runs the activity through setup and checks that it is still open and has a
 * content view. tearDown empties Realm's vehicles and stops the stub.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import br.com.dormerix.zonaazul.model.CompleteActivation;
import br.com.dormerix.zonaazul.model.FineAppealDashboard;
import br.com.dormerix.zonaazul.model.FineAppealItem;
import br.com.dormerix.zonaazul.model.FuelSession;
import br.com.dormerix.zonaazul.model.InsuranceChatRequested;
import br.com.dormerix.zonaazul.model.OTPAuth;
import br.com.dormerix.zonaazul.model.TagOrder;
import br.com.dormerix.zonaazul.model.TollTagDashboard;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;
import br.com.dormerix.zonaazul.model.booking.BookingOrder;
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices;
import br.com.dormerix.zonaazul.model.parking.monthly.Address;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * Each screen of the tangle opens, with the extras its caller in src/main/java
 * sends, without a crash, stays open and shows content. Rows marked "no caller" are screens that
 * nothing in src/main/java starts: they get the extras they read that name what they show.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TangleScreensLaunchTest {

    /**
     * Row names are appended to this prefix. A name such as booking.BookingTicketActivity
     * therefore resolves to a class in a subpackage, and a misspelt name fails with
     * ClassNotFoundException.
     */
    private static final String PKG = "br.com.dormerix.zonaazul.activity.";

    /**
     * The name pattern labels each generated case with its screen name, its first row element.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> rows() {
        // The rows are built statically, before any setUp runs, so a lambda gets the test instance
        // as t. It reads t.user and t.vehicle only when it runs inside the test.
        return Arrays.asList(
                row("ActivationDetailActivity", (i, t) -> { // ActivationActivity, after the activation is created
                    // The activation object and the activationId extra both use id 1, so the
                    // detail screen sees a matching pair.
                    CompleteActivation a = new CompleteActivation();
                    a.setId(1L);
                    a.setStatus("ACTIVE");
                    i.putExtra("activationId", 1L).putExtra("activation", a).putExtra("activationFresh", true);
                }),
                row("BalanceDashboardActivity", none()),
                row("BalanceListActivity", none()),
                row("CancelPurchaseActivity", (i, t) -> i.putExtra("orderId", 1L)), // no caller
                row("CreatePaymentMethodActivity", none()), // SubMenuPaymentActivity, "card"
                row("FineAppealResumeActivity", (i, t) -> i.putExtra("VEHICLE_EXTRA", t.vehicle) // no caller
                        .putExtra("fineAppealItem", new FineAppealItem(1L, "Multa", "OPEN"))),
                row("FineAppealVehicleActivity", (i, t) -> i.putExtra("VEHICLE_EXTRA", t.vehicle)
                        .putExtra("fineAppealDashboard", new FineAppealDashboard())),
                row("ForgotPasswordActivity", (i, t) -> i.putExtra("DOCUMENT_EXTRA", t.user.getDocument())
                        .putExtra("EMAIL_EXTRA", t.user.getEmail())),
                row("HeatMapActivity", none()), // no caller
                row("MainPlusActivity", none()),
                row("ProductListActivity", (i, t) -> i.putExtra("paymentType", "ORDER")),
                row("RegisterVehicleActivity", none()),
                row("RegisterVehicleDetailActivity", (i, t) -> i.putExtra("VEHICLE_EXTRA", t.vehicle)
                        .putExtra("VEHICLE_YEAR_EXTRA", 2020)),
                row("VehicleTaxesDashboardActivity", (i, t) -> i.putExtra("VEHICLE_EXTRA", t.vehicle)), // no caller
                row("VehicleCRLVActivity", (i, t) -> { // VehicleTaxesDashboardActivity, Navigator "CRLV_DASHBOARD"
                    // This screen's arguments travel in a Bundle nested under routeNotification,
                    // with path and TOTAL_DEBTS inside it rather than as top-level extras.
                    Bundle args = new Bundle();
                    args.putString("path", "crlv");
                    args.putBoolean("TOTAL_DEBTS", false);
                    i.putExtra("routeNotification", args);
                }),
                row("booking.BookingDashboardActivity", none()),
                row("booking.BookingEditVehicleRegistrationPlateActivity", (i, t) -> {
                    // The ticket wraps an order with id 1, the vehicle registered in setUp, and
                    // null for its last argument.
                    BookingOrder order = new BookingOrder();
                    order.setId(1L);
                    i.putExtra("TICKET_EXTRA", new BookedTicket("PARKING", order, t.vehicle, null)).putExtra("REQUEST_CODE", 0);
                }),
                row("booking.BookingTicketActivity", (i, t) -> i.putExtra("BOOKED_ID_EXTRA", 1L)),
                row("booking.BookingUserActivity", none()),
                row("clube.ClubeDashboardActivity", none()), // no caller
                row("clube.ClubeDetailsActivity", none()), // no caller
                row("clube.ClubeThankYouActivity", none()), // no caller
                row("debits.CheckPriceActivity", (i, t) -> i.putExtra("TOTAL_DEBTS", false)), // Navigator "CHECKPRICE"
                row("debits.VehicleLicensingActivity", (i, t) -> i.putExtra("TOTAL_DEBTS", true)), // Navigator "LICENSING"
                row("debits.VehicleNewIpvaActivity", (i, t) -> i.putExtra("TOTAL_DEBTS", false)), // Navigator "IPVA"
                row("fuel.FuelDashboardActivity", none()),
                row("fuel.FuelingCheckoutActivity", (i, t) -> i.putExtra("session", new FuelSession())), // no caller
                row("fuel.FuelingCodeActivity", none()), // no caller
                row("fuel.FuelingHomeActivity", none()),
                row("fuel.FuelingReceiptActivity", (i, t) -> i.putExtra("sessionId", 1L)),
                row("fuel.control.FuelControlResumeActivity", none()), // no caller
                row("fuel.control.FuelControlSubTypeActivity", (i, t) -> i.putExtra("VEHICLE_EXTRA", t.vehicle)),
                row("insurer.InsurerInformLandingActivity", (i, t) -> i.putExtra("inform", new InsuranceChatRequested())
                        .putExtra("REQUEST_CODE", 125)),
                row("insurer.InsurerQuoteCreatePortoCardActivity", (i, t) -> i.putExtra("PRE_CHECKOUT_ID_EXTRA", 7)
                        .putExtra("REQUEST_CODE", 205)),
                row("insurer.InsurerQuoteDirectDebitActivity", (i, t) -> i.putExtra("PRE_CHECKOUT_ID_EXTRA", 7)
                        .putExtra("REQUEST_CODE", 203)),
                row("insurer.InsurerQuotePortoCardMoreInfoActivity", none()), // no caller
                row("insurer.InsurerQuoteResultDetailActivity", none()), // no caller
                row("insurer.InsurerQuoteSearchBankActivity", (i, t) -> i.putExtra("PRE_CHECKOUT_ID_EXTRA", 7)),
                row("insurer.assistance.AssistanceCheckoutActivity", (i, t) -> i.putExtra("packageId", 1L)), // no caller
                row("insurer.assistance.HiredAssistanceActivity", (i, t) -> i.putExtra("registrationPlate", PLATE)), // no caller
                row("insurer.assistance.ServicesDetailActivity", (i, t) -> i.putExtra("title", "Guincho")
                        .putExtra("services", new HiredAssistanceServices("Guincho", Collections.emptyList()))),
                row("insurer.consortium.ConsortiumFaqActivity", none()), // no caller
                row("insurer.equity.CarEquityFaqActivity", none()), // no caller
                row("insurer.insurance.InsurerDashboardActivity", none()), // no caller
                row("maintenance.MaintenanceFaqActivity", none()), // no caller
                row("parking.access.ParkingAccessCheckoutActivity", (i, t) -> i.putExtra("vehicleType", "CAR")),
                row("parking.monthly.ParkingMonthlyCancellationActivity", (i, t) -> i.putExtra("credentialId", "1") // no caller
                        .putExtra("expirationDate", "2027-01-10")),
                row("parking.monthly.ParkingMonthlyCancellationSuccessActivity", (i, t) ->
                        i.putExtra("cancellationStatus", new CancellationStatus("Plano cancelado", "Vale até 10/01"))),
                row("parking.monthly.ParkingMonthlyCheckoutActivity", (i, t) -> { // ParkingMonthlyEnterAddressActivity
                    // The checkout receives the whole monthly flow state. That is the plans with a
                    // garage, plan id 22, billing day 10, the vehicle as a one-element parcelable
                    // list, an address, and both migration flags off.
                    MonthlyParkingPlans plans = new MonthlyParkingPlans();
                    plans.setGarage(new ParkingGarage(2L, 2L, "Garagem Centro"));
                    i.putExtra("MONTHLY_PARK", plans).putExtra("PLAN_ID", 22).putExtra("BILLING_DAY", 10)
                            .putParcelableArrayListExtra("SELECTED_VEHICLES", new ArrayList<>(Collections.singletonList(t.vehicle)))
                            .putExtra("ADDRESS", new Address("01310100", "Av. Paulista", "1000", null, "Bela Vista", "São Paulo", "SP"))
                            .putExtra("IS_MIGRATE_FLOW", false).putExtra("TRACKING_MIGRATION", false);
                }),
                row("parking.monthly.ParkingMonthlyDashboardActivity", none()),
                row("parking.monthly.ParkingMonthlyMigrationSuccessActivity", none()),
                row("parking.onstreet.PurchaseConfirmationActivity", none()),
                row("parking.onstreet.automatic.ActivationAutoFaqActivity", (i, t) -> i.putExtra("VEHICLE_EXTRA", t.vehicle)), // no caller
                row("parking.onstreet.automatic.ActivationAutoStatusDetailActivity", (i, t) -> i.putExtra("autoActivationId", 1L)),
                row("parking.onstreet.automatic.ActivationAutoVehiclesActivity", none()), // "START"
                row("tag.TagRechargeActivity", none()),
                row("tag.TagReleaseActivity", (i, t) -> {
                    // The tag order lists the same plate as the vehicle registered in setUp.
                    TagOrder order = new TagOrder();
                    order.setId(1L);
                    order.setRegistrationPlates(Collections.singletonList(PLATE));
                    i.putExtra("tagOrderId", 1L).putExtra("tagOrder", order);
                }),
                row("tag.TagReplaceActivity", (i, t) -> i.putExtra("action", "REPLACE").putExtra("reason", (String) null)),
                row("tag.TagRequestActivity", (i, t) -> i.putExtra("ORIGIN", (String) null).putExtra("REPLACE_REASON", (String) null)
                        .putExtra("DASHBOARD_EXTRA", new TollTagDashboard()).putExtra("VEHICLE_EXTRA", t.vehicle)),
                row("tag.TagRequestConfirmationActivity", (i, t) -> i.putExtra("tagOrderId", 1L).putExtra("REQUEST_CODE", 376)),
                row("tag.TollTagStatementActivity", (i, t) -> i.putExtra("improperBilling", false)),
                row("user.AccountUserActivity", (i, t) -> i.putExtra("USER_EXTRA", t.user)), // WelcomeActivity, log-in
                row("user.AccountUserEditActivity", none()),
                row("user.OTPValidateCodeActivity", (i, t) -> i.putExtra("OTP_USER", t.user) // OTPRequestCodeNewActivity
                        .putExtra("OTP_USER_REGISTER", false).putExtra("phoneNumber", "11987654321")
                        .putExtra("otpAuth", new OTPAuth(60L, true))));
    }

    /**
     * This plate is used for the vehicle posted in setUp and repeated in the tag and assistance
     * extras.
     */
    private static final String PLATE = "ABC1D23";

    /**
     * Packs one parameter row. The runner passes its two elements to the constructor in this
     * order, screen then extras.
     */
    private static Object[] row(String screen, BiConsumer<Intent, TangleScreensLaunchTest> extras) {
        return new Object[] {screen, extras};
    }

    /**
     * Used for screens launched with no extras. The lambda ignores both arguments.
     */
    private static BiConsumer<Intent, TangleScreensLaunchTest> none() {
        return (i, t) -> { };
    }

    /**
     * screen and extras come from the row. backend is a fresh stub for each case. user and vehicle
     * are package-private and filled by setUp for the lambdas to read.
     */
    private final String screen;
    private final BiConsumer<Intent, TangleScreensLaunchTest> extras;
    private final BackendStub backend = new BackendStub();
    User user;
    Vehicle vehicle;

    public TangleScreensLaunchTest(String screen, BiConsumer<Intent, TangleScreensLaunchTest> extras) {
        this.screen = screen;
        this.extras = extras;
    }

    /** A signed-in user on the backend stand-in, with one vehicle, kept in the session store as a log-in does. */
    @Before
    public void setUp() throws Exception {
        // Frames are drawn only as a test moves the clock, so loading animations don't keep the looper busy.
        ShadowChoreographer.setPaused(true);
        // Starts on the fixed default port, and tearDown stops it, so every case's server runs on
        // the same port in turn.
        backend.start(BackendStub.DEFAULT_PORT);
        // The returned user carries the token that authorises the vehicle call below.
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        // The vehicle is created on the server first so that the local copy carries the server's
        // id.
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"" + PLATE + "\",\"type\":\"CAR\"}").get("id").getAsLong();
        vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setType("CAR");
        vehicle.setRegistrationPlate(PLATE);
        // The same vehicle is copied into the default Realm, which acts as the session store. The
        // Realm instance is closed once the transaction ends.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(vehicle));
        realm.close();
    }

    @After
    public void tearDown() {
        Realm realm = Realm.getDefaultInstance();
        // Every Vehicle row is deleted, not just this case's, so each row starts with an empty
        // vehicle table.
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        backend.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void opensAndShowsItsContent() throws Exception {
        // Class.forName needs the fully qualified name, so the row's relative name is joined to
        // PKG.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(PKG + screen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // The extras lambda runs here, after setUp, so t.user and t.vehicle are already set.
        extras.accept(intent, this);
        // Closed after, as a screen that is left: a started one stays on the default event bus and
        // would answer the later tests' events (a vehicle screen deletes its vehicle on them).
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup()) {
            // setup() has taken the activity through create, start and resume. A screen that
            // finishes itself on missing or wrong extras is caught by the next assertion.
            Activity activity = controller.get();
            assertFalse(screen + " finished", activity.isFinishing());
            // android.R.id.content is the frame a content view is placed into. If it has no
            // children, the screen set no layout.
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(screen + " shows nothing", content.getChildCount() > 0);
        }
    }
}
