/*
 * Robolectric tests of the insurer card flow against a local backend stub, with a BusProbe
 * listening for error events. The offer screen opens with a pre-checkout id from a backend call
 * and request code 205. One test walks the offer through its confirmation sheet to the request
 * form, sees billing refuse, approves payments, submits again, and feeds the form's result back to
 * the offer. Another checks that the details screen's button returns the sheet it was given. The
 * last creates a quote first, so loading the offer fails and no offer text appears.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core5.UserSession;
import app.events.RequestErrorEvent;
import app.events.SyncFailureEvent;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.InsurerRequestQuoteActivity;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.form.FormPortoMoreInfoDetail;
import br.com.dormerix.zonaazul.model.form.QuoteSheet;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The insurer's card: its offer loads and is applied for, its details hand the sheet back; one who holds the card gets no offer. */
@RunWith(RobolectricTestRunner.class)
public class InsurerQuoteCreatePortoCardActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        probe = new BusProbe();
        // The screens ask in onCreate and listen from onStart: answers come once they listen.
        backend.setDelayMillis(200);
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    /**
     * Polls for up to 5 seconds, running the main looper's queued tasks every 10 ms so backend
     * answers reach the screens, then asserts the condition held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The extras the payment sheet (CallbackDispatcher) puts for NEW_PORTO_CARD. */
    private InsurerQuoteCreatePortoCardActivity open() throws Exception {
        // Creates a pre-checkout on the backend for a fixed quote id and takes its numeric id for
        // the extra.
        int id = BusProbe.call(backend.port(), "POST", "insurer/pre-checkout", user.getToken(), "{\"id\":\"q-002101-2020-1\"}").get("id").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteCreatePortoCardActivity.class)
                .putExtra("PRE_CHECKOUT_ID_EXTRA", id)
                .putExtra("REQUEST_CODE", 205);
        // visible() attaches the window, so clicks and ScreenText reads act on views that are
        // shown.
        return Robolectric.buildActivity(InsurerQuoteCreatePortoCardActivity.class, intent).setup().visible().get();
    }

    /** The offer's confirm opens the card's form; billing refuses it once, then the card is issued and the offer answers RESULT_OK. */
    @Test
    public void theCardOfferIsAppliedFor() throws Exception {
        Vehicle car = new Vehicle();
        car.setRegistrationPlate("ABC1D23");
        // The vehicle is put in the session under id 7 and selected; the issued card's expected
        // name below ends with its plate.
        UserSession.putVehicle(7L, car);
        UserSession.selectVehicle(RuntimeEnvironment.getApplication(), car);
        InsurerQuoteCreatePortoCardActivity screen = open();
        await(() -> String.join("|", ScreenText.of(screen)).contains("Anuidade grátis no primeiro ano"));
        // The confirmation sheet starts closed and opens only after the Continuar click.
        assertFalse(screen.confirmationBottomSheet.open);

        assertTrue(ScreenText.click(screen, "Continuar"));
        // One looper pass lets the sheet open before its state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.confirmationBottomSheet.open);
        screen.confirmationBottomSheet.binding.confirmButton.performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsurerRequestQuoteActivity.class.getName(), opened.getComponent().getClassName());

        InsurerRequestQuoteActivity form = Robolectric.buildActivity(InsurerRequestQuoteActivity.class, opened).setup().visible().get();
        form.chassisInput.setText("9BWZZZ377VT004251");
        form.zipcodeInput.setText("01310100");
        form.binding.submitButton.performClick();
        // Payments are not approved yet, so the first submit fails with HTTP 402 as a
        // RequestErrorEvent.
        assertEquals(402, probe.await(RequestErrorEvent.class, 5000).response.code());
        // After the refusal, the form allows submitting again and stays open, so the same form can
        // be sent a second time.
        await(() -> form.canSubmit);
        assertFalse(form.isFinishing());

        backend.setPaymentsApproved(true);
        form.binding.submitButton.performClick();
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        PaymentMethod card = shadowOf(form).getResultIntent().getParcelableExtra("paymentMethod");
        assertEquals("Cartão do seguro ABC1D23", card.getName());

        // The form's result intent is delivered to the offer against the intent it started, and
        // the offer then finishes with RESULT_OK itself.
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void theCardsDetailsHandTheSheetBack() {
        // No backend call is made here; the details screen gets its content and the sheet only as
        // extras.
        FormPortoMoreInfoDetail details = new FormPortoMoreInfoDetail("Sobre o cartão", Arrays.asList("Anuidade grátis"), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuotePortoCardMoreInfoActivity.class)
                .putExtra("moreInfo", details)
                .putExtra("sheet", new QuoteSheet("Cartão da seguradora", "Peça o seu", "Pedir"));
        Activity screen = Robolectric.buildActivity(InsurerQuotePortoCardMoreInfoActivity.class, intent).setup().visible().get();
        assertTrue(ScreenText.of(screen).contains("Sobre o cartão"));

        assertTrue(ScreenText.click(screen, "Quero este cartão"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The sheet passed in under "sheet" comes back under "request" and is checked by its
        // title.
        QuoteSheet sheet = shadowOf(screen).getResultIntent().getParcelableExtra("request");
        assertEquals("Cartão da seguradora", sheet.getTitle());
    }

    @Test
    public void whoHoldsTheCardGetsNoOffer() throws Exception {
        // Approved payments let the quote call succeed, so the user already holds the card before
        // the offer opens.
        backend.setPaymentsApproved(true);
        BusProbe.call(backend.port(), "POST", "insurer/quote", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"chassis\":\"9BWZZZ377VT004251\",\"zipcode\":\"01310-100\"}");
        InsurerQuoteCreatePortoCardActivity screen = open();
        // Loading the offer for someone who already holds the card fails as a SyncFailureEvent
        // with HTTP 409.
        SyncFailureEvent error = probe.await(SyncFailureEvent.class, 5000);
        assertEquals(409, error.response.code());
        // Drains the main looper so any offer text would already be drawn before the test checks
        // that it is absent.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(String.join("|", ScreenText.of(screen)).contains("Anuidade grátis"));
    }
}
