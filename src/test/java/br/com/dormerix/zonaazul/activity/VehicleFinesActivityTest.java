package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core5.CityResolver;
import app.core5.UserSession;
import app.events.DebitAnswerEvent;
import app.events.DebitErrorEvent;
import app.events.DebitsLoadedEvent;
import app.events.PaymentFailureEvent2;
import app.events.PaymentSuccessEvent;
import app.events.TaxOrderRequestEvent;
import app.events.TicketsResult;
import app.payment.sheet.PaymentOptionsBottomSheet;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivityTest;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.R;

import io.realm.Realm;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import overlay.MessageOverlay;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The fines and the CRLV of the selected vehicle, opened from the home's zul-digital:// links through the taxes hub: the plate's fines are
 * listed and the ticked ones paid together, or one from its detail; the CRLV's debts are paid through
 * its checkout; each with a card (the card form's while none is saved, then the saved one); a plate
 * the backend refuses shows its error.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleFinesActivityTest {

    private static final String PLATE = "ABC1D23";
    private static final String OTHER = "DEF4G56";
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;
    private Vehicle vehicle;
    private Vehicle other;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        vehicle = VehicleTaxesDashboardActivityTest.storedVehicle(backend, user, PLATE);
        other = VehicleTaxesDashboardActivityTest.storedVehicle(backend, user, OTHER);
        CityResolver.saveCity(new City("1", "São Paulo", "SAO", "SP"));
        backend.addVehicleDebt(PLATE, "FINES", "Excesso de velocidade", "130.16");
        backend.addVehicleDebt(PLATE, "FINES", "Estacionamento proibido", "195.23");
        backend.addVehicleDebt(PLATE, "IPVA", "IPVA 2026", "300.00");
        probe = new BusProbe();
    }

    /** The screens a test opens, destroyed after it (a loader's endless animation would keep later tests' setup from going idle). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    private <T extends Activity> T opened(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) screen.pause().stop().destroy();
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(City.class).findAll().deleteAllFromRealm();
        });
        realm.close();
        backend.stop();
    }

    /** Lets the screens draw their frames (attached and laid out, as shown). */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Draws the screen for 0.5 s, as the display does, which runs its views' animations (the sheet's slide). */
    private static void drawn(Activity screen) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 25; i++) {
            screen.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.fine_title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no fine " + title);
    }

    /** The screen that a zul-digital:// link opens from the home: the home opens the taxes hub, whose route opens the service. */
    private Intent fromTheHome(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(RuntimeEnvironment.getApplication(), MainPlusActivity.class.getName());
        MainPlusActivity home = opened(MainPlusActivity.class, view);
        VehicleTaxesDashboardActivity hub = opened(VehicleTaxesDashboardActivity.class, shadowOf(home).getNextStartedActivity());
        assertNotNull(probe.await(TicketsResult.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(hub).getNextStartedActivity();
    }

    /** The plate's fines as the list shows them, once they came. */
    private VehicleFinesActivity finesList() throws Exception {
        VehicleFinesActivity fines = opened(VehicleFinesActivity.class, fromTheHome("zul-digital://fines"));
        assertNotNull(probe.await(DebitAnswerEvent.class, 5000));
        frames();
        return fines;
    }

    /** Taps the first option of the payment sheet once it shows [total] (the stand-in's one card option). */
    private static void payWithTheOptionOf(Activity screen, PaymentOptionsBottomSheet sheet, String total) throws Exception {
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains(total)));
        drawn(screen);
        sheet.getBinding().recyclerView.getChildAt(0).performClick();
    }

    /** Point 3: on two plates, the two fines ticked (and not the plate's IPVA) are paid together from the list's "Pagar multas". */
    @Test
    public void theTickedFinesArePaidTogetherFromTheList() throws Exception {
        backend.addVehicleDebt(OTHER, "FINES", "Avanço de sinal", "88.38");
        backend.addVehicleDebt(OTHER, "FINES", "Estacionamento proibido", "195.23");
        backend.setPaymentsApproved(true);
        String[][] plates = {{PLATE, "R$ 341,66", "R$ 325,39"}, {OTHER, "R$ 297,79", "R$ 283,61"}};
        PaymentMethod card = null;
        for (String[] plate : plates) {
            UserSession.selectVehicle(RuntimeEnvironment.getApplication(), plate[0].equals(PLATE) ? vehicle : other);
            VehicleFinesActivity fines = finesList();
            RecyclerView list = fines.findViewById(R.id.list);
            assertEquals(2, list.getChildCount());
            list.getChildAt(0).findViewById(R.id.checkbox).performClick();
            list.getChildAt(1).findViewById(R.id.checkbox).performClick();
            assertTrue(ScreenText.of(fines).toString(), ScreenText.of(fines).stream().anyMatch(t -> t.contains(plate[2])));

            fines.findViewById(R.id.submit).performClick();
            // The sheet offers the two fines' total with the fee.
            payWithTheOptionOf(fines, fines.getPaymentOptionsSheet(), plate[1]);
            // The first plate's card comes from the card form (none saved yet); the second plate's is that saved card.
            card = card != null ? card : VehicleNewIpvaActivityTest.cardFromTheForm(backend, user, fines);
            PaymentSuccessEvent paid = probe.await(PaymentSuccessEvent.class, 5000);
            assertNotNull(probe.toString(), paid);
            assertEquals("PAYMENT_APPROVED", paid.order.getStatus());
            assertEquals(card.getId(), ((TaxOrderRequestEvent) paid.getRequest()).second.getPaymentMethodId());
            // The list is asked again: nothing is owed.
            assertNotNull(probe.await(DebitAnswerEvent.class, 5000));
            assertTrue(ScreenText.until(() -> list.getChildCount() == 0));
            assertEquals(0, BusProbe.call(backend.port(), "POST", "taxes/vehicle/debits?registrationPlate=" + plate[0], user.getToken(), "{}")
                    .getAsJsonArray("debits").size());
        }
        // The IPVA was not a fine and stays owed.
        assertEquals(1, BusProbe.call(backend.port(), "POST", "taxes/ipva/debits", user.getToken(), "{\"registrationPlate\":\"" + PLATE + "\"}")
                .getAsJsonArray("items").size());
    }

    /**
     * Point 3: each fine's detail offers that fine's total; the first is paid with the card form's card
     * (none saved yet), the other with that saved card, refused once (the refusal shows) before it pays.
     */
    @Test
    public void eachFineIsPaidFromItsDetailAfterARefusal() throws Exception {
        VehicleFinesActivity fines = finesList();
        String[][] each = {{"Excesso de velocidade", "R$ 136,67"}, {"Estacionamento proibido", "R$ 204,99"}};
        PaymentMethod card = null;
        for (String[] fine : each) {
            backend.setPaymentsApproved(card == null);
            rowTitled(fines.findViewById(R.id.list), fine[0]).performClick();
            VehicleFinesDetailActivity detail = opened(VehicleFinesDetailActivity.class, shadowOf(fines).getNextStartedActivity());
            detail.findViewById(R.id.submit).performClick();
            payWithTheOptionOf(detail, detail.getPaymentOptionsSheet(), fine[1]);
            if (card == null) {
                card = VehicleNewIpvaActivityTest.cardFromTheForm(backend, user, detail);
            } else {
                assertEquals(402, probe.await(PaymentFailureEvent2.class, 5000).response.code());
                assertTrue(ScreenText.until(() -> shownError() != null));
                assertEquals("Pagamento não realizado.", shownError().getMessage().toString());
                // The sheet went when the option was picked: the detail shows again under the refusal.
                drawn(detail);
                assertFalse(ScreenText.of(detail).toString(), ScreenText.of(detail).contains(fine[1]));
                assertFalse(detail.isFinishing());
                shownError().dismiss();
                backend.setPaymentsApproved(true);
                detail.findViewById(R.id.submit).performClick();
                payWithTheOptionOf(detail, detail.getPaymentOptionsSheet(), fine[1]);
            }
            PaymentSuccessEvent paid = probe.await(PaymentSuccessEvent.class, 5000);
            assertEquals("PAYMENT_APPROVED", paid.order.getStatus());
            assertEquals(card.getId(), ((TaxOrderRequestEvent) paid.getRequest()).second.getPaymentMethodId());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(detail.isFinishing());
        }
        assertEquals(0, BusProbe.call(backend.port(), "POST", "taxes/vehicle/debits?registrationPlate=" + PLATE, user.getToken(), "{}")
                .getAsJsonArray("debits").size());
    }

    /** A fine the registry lists with another grouped under it opens its detail when tapped, as any fine. */
    @Test
    public void aFineWithAGroupedOneOpensItsDetail() throws Exception {
        backend.addGroupedDebt(backend.addVehicleDebt(PLATE, "FINES", "Avanço de sinal", "88.38"), "Avanço de sinal (notificação)", "0.00");
        VehicleFinesActivity fines = finesList();
        rowTitled(fines.findViewById(R.id.list), "Avanço de sinal").performClick();
        Intent detail = shadowOf(fines).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(VehicleFinesDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** Point 4: on two plates, the CRLV's "Pagar" opens its checkout, whose debts the card picked pays; once paid, "Pagar" goes. */
    @Test
    public void theCrlvIsPaidThroughItsCheckout() throws Exception {
        backend.addVehicleDebt(OTHER, "FINES", "Avanço de sinal", "88.38");
        backend.setPaymentsApproved(true);
        String[][] plates = {{PLATE, "2", "R$ 341,66", "Estacionamento proibido", "R$ 195,23"}, {OTHER, "1", "R$ 92,80", "Avanço de sinal", "R$ 88,38"}};
        PaymentMethod card = null;
        for (String[] plate : plates) {
            UserSession.selectVehicle(RuntimeEnvironment.getApplication(), plate[0].equals(PLATE) ? vehicle : other);
            VehicleCRLVActivity crlv = opened(VehicleCRLVActivity.class, fromTheHome("zul-digital://crlv"));
            assertNotNull(probe.await(DebitAnswerEvent.class, 5000));
            assertTrue(ScreenText.until(() -> crlv.getDebitStatus() != null));
            assertEquals(Integer.parseInt(plate[1]), crlv.getDebitStatus().getDebitsCount());
            assertEquals(View.GONE, crlv.findViewById(R.id.btn_proceed).getVisibility());

            crlv.findViewById(R.id.status_button).performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult toCheckout = shadowOf(crlv).getNextStartedActivityForResult();
            assertEquals(502, toCheckout.requestCode);
            VehicleCRLVCheckoutActivity checkout = opened(VehicleCRLVCheckoutActivity.class, toCheckout.intent);
            assertNotNull(probe.await(DebitsLoadedEvent.class, 5000));
            // The checkout lists the plate's fines by name.
            assertTrue(ScreenText.until(() -> ScreenText.of(checkout).contains(plate[3])));
            // Each row shows its amount, and the checkout its total, in the app's form.
            RecyclerView rows = checkout.findViewById(R.id.vehicle_valuation_list);
            assertEquals(Integer.parseInt(plate[1]), rows.getChildCount());
            for (int i = 0; i < rows.getChildCount(); i++) {
                String amount = ((TextView) rows.getChildAt(i).findViewById(R.id.vehicle_taxes_total)).getText().toString();
                assertTrue(amount, amount.matches("R\\$ \\d+,\\d\\d"));
            }
            assertTrue(ScreenText.of(checkout).toString(), ScreenText.of(checkout).containsAll(java.util.List.of(plate[4], plate[2])));
            checkout.findViewById(R.id.vehicle_valuation_action).performClick();
            assertTrue(checkout.isFinishing());
            shadowOf(crlv).receiveResult(toCheckout.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
            frames();

            payWithTheOptionOf(crlv, crlv.getPaymentOptionsSheet(), plate[2]);
            // The first plate's card comes from the card form (none saved yet); the second plate's is that saved card.
            card = card != null ? card : VehicleNewIpvaActivityTest.cardFromTheForm(backend, user, crlv);
            PaymentSuccessEvent paid = probe.await(PaymentSuccessEvent.class, 5000);
            assertNotNull(probe.toString(), paid);
            assertEquals("crlv", ((TaxOrderRequestEvent) paid.getRequest()).first);
            assertEquals(card.getId(), ((TaxOrderRequestEvent) paid.getRequest()).second.getPaymentMethodId());
            assertEquals("PAYMENT_APPROVED", paid.order.getStatus());
            // The debts are asked again: none is left, and "Pagar" goes.
            assertNotNull(probe.await(DebitAnswerEvent.class, 5000));
            assertTrue(ScreenText.until(() -> crlv.getDebitStatus().getDebitsCount() == 0));
            frames();
            assertEquals(View.GONE, crlv.findViewById(R.id.status_button).getVisibility());
            assertEquals(0, BusProbe.call(backend.port(), "POST", "taxes/vehicle/debits?registrationPlate=" + plate[0], user.getToken(), "{}")
                    .getAsJsonArray("debits").size());
        }
    }

    /** On two plates, the CRLV's "Sobre a taxa de serviço" opens the fee's sheet that the app's start configured. */
    @Test
    public void theServiceFeeInfoOpensItsSheet() throws Exception {
        for (Vehicle plate : new Vehicle[] {vehicle, other}) {
            UserSession.selectVehicle(RuntimeEnvironment.getApplication(), plate);
            VehicleCRLVActivity crlv = opened(VehicleCRLVActivity.class, fromTheHome("zul-digital://crlv"));
            assertNotNull(probe.await(DebitAnswerEvent.class, 5000));
            crlv.findViewById(R.id.fee_info_layout).performClick();
            drawn(crlv);
            assertTrue(ScreenText.of(crlv).toString(), ScreenText.of(crlv).stream().anyMatch(t -> t.contains("débitos do CRLV junto ao Detran")));
        }
    }

    @Test
    public void aPlateTheBackendRefusesShowsTheError() throws Exception {
        // A vehicle kept on the device but not registered on the backend.
        Vehicle unknown = new Vehicle();
        unknown.setId(999L);
        unknown.setRegistrationPlate("XYZ9Z99");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.executeTransaction(r -> r.copyToRealm(unknown));
        realm.close();
        opened(VehicleFinesActivity.class, new Intent(RuntimeEnvironment.getApplication(), VehicleFinesActivity.class));
        assertEquals(404, probe.await(DebitErrorEvent.class, 5000).response.code());
        assertTrue(ScreenText.until(() -> shownError() != null));
        MessageOverlay error = shownError();
        assertTrue(error.isShowing());
        assertEquals("Veículo não encontrado.", error.getMessage().toString());
    }

    private static MessageOverlay shownError() {
        MessageOverlay error = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            error = shown instanceof MessageOverlay && shown.isShowing() ? (MessageOverlay) shown : error;
        }
        return error;
    }
}
