package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function1;
import android.location.Location;
import android.os.Looper;

import app.state.FuelingCheckoutViewModel;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.FuelSession;
import activity.base.BaseActivity4;
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity;
import br.com.dormerix.zonaazul.activity.HistoryActivity;
import br.com.dormerix.zonaazul.activity.MainPlusActivityTest;
import br.com.dormerix.zonaazul.activity.SelectPaymentCardActivity;
import br.com.jalravo.ssa.R;
import android.widget.TextView;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import com.google.gson.JsonObject;
import io.realm.Realm;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import location.LocationClient;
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
 * Paying at the pump: from the home's FUEL card, the pump's code starts a session that is followed
 * until the pump is done, the checkout pays it with a saved card picked and the receipt takes the odometer; a session is
 * cancelled while the pump runs; an unknown code shows the error screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FuelingCodeActivityTest {

    private final BackendStub backend = new BackendStub();
    private User user;
    /** The screens a test opens, destroyed after it (the fueling home's loader would hold up later tests). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A vehicle of the signed-in user on the stand-in, kept in the session store as a log-in does. */
    public static Vehicle addVehicle(BackendStub backend, User user, String plate) throws Exception {
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"" + plate + "\",\"type\":\"CAR\"}").get("id").getAsLong();
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setType("CAR");
        vehicle.setRegistrationPlate(plate);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(vehicle));
        realm.close();
        return vehicle;
    }

    public static void clearVehicles() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    /** Runs the main looper (answers are handed to it from OkHttp's thread) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
        // The next frames draw what the state now holds (one frame each time the clock moves).
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        addVehicle(backend, user, "ABC1D23");
        backend.addPump("123456", "6.00");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        clearVehicles();
        backend.stop();
    }

    private static JsonObject session(BackendStub backend, String token, long id) throws Exception {
        return BusProbe.call(backend.port(), "GET", "fueling/status/" + id, token, null);
    }

    /** The code screen as the home's FUEL card opens it (its hub, "Abastecer pelo app", the fueling home), with a location fix from the device. */
    private FuelingCodeActivity openFromHome() throws Exception {
        FuelDashboardActivity hub = open(FuelDashboardActivity.class, MainPlusActivityTest.follow("zul-digital://fuel"));
        waitFor(() -> ScreenText.of(hub).contains("Abastecer pelo app"));
        assertTrue(ScreenText.click(hub, "Abastecer pelo app"));
        FuelingHomeActivity home = open(FuelingHomeActivity.class, shadowOf(hub).getNextStartedActivity());
        // The toolbar's title is "Abastecer" too: the button shows once the home is loaded.
        waitFor(() -> !ScreenText.clickable(home, "Abastecer").isEmpty());
        assertTrue(ScreenText.click(home, "Abastecer"));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FuelingCodeActivity.class.getName(), next.getComponent().getClassName());
        FuelingCodeActivity screen = open(FuelingCodeActivity.class, next);
        Location fix = new Location("test");
        fix.setLatitude(-23.5505);
        fix.setLongitude(-46.6333);
        LocationClient.getInstance(screen).updateLocation(fix);
        waitFor(() -> ScreenText.of(screen).stream().anyMatch(t -> t.contains("código")));
        return screen;
    }

    private static void typeCode(FuelingCodeActivity screen, String code) throws Exception {
        assertTrue(type(screen, code));
    }

    /** Types text into the screen's first Compose text field, as the keyboard does. */
    @SuppressWarnings("unchecked")
    public static boolean type(Activity activity, String text) {
        List<View> views = new ArrayList<>(Collections.singletonList(activity.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.remove(0);
            if (v instanceof ViewRootForTest) {
                List<SemanticsNode> nodes = new ArrayList<>(Collections.singletonList(((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode()));
                while (!nodes.isEmpty()) {
                    SemanticsNode node = nodes.remove(0);
                    if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                        // Focused first, as a tap does, so the field is not focused later with a stale layout.
                        if (node.getConfig().contains(SemanticsActions.INSTANCE.getRequestFocus())) {
                            ((AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getRequestFocus())).getAction().invoke();
                            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                        }
                        AccessibilityAction<Function1<AnnotatedString, Boolean>> set = node.getConfig().get(SemanticsActions.INSTANCE.getSetText());
                        set.getAction().invoke(new AnnotatedString(text, Collections.emptyList()));
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                        return true;
                    }
                    nodes.addAll(node.getChildren());
                }
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return false;
    }

    /**
     * Fills the card form that [screen]'s payment opened with the card [number] (the billing stand-in
     * saves it, once) and hands its answer back to [screen], whose order billing then approves or not.
     */
    public static void payWithANewCard(Activity screen, BackendStub backend, String number, boolean approved) throws Exception {
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseActivity4.PAYMENT_SCREEN, payment.getComponent().getClassName());
        CreatePaymentMethodActivity form = typeCard(payment, backend, number);
        backend.setPaymentsApproved(approved);
        shadowOf(screen).receiveResult(payment, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** Types the card [number] on the card form that [payment] opens; the billing stand-in saves it and the form closes. */
    private static CreatePaymentMethodActivity typeCard(Intent payment, BackendStub backend, String number) throws Exception {
        backend.setPaymentsApproved(true);
        CreatePaymentMethodActivity form = Robolectric.buildActivity(CreatePaymentMethodActivity.class, payment).setup().get();
        form.nameInput.setText("ANA SOUZA");
        form.cardNumberInput.setText(number);
        form.expiryInput.setText("1299");
        form.securityCodeInput.setText("123");
        form.documentInput.setText("52998224725");
        form.submitButton.performClick();
        waitFor(form::isFinishing);
        return form;
    }

    /**
     * On the saved-card picker that [screen]'s payment opened, taps the row of the card [name] (it
     * shows selected and the confirm button enables) and confirms, handing the card back to [screen].
     */
    public static void payWithASavedCard(Activity screen, String name) throws Exception {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseActivity4.SELECT_CARD_SCREEN, pick.getComponent().getClassName());
        ActivityController<SelectPaymentCardActivity> controller = Robolectric.buildActivity(SelectPaymentCardActivity.class, pick).setup();
        SelectPaymentCardActivity picker = controller.get();
        waitFor(() -> row(picker, name) != null);
        row(picker, name).performClick();
        waitFor(() -> row(picker, name).isSelected());
        assertTrue(picker.binding.confirmButton.isEnabled());
        picker.binding.confirmButton.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        controller.pause().stop().destroy();
    }

    private static View row(SelectPaymentCardActivity picker, String name) {
        for (int i = 0; i < picker.binding.list.getChildCount(); i++) {
            View row = picker.binding.list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.card_name)).getText())) return row;
        }
        return null;
    }

    @Test
    public void twoPumpsArePaidWithASavedCardPickedAndTheReceiptTakesTheOdometer() throws Exception {
        backend.addPump("246810", "5.00");
        String[][] pumps = {{"123456", "10", "60.0"}, {"246810", "20", "100.0"}};
        List<String> paid = new ArrayList<>();
        for (String[] pump : pumps) {
            FuelingCodeActivity screen = openFromHome();
            typeCode(screen, pump[0]);
            FuelingCheckoutViewModel vm = screen.getViewModel();
            waitFor(() -> vm.getState().getValue().getSession() != null);
            FuelSession started = vm.getState().getValue().getSession();
            assertEquals("STARTED", started.getStatus());

            backend.pumpFueled(started.getId(), pump[1]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FuelingCheckoutViewModel.SESSION_POLL_MILLIS));
            waitFor(() -> "FUELED".equals(vm.getState().getValue().getSession().getStatus()));
            assertEquals(Float.parseFloat(pump[2]), vm.getState().getValue().getSession().getTotal(), 0.001f);

            assertTrue(ScreenText.click(screen, "Escolher forma de pagamento"));
            Intent pay = shadowOf(screen).getNextStartedActivity();
            assertEquals(FuelingCheckoutActivity.class.getName(), pay.getComponent().getClassName());
            FuelingCheckoutActivity checkout = open(FuelingCheckoutActivity.class, pay);
            waitFor(() -> ScreenText.of(checkout).contains("Escolher forma de pagamento"));

            if (paid.isEmpty()) {
                // With no card saved the card form opens; the card typed there is saved, but billing
                // refuses the payment: the refusal shows and the session stays unpaid.
                assertTrue(ScreenText.click(checkout, "Escolher forma de pagamento"));
                payWithANewCard(checkout, backend, "4111111111111111", false);
                waitFor(() -> String.join("|", ScreenText.of(checkout)).contains("Pagamento não realizado."));
                assertEquals("FUELED", session(backend, user.getToken(), started.getId()).get("status").getAsString());
                backend.setPaymentsApproved(true);
            }
            // Each pump is paid with the saved card, picked on the picker.
            assertTrue(ScreenText.click(checkout, "Escolher forma de pagamento"));
            payWithASavedCard(checkout, "Cartão final 1111");
            waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
            Intent receiptIntent = shadowOf(checkout).getNextStartedActivity();
            assertEquals(FuelingReceiptActivity.class.getName(), receiptIntent.getComponent().getClassName());
            assertEquals("PAID", session(backend, user.getToken(), started.getId()).get("status").getAsString());
            paid.add("Abastecimento " + started.getId());

            FuelingReceiptActivity receipt = open(FuelingReceiptActivity.class, receiptIntent);
            waitFor(() -> receipt.getViewModel().getState().getValue().getReceipt() != null);
            assertNotNull(receipt.getViewModel().getState().getValue().getReceipt().getOdometerSheet());
            assertTrue(type(receipt, "45210"));
            assertTrue(ScreenText.click(receipt, "Informar"));
            waitFor(() -> {
                try {
                    return session(backend, user.getToken(), started.getId()).has("odometer");
                } catch (Exception e) {
                    return false;
                }
            });
            assertEquals(45210, session(backend, user.getToken(), started.getId()).get("odometer").getAsLong());
        }
        // The user's history lists both fuelings.
        HistoryActivity history = open(HistoryActivity.class, MainPlusActivityTest.follow("zul-digital://history"));
        waitFor(() -> String.join("|", ScreenText.of(history)).contains(paid.get(1)));
        assertTrue(String.join("|", ScreenText.of(history)).contains(paid.get(0)));
    }

    @Test
    public void aSessionIsCancelledWhileThePumpRuns() throws Exception {
        FuelingCodeActivity screen = openFromHome();
        typeCode(screen, "123456");
        FuelingCheckoutViewModel vm = screen.getViewModel();
        waitFor(() -> vm.getState().getValue().getSession() != null);
        assertTrue(ScreenText.click(screen, "Cancelar abastecimento"));
        waitFor(() -> "CANCELLED".equals(vm.getState().getValue().getSession().getStatus()));
        long id = vm.getState().getValue().getSession().getId();
        assertEquals("CANCELLED", session(backend, user.getToken(), id).get("status").getAsString());
    }

    @Test
    public void anUnknownPumpCodeShowsTheErrorScreen() throws Exception {
        FuelingCodeActivity screen = openFromHome();
        typeCode(screen, "999999");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent error = shadowOf(screen).getNextStartedActivity();
        assertEquals(FuelingErrorActivity.class.getName(), error.getComponent().getClassName());
        assertEquals(null, screen.getViewModel().getState().getValue().getSession());
        // The screen tells what the backend said (its error body).
        FuelingErrorActivity shown = open(FuelingErrorActivity.class, error);
        waitFor(() -> ScreenText.of(shown).contains("Bomba não encontrada"));
        assertTrue(ScreenText.of(shown).contains("Código da bomba não encontrado."));
        // A character typed after the complete code leaves the code as it is and asks the pump for nothing again.
        assertTrue(type(screen, "9999990"));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());
    }
}
