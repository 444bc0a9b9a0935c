/*
 * End-to-end booking tests that run the app's screens against a local BackendStub. setUp signs up
 * a user, registers the vehicle on the backend, and saves that vehicle and a city locally. The
 * helpers chain screens: each one waits for the intent a screen started, checks its target and
 * opens it through Robolectric. Every controller opened is kept so tearDown can destroy it before
 * clearing Realm and stopping the stub. The tests build on detail() and checkout() and then pay,
 * cancel or trace a route, checking both the screens and what the backend stored.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.semantics.SemanticsProperties;

import java.util.ArrayList;
import java.util.List;

import app.core5.CityResolver;
import app.core5.UserSession;
import app.events.BookingOrderFailure;
import app.events.BookingOrderLoaded;
import br.com.dormerix.zonaazul.ScreenSwipe;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.MainPlusActivity;
import br.com.dormerix.zonaazul.activity.ParkingGaragesActivityTest;
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivityTest;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import com.google.gson.JsonObject;
import io.realm.Realm;
import overlay.MessageOverlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * Booking from the home: the link opens the booking dashboard; a parking place is
 * picked on its feature screen (or found there by its name), booked for the selected vehicle for a
 * window and paid by card (the card form's while none is saved, then the saved
 * one), and its ticket cancelled for a reason; a card refused, as a 402 or as an order answered
 * REFUSED, books nothing and says so; a malformed day keeps "Continuar" disabled;
 * its route opens in the map app picked.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingDashboardActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own stub and its own list of
     * opened screens.
     */
    private final BackendStub backend = new BackendStub();
    /**
     * Filled only by open(), so that tearDown can close every screen the test created.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Its token authorizes the direct backend calls made for setup and for checks.
     */
    private User user;

    @Before
    public void setUp() throws Exception {
        // Started on the fixed BackendStub.DEFAULT_PORT. Direct calls read the port back through
        // backend.port().
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        // The vehicle is created on the backend first so the id saved locally is one the backend
        // knows. Its plate ABC1D23 is checked later on the screens and in the stored booking.
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"type\":\"CAR\"}").get("id").getAsLong();
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setType("CAR");
        vehicle.setRegistrationPlate("ABC1D23");
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        CityResolver.saveCity(new City("1", "São Paulo", "SAO", "SP"));
    }

    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed in Android's order before the data it may
        // still read is deleted.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        Realm realm = Realm.getDefaultInstance();
        // Deleting all vehicles and cities leaves the next test's setUp starting from empty
        // tables. Realm requires writes to run inside a transaction.
        realm.executeTransaction(r -> {
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(City.class).findAll().deleteAllFromRealm();
        });
        realm.close();
        // The stub is stopped last, after no screen can call it any more.
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screen that [from] started, opened as Android opens it. */
    private <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // peekNextStartedActivity only looks, and getNextStartedActivity then consumes the intent,
        // so a later next() on the same screen sees the following intent. A wrong target fails
        // here on the class name rather than later.
        assertTrue(ScreenText.until(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static boolean shows(Activity screen, String text) {
        // Matches by substring against every text on the screen, so a label such as "place — R$"
        // also matches the full price line.
        return ScreenText.of(screen).stream().anyMatch(t -> t.contains(text));
    }

    /**
     * From the home's link to the checkout of a parking place for 20/12 10:00-12:00: [search] finds
     * the place on the feature screen's search by that text, else the place is tapped on the list.
     */
    private BookingCheckoutActivity checkout(String place, String search) throws Exception {
        BookingAvailabilityDetailActivity detail = detail(place, search);
        assertTrue(ScreenText.click(detail, "Reservar"));

        BookingCheckoutActivity checkout = next(detail, BookingCheckoutActivity.class);
        // Returns only once the checkout value is loaded and the plate is shown, so callers tap
        // payment on a ready screen.
        assertTrue(ScreenText.until(() -> checkout.checkout.getValue() != null && shows(checkout, "ABC1D23")));
        return checkout;
    }

    /** From the home's link to the detail of [place]'s fare for 20/12 10:00-12:00 (see checkout). */
    private BookingAvailabilityDetailActivity detail(String place, String search) throws Exception {
        // The deep link is sent explicitly to MainPlusActivity, which must itself start the
        // booking dashboard.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zul-digital://prebooking"))
                .setClassName(RuntimeEnvironment.getApplication(), MainPlusActivity.class.getName());
        BookingDashboardActivity dashboard = next(open(MainPlusActivity.class, link), BookingDashboardActivity.class);
        assertTrue(ScreenText.until(() -> shows(dashboard, "Estacionamento")));
        assertTrue(ScreenText.click(dashboard, "Estacionamento"));

        BookingFeatureActivity feature = next(dashboard, BookingFeatureActivity.class);
        assertTrue(ScreenText.until(() -> shows(feature, "Estacionamento Centro") && shows(feature, "Estacionamento Aeroporto")));
        // The feature list must show both parking places but not the stadium entry.
        assertFalse(shows(feature, "Estádio Municipal"));
        if (search != null) {
            assertTrue(ScreenText.click(feature, "Buscar outro local"));
            BookingSearchLocalActivity searchScreen = next(feature, BookingSearchLocalActivity.class);
            // With the search "Aero", only Estacionamento Aeroporto should remain, so exactly one
            // row is expected.
            searchScreen.binding.searchInput.inputText.setText(search);
            assertTrue(ScreenText.until(() -> shows(searchScreen, place)));
            assertEquals(1, searchScreen.binding.list.getChildCount());
            searchScreen.binding.list.getChildAt(0).performClick();
            assertTrue(searchScreen.isFinishing());
            // Robolectric does not deliver results between activities, so the search screen's
            // result code and intent are passed to the feature screen by hand.
            shadowOf(feature).receiveResult(searchScreen.getIntent(), shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());
            // The feature's page now lists the place found alone.
            assertTrue(ScreenText.until(() -> !shows(feature, "Estacionamento Centro")));
        }
        assertTrue(ScreenText.click(feature, place));

        BookingDateActivity dates = next(feature, BookingDateActivity.class);
        ScreenText.frames(100);
        // 31/02 is not a real day, so the form must treat the entry day as unfilled even though
        // every field has text.
        assertTrue(ScreenText.type(dates, "Dia de entrada (dd/mm/aaaa)", "31/02/2026"));
        assertTrue(ScreenText.type(dates, "Horário de entrada (hh:mm)", "10:00"));
        assertTrue(ScreenText.type(dates, "Dia de saída (dd/mm/aaaa)", "20/12/2026"));
        assertTrue(ScreenText.type(dates, "Horário de saída (hh:mm)", "12:00"));
        ScreenText.frames(100);
        // A day that can't be read counts as not filled.
        assertTrue(ScreenText.clickable(dates, "Continuar").get(0).getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        // Replacing only the entry day with a valid one must enable "Continuar", with the window
        // 20/12/2026 10:00 to 12:00.
        assertTrue(ScreenText.type(dates, "Dia de entrada (dd/mm/aaaa)", "20/12/2026"));
        ScreenText.frames(100);
        assertTrue(ScreenText.click(dates, "Continuar"));

        BookingAvailabilityActivity availability = next(dates, BookingAvailabilityActivity.class);
        // Each place is listed as its name followed by " — R$" and the price, and that prefix is
        // what gets tapped.
        assertTrue(ScreenText.until(() -> shows(availability, "Veículo: ABC1D23") && shows(availability, place + " — R$")));
        assertTrue(ScreenText.click(availability, place + " — R$"));

        BookingAvailabilityDetailActivity detail = next(availability, BookingAvailabilityDetailActivity.class);
        // The typed 20/12/2026 and 10:00 must arrive as the ISO date-time 2026-12-20T10:00:00.
        assertTrue(ScreenText.until(() -> shows(detail, "Entrada: 2026-12-20T10:00:00")));
        return detail;
    }

    @Test
    public void twoPlacesAreBookedForTheVehicleAndCancelledForAReason() throws Exception {
        backend.setPaymentsApproved(true);
        // Each row holds the place, the search text (null means tap the place on the list), the
        // reason label shown and the reason code the backend should store. The first row uses the
        // list and the second uses the search "Aero".
        String[][] places = {{"Estacionamento Centro", null, "Mudei de planos", "PLANS"}, {"Estacionamento Aeroporto", "Aero", "Achei caro", "PRICE"}};
        for (int i = 0; i < places.length; i++) {
            String[] place = places[i];
            BookingCheckoutActivity checkout = checkout(place[0], place[1]);
            assertTrue(ScreenText.click(checkout, "Pagar com cartão"));
            if (i == 0) {
                // No card saved yet: the card form's card pays; the second place's checkout prefers it.
                VehicleNewIpvaActivityTest.cardFromTheForm(backend, user, checkout);
            }

            BookingTicketActivity ticket = next(checkout, BookingTicketActivity.class);
            // The booking id is read from the ticket's own intent. It defaults to -1 when missing,
            // which would make the later GET fail.
            long booked = ticket.getIntent().getLongExtra("BOOKED_ID_EXTRA", -1);
            assertTrue(ScreenText.until(() -> shows(ticket, "Reserva confirmada!") && shows(ticket, "ABC1D23")));
            assertTrue(ScreenText.click(ticket, "Cancelar reserva"));
            // Each cancellation step waits 600 frames so the sheet's swipe control, reasons and
            // confirm button are all present before use.
            ScreenText.frames(600);
            assertTrue(ScreenSwipe.swipe(ticket, "Deslize para confirmar"));
            ScreenText.frames(600);
            assertTrue(ScreenText.click(ticket, place[2]));
            ScreenText.frames(600);
            assertTrue(ScreenText.click(ticket, "Seguir com cancelamento"));
            next(ticket, BookingTicketCanceledActivity.class);

            JsonObject saved = BusProbe.call(backend.port(), "GET", "booking/" + booked, user.getToken(), null);
            // i + 1 is the expected place id: 1 for the first row's Estacionamento Centro and 2
            // for Estacionamento Aeroporto. This shows the booking went to the place chosen.
            assertEquals(i + 1, saved.getAsJsonObject("order").get("localId").getAsLong());
            assertEquals("ABC1D23", saved.getAsJsonObject("vehicle").get("registrationPlate").getAsString());
            assertEquals("CANCELLED", saved.get("status").getAsString());
            assertEquals(place[3], saved.get("cancellationReason").getAsString());
        }
    }

    @Test
    public void theRouteOpensInTheMapAppPicked() throws Exception {
        ParkingGaragesActivityTest.installMapApps();
        BookingAvailabilityDetailActivity detail = detail("Estacionamento Centro", null);
        // With both map apps installed the route asks which one, by name.
        assertTrue(ScreenText.click(detail, "Traçar rota"));
        ScreenText.frames(100);
        assertTrue(ScreenText.of(detail).containsAll(List.of("Google Maps", "Waze")));
        // Row 1 is the second map app listed. Its link navigates to the place's street, with
        // spaces encoded as %20.
        detail.comboMapTypeSelectorView.binding.recyclerView.getChildAt(1).performClick();
        assertEquals("https://waze.com/ul?q=Rua%20Estacionamento%20Centro&navigate=yes", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRefusedCardBooksNothingAndSaysWhy() throws Exception {
        // The probe waits for bus events and is closed in finally, so it cannot outlive the test
        // even when an assertion fails.
        BusProbe probe = new BusProbe();
        try {
            // The saved card that the checkout prefers is refused by billing.
            backend.setPaymentsApproved(true);
            // The card is saved while payments are approved and only then switched to refused, so
            // only the booking's charge fails.
            VehicleNewIpvaActivityTest.savedCard(backend, user);
            backend.setPaymentsApproved(false);
            BookingCheckoutActivity checkout = checkout("Estacionamento Centro", null);
            assertTrue(ScreenText.click(checkout, "Pagar com cartão"));
            // Waits up to 10000 ms for the failure event before checking the dialog that reports
            // it.
            assertTrue(probe.await(BookingOrderFailure.class, 10000) != null);
            ScreenText.frames(100);
            MessageOverlay error = (MessageOverlay) ShadowDialog.getLatestDialog();
            assertTrue(error.isShowing());
            assertEquals("Pagamento não aprovado.", error.getMessage().toString());
            // The screen must stay on checkout and start nothing, such as the ticket screen.
            assertFalse(checkout.isFinishing());
            assertNull(shadowOf(checkout).getNextStartedActivity());
        } finally {
            probe.close();
        }
    }

    @Test
    public void anOrderAnsweredRefusedStopsLoadingAndSaysSo() throws Exception {
        BusProbe probe = new BusProbe();
        try {
            // Billing refuses the saved card, and the order comes back with the status REFUSED.
            backend.setPaymentsApproved(true);
            VehicleNewIpvaActivityTest.savedCard(backend, user);
            backend.setPaymentsApproved(false);
            // The refusal now comes back as an order rather than an error.
            backend.answerRefusedBookingAsOrder();
            BookingCheckoutActivity checkout = checkout("Estacionamento Centro", null);
            assertTrue(ScreenText.click(checkout, "Pagar com cartão"));
            // A loaded event arrives here and not a failure, so the screen itself must read the
            // REFUSED status to show the error.
            assertTrue(probe.await(BookingOrderLoaded.class, 10000) != null);
            ScreenText.frames(100);
            Dialog error = ShadowDialog.getLatestDialog();
            assertTrue(error instanceof MessageOverlay && error.isShowing());
            assertEquals("Ocorreu um erro inesperado. Tente novamente.", ((MessageOverlay) error).getMessage().toString());
            // The loading flag must drop back to false even though the order arrived as a normal
            // load.
            assertFalse(checkout.loading.getValue());
            assertFalse(checkout.isFinishing());
            assertNull(shadowOf(checkout).getNextStartedActivity());
        } finally {
            probe.close();
        }
    }
}
