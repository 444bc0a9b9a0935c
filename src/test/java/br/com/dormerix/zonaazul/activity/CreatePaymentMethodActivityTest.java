/*
 * Opens the card form as a product purchase opens it: the intent carries a buy request for product
 * 2 at 5.0 with payment type CREDIT, and the same type as TYPE_EXTRA. fill types every field and
 * presses submit. Each test then checks one outcome: a saved card returned as the result, a card
 * the server refuses leaving the form open, or field validation stopping the submission before
 * anything is sent. Whether the server accepts a card depends only on setPaymentsApproved, which
 * is only called in the first test.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.events.ErrorEventWithCodeB;
import app.events.GatewayInfoRequest;
import app.events.PaymentMethodAdded;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.User;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * A card typed on the card form (opened as the payment screen of a product, as buyProduct opens
 * it) is sealed, saved by the billing stand-in and handed back to the caller; a bad number or
 * expiry stops at its field.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePaymentMethodActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        // Sticky events left by one test's requests are cleared so that the next test's form does
        // not receive them when it registers.
        EventBus.getDefault().removeAllStickyEvents();
        probe.close();
        backend.stop();
    }

    private CreatePaymentMethodActivity open() {
        ProductBuyRequest request = new ProductBuyRequest();
        // The request is passed as an extra, so Product and ProductBuyRequest must be Parcelable
        // or Serializable for the intent to hold them.
        request.setProduct(new Product(2L, 5.0f, null));
        request.setPaymentType("CREDIT");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePaymentMethodActivity.class)
                .putExtra("productBuyRequest", request)
                .putExtra("TYPE_EXTRA", request.getPaymentType());
        return Robolectric.buildActivity(CreatePaymentMethodActivity.class, intent).setup().get();
    }

    /**
     * Alternates idling the main looper with 10 ms sleeps for up to 5 s of wall time, letting
     * results from network threads land; on timeout it returns without failing.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void fill(CreatePaymentMethodActivity screen, String number, String expiry) {
        screen.nameInput.setText("ANA SOUZA");
        screen.cardNumberInput.setText(number);
        screen.expiryInput.setText(expiry);
        screen.securityCodeInput.setText("123");
        screen.documentInput.setText("52998224725");
        // Every field is refilled before each submit, so a second fill overwrites the first fill's
        // values.
        screen.submitButton.performClick();
    }

    @Test
    public void aCardIsSavedAndReturnedToTheCaller() throws Exception {
        // Payments are approved, so the server accepts the card.
        backend.setPaymentsApproved(true);
        CreatePaymentMethodActivity screen = open();
        fill(screen, "4111111111111111", "1299");
        PaymentMethodAdded added = probe.await(PaymentMethodAdded.class, 5000);
        assertNotNull(added);
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        PaymentMethod card = shadowOf(screen).getResultIntent().getParcelableExtra("paymentMethod");
        // The card's display name is built from the number's last four digits: 4111111111111111
        // gives "Cartão final 1111".
        assertEquals("Cartão final 1111", card.getName());
        Realm realm = Realm.getDefaultInstance();
        // Exactly one PaymentMethod with the returned id is stored in Realm, so the card is saved
        // once and not duplicated.
        assertEquals(1, realm.where(PaymentMethod.class).equalTo("id", card.getId()).findAll().size());
        realm.close();
    }

    @Test
    public void aRefusedCardStaysOnTheForm() throws Exception {
        // setPaymentsApproved is not called, so the server refuses the card.
        CreatePaymentMethodActivity screen = open();
        fill(screen, "4111111111111111", "1299");
        ErrorEventWithCodeB refused = probe.await(ErrorEventWithCodeB.class, 5000);
        assertNotNull(refused);
        // 402 is HTTP "Payment Required"; after idling, the form has not finished, so the user
        // stays on it.
        assertEquals(402, refused.response.code());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aShortNumberOrAPastExpiryShowsTheFieldError() throws Exception {
        CreatePaymentMethodActivity screen = open();
        // "4111 1111" has only eight digits, so the number field is marked unchecked and shows its
        // warning icon.
        fill(screen, "4111 1111", "1299");
        assertFalse(screen.cardNumberInput.checked);
        assertEquals(View.VISIBLE, screen.cardNumberInput.binding.warningIcon.getVisibility());

        fill(screen, "4111111111111111", "0120");
        // With a full number, the number field now passes and only the past expiry 0120 is
        // flagged.
        assertTrue(screen.cardNumberInput.checked);
        assertFalse(screen.expiryInput.checked);
        assertEquals(View.VISIBLE, screen.expiryInput.binding.warningIcon.getVisibility());
        // No gateway request is posted within 300 ms, so a field that fails validation keeps the
        // card from being sent.
        assertNull(probe.await(GatewayInfoRequest.class, 300));
    }
}
