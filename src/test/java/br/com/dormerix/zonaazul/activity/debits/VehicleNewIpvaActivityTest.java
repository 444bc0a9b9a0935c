package br.com.dormerix.zonaazul.activity.debits;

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
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;

import app.core5.UserSession;
import app.events.PaymentFailureEvent2;
import app.events.PaymentSuccessEvent;
import app.events.TaxOrderRequestEvent;
import app.events.TicketsResult;
import app.ui2.RegisterVehicleSheet;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity;
import br.com.dormerix.zonaazul.activity.MainPlusActivity;
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;

import com.google.gson.JsonObject;

import io.realm.Realm;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import overlay.MessageOverlay;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * Paying the property tax, as the app link zul-digital://ipva opens it for the
 * selected vehicle (the home, then the taxes hub's route): the plate's quotas are listed, "Pagar",
 * the card option, "Pagar" on the detail; without a saved card the card form opens and the card
 * given there pays, a saved card pays at once; a refused payment shows its error and leaves the
 * quota owed.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleNewIpvaActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;
    /** The screens a test opens, destroyed after it (their loaders' animations would hold later tests). */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        backend.stop();
    }

    /** A vehicle registered on the stand-in and kept on the device, as a log-in does. */
    static Vehicle stored(BackendStub backend, User user, String plate) throws Exception {
        Vehicle v = new Vehicle();
        v.setId(BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"" + plate + "\",\"type\":\"CAR\"}").get("id").getAsLong());
        v.setRegistrationPlate(plate);
        v.setState("SP");
        UserSession.putVehicle(v.getId(), v);
        return v;
    }

    public static <T extends Activity> T opened(List<ActivityController<?>> screens, Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    /** The screen that the app [link] opens for [vehicle] selected: the home hands the route to the taxes hub, which opens it. */
    static <T extends Activity> T fromTheLink(List<ActivityController<?>> screens, BusProbe probe, String link, Vehicle vehicle, Class<T> type) throws Exception {
        UserSession.selectVehicle(RuntimeEnvironment.getApplication(), vehicle);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainPlusActivity home = opened(screens, MainPlusActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClassName(RuntimeEnvironment.getApplication(), MainPlusActivity.class.getName()));
        VehicleTaxesDashboardActivity hub = opened(screens, VehicleTaxesDashboardActivity.class, shadowOf(home).getNextStartedActivity());
        assertNotNull(probe.await(TicketsResult.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        return opened(screens, type, shadowOf(hub).getNextStartedActivity());
    }

    private VehicleNewIpvaActivity ipvaOf(Vehicle vehicle) throws Exception {
        return fromTheLink(screens, probe, "zul-digital://ipva", vehicle, VehicleNewIpvaActivity.class);
    }

    static boolean shows(Activity screen, String text) {
        return ScreenText.of(screen).stream().anyMatch(s -> s.contains(text));
    }

    /** The quota listed, its "Pagar", then the card option of [total]: the detail step. */
    static void toTheDetail(Activity screen, String quota, String total) throws Exception {
        assertTrue(ScreenText.until(() -> shows(screen, quota)));
        assertTrue(ScreenText.click(screen, "Pagar"));
        assertTrue(ScreenText.until(() -> shows(screen, "CREDIT_CARD · " + total)));
        assertTrue(ScreenText.click(screen, "CREDIT_CARD"));
        assertTrue(ScreenText.until(() -> !shows(screen, "CREDIT_CARD") && shows(screen, "Pagar")));
    }

    /** The card the card form saves on the stand-in, as it hands it back. */
    public static PaymentMethod savedCard(BackendStub backend, User user) throws Exception {
        String sealed = Base64.getEncoder().encodeToString("4111111111111111|12|2031".getBytes(StandardCharsets.UTF_8));
        JsonObject saved = BusProbe.call(backend.port(), "POST", "user/payment-method", user.getToken(),
                "{\"token\":\"sealed:" + sealed + "\",\"type\":\"credit\"}");
        PaymentMethod card = new PaymentMethod();
        card.setId(saved.get("id").getAsLong());
        card.setType(saved.get("type").getAsString());
        card.setName(saved.get("name").getAsString());
        return card;
    }

    /** The card form that [screen] opened hands back the card it saved on the stand-in (the user's first card from then on). */
    public static PaymentMethod cardFromTheForm(BackendStub backend, User user, Activity screen) throws Exception {
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreatePaymentMethodActivity.class.getName(), form.getComponent().getClassName());
        PaymentMethod card = savedCard(backend, user);
        shadowOf(screen).receiveResult(form, Activity.RESULT_OK, new Intent().putExtra("paymentMethod", card));
        return card;
    }

    static int owed(BackendStub backend, User user, String category, String plate) throws Exception {
        return BusProbe.call(backend.port(), "POST", "taxes/" + category + "/debits", user.getToken(),
                "{\"registrationPlate\":\"" + plate + "\"}").getAsJsonArray("items").size();
    }

    static MessageOverlay shownError() {
        MessageOverlay error = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            error = shown instanceof MessageOverlay && shown.isShowing() ? (MessageOverlay) shown : error;
        }
        return error;
    }

    /**
     * The fee's sheet that the app's start configured opens from the toolbar's "Ajuda"
     * on one plate and from the detail's service fee on another.
     */
    @Test
    public void theServiceFeeInfoOpensItsSheet() throws Exception {
        Vehicle first = stored(backend, user, "ABC1D23");
        Vehicle second = stored(backend, user, "XYZ9K87");
        backend.addVehicleDebt("ABC1D23", "IPVA", "IPVA 2026 - cota única", "300.00");
        backend.addVehicleDebt("XYZ9K87", "IPVA", "IPVA 2026 - cota única", "500.00");
        VehicleNewIpvaActivity screen = ipvaOf(first);
        assertTrue(ScreenText.until(() -> shows(screen, "IPVA 2026 - cota única")));
        assertTrue(ScreenText.click(screen, "Ajuda"));
        assertTrue(ScreenText.until(() -> shows(screen, "pagamento do IPVA junto à Secretaria")));

        VehicleNewIpvaActivity other = ipvaOf(second);
        toTheDetail(other, "IPVA 2026 - cota única", "R$ 525,00");
        assertTrue(ScreenText.click(other, "R$ 25,00"));
        assertTrue(ScreenText.until(() -> shows(other, "pagamento do IPVA junto à Secretaria")));
    }

    /**
     * A plate asked in another state than its registration's (412) shows its status,
     * whose action opens the RENAVAM sheet: the RENAVAM field shows for a listed state (SP), not for
     * another (RJ). Confirmed, the typed RENAVAM is saved as the vehicle's and its quota listed.
     */
    @Test
    public void theStatusActionOpensTheRenavamSheet() throws Exception {
        VehicleNewIpvaActivity screen = null;
        Vehicle v = null;
        for (String[] plate : new String[][] {{"XYZ9K87", "RJ", "SP"}, {"ABC1D23", "SP", "MG"}}) {
            v = stored(backend, user, plate[0]);
            v.setState(plate[1]);
            UserSession.putVehicle(v.getId(), v);
            BusProbe.call(backend.port(), "PATCH", "vehicle/" + v.getId(), user.getToken(), "{\"state\":\"" + plate[2] + "\"}");
            backend.addVehicleDebt(plate[0], "IPVA", "IPVA 2026 - cota única", "300.00");
            VehicleNewIpvaActivity opened = screen = ipvaOf(v);
            assertTrue(ScreenText.until(() -> shows(opened, "Tentar novamente")));
            assertTrue(ScreenText.click(screen, "Tentar novamente"));
            ScreenText.frames(500);
            assertEquals(plate[1].equals("SP") ? View.VISIBLE : View.GONE, ((RegisterVehicleSheet) screen.getCurrentSheet()).stateInput.getVisibility());
        }
        RegisterVehicleSheet sheet = (RegisterVehicleSheet) screen.getCurrentSheet();
        sheet.plateInput.getEditText().setText("98765432109");
        sheet.stateInput.getEditText().setText("12345678901");
        assertTrue(sheet.binding.confirmButton.isEnabled() && sheet.binding.confirmButton.performClick());
        VehicleNewIpvaActivity last = screen;
        assertTrue(ScreenText.until(() -> shows(last, "IPVA 2026 - cota única")));
        assertEquals("98765432109", BusProbe.call(backend.port(), "GET", "vehicle/" + v.getId(), user.getToken(), null).get("renavam").getAsString());
    }

    /**
     * A user without a vehicle: the lookup is refused and its status shows; the RENAVAM confirmed on
     * the sheet its action opens has no vehicle to go to, and no loader is left over the screen.
     */
    @Test
    public void withoutAVehicleTheRenavamSheetLeavesNoLoaderUp() throws Exception {
        VehicleNewIpvaActivity screen = ipvaOf(null);
        assertTrue(ScreenText.until(() -> shows(screen, "Tentar novamente")));
        assertTrue(ScreenText.click(screen, "Tentar novamente"));
        ScreenText.frames(500);
        RegisterVehicleSheet sheet = (RegisterVehicleSheet) screen.getCurrentSheet();
        assertTrue(sheet.binding.stateButton.performClick());
        RecyclerView states = sheet.binding.stateList;
        states.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        states.layout(0, 0, 1080, 5000);
        for (int i = 0; i < states.getChildCount(); i++) {
            View row = states.getChildAt(i);
            if ("RJ".contentEquals(((TextView) ((ViewGroup) row).getChildAt(0)).getText())) row.performClick();
        }
        assertEquals("RJ", sheet.selectedState);
        sheet.plateInput.getEditText().setText("98765432109");
        assertTrue(sheet.binding.confirmButton.isEnabled() && sheet.binding.confirmButton.performClick());
        // The sheet hands the form over 300 ms after the tap; the screen then draws what follows.
        ScreenText.frames(500);
        ScreenText.frames(500);
        assertFalse(spinning(screen.getWindow().getDecorView()));
    }

    /** Whether a progress indicator shows in the Compose content under [v]. */
    static boolean spinning(View v) {
        if (v instanceof ViewRootForTest && spinning(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (spinning(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    private static boolean spinning(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getProgressBarRangeInfo())) return true;
        for (SemanticsNode child : node.getChildren()) if (spinning(child)) return true;
        return false;
    }

    @Test
    public void eachPlatesQuotasArePaidFromTheScreensButtons() throws Exception {
        Vehicle first = stored(backend, user, "ABC1D23");
        Vehicle second = stored(backend, user, "XYZ9K87");
        List<Long> quotas = Arrays.asList(backend.addVehicleDebt("ABC1D23", "IPVA", "IPVA 2026 - 1ª cota", "300.00"),
                backend.addVehicleDebt("ABC1D23", "IPVA", "IPVA 2026 - 2ª cota", "300.00"));
        long single = backend.addVehicleDebt("XYZ9K87", "IPVA", "IPVA 2026 - cota única", "500.00");
        backend.setPaymentsApproved(true);

        // The first plate: no card saved yet, so the card form opens; the card given there pays both quotas.
        VehicleNewIpvaActivity screen = ipvaOf(first);
        toTheDetail(screen, "IPVA 2026 - 2ª cota", "R$ 630,00");
        assertTrue(ScreenText.click(screen, "Pagar"));
        PaymentMethod card = cardFromTheForm(backend, user, screen);
        PaymentSuccessEvent paid = probe.await(PaymentSuccessEvent.class, 5000);
        assertEquals("PAYMENT_APPROVED", paid.order.getStatus());
        assertEquals(quotas, ((TaxOrderRequestEvent) paid.tag).second.getId());
        assertEquals(card.getId(), ((TaxOrderRequestEvent) paid.tag).second.getPaymentMethodId());
        // Back on the quotas: the order approved, nothing more to pay.
        assertTrue(ScreenText.until(() -> shows(screen, "Pagamento aprovado") && !shows(screen, "Pagar")));
        assertEquals(0, owed(backend, user, "IPVA", "ABC1D23"));

        // The second plate pays with the saved card; a refused payment shows its error and the quota stays owed.
        backend.setPaymentsApproved(false);
        VehicleNewIpvaActivity other = ipvaOf(second);
        toTheDetail(other, "IPVA 2026 - cota única", "R$ 525,00");
        assertTrue(ScreenText.click(other, "Pagar"));
        assertEquals(402, probe.await(PaymentFailureEvent2.class, 5000).response.code());
        assertTrue(ScreenText.until(() -> shownError() != null));
        assertEquals("Pagamento não realizado.", shownError().getMessage().toString());
        assertEquals(1, owed(backend, user, "IPVA", "XYZ9K87"));
        shownError().dismiss();

        backend.setPaymentsApproved(true);
        assertTrue(ScreenText.click(other, "Pagar"));
        paid = probe.await(PaymentSuccessEvent.class, 5000);
        assertEquals(Arrays.asList(single), ((TaxOrderRequestEvent) paid.tag).second.getId());
        assertEquals(card.getId(), ((TaxOrderRequestEvent) paid.tag).second.getPaymentMethodId());
        assertTrue(ScreenText.until(() -> shows(other, "Pagamento aprovado")));
        assertEquals(0, owed(backend, user, "IPVA", "XYZ9K87"));
    }
}
