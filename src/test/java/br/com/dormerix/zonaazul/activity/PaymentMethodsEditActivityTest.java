/*
 * Drives the saved-card edit screen against a local backend stub, where each test follows the same
 * order of steps. It registers a user, saves cards on the backend over HTTP, copies them into the
 * device's Realm, and opens the screen through the payment submenu. It then clicks a row's delete
 * button. A successful removal is seen as a PaymentMethodRemoved event on the bus probe and a
 * refused one as PaymentMethodRemoveFailure. The main looper is then idled so the screen's
 * reaction runs before the list, loader and dialog are checked. tearDown clears sticky events and
 * every stored card so no test sees another's data.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.events.PaymentMethodRemoveFailure;
import app.events.PaymentMethodRemoved;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.jalravo.ssa.R;
import io.realm.Realm;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * Removing a saved card from the payment methods' edit list ("Meus cartões" of the payment submenu,
 * two cards): the delete button sends it to the
 * stand-in (App's PaymentContext, ApiCallback 16); the answer takes the row away, or shows the error.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsEditActivityTest {

    /**
     * One backend per test instance; started first in setUp and stopped last in tearDown, after
     * the probe is closed.
     */
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        // Needs the backend already listening; the returned user's token authorizes every later
        // HTTP call in the test.
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        backend.setPaymentsApproved(true);
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        // EventBus keeps sticky events until removed, so without this a later test's subscribers
        // would receive this test's events.
        EventBus.getDefault().removeAllStickyEvents();
        Realm realm = Realm.getDefaultInstance();
        // The default Realm outlives a single test, so every PaymentMethod copied in by keep is
        // deleted here.
        realm.executeTransaction(r -> r.where(PaymentMethod.class).findAll().deleteAllFromRealm());
        realm.close();
        probe.close();
        backend.stop();
    }

    private PaymentMethod saveCard(String number) throws Exception {
        // The card token is "sealed:" plus Base64 of the UTF-8 text made of the number and expiry
        // fields joined by "|".
        String sealed = Base64.getEncoder().encodeToString((number + "|12|2031").getBytes(StandardCharsets.UTF_8));
        // The backend's reply gives the id and display name, so the local PaymentMethod built
        // below matches what the backend stored.
        JsonObject saved = BusProbe.call(backend.port(), "POST", "user/payment-method", user.getToken(),
                "{\"token\":\"sealed:" + sealed + "\",\"type\":\"credit\"}");
        PaymentMethod method = new PaymentMethod();
        method.setId(saved.get("id").getAsLong());
        method.setName(saved.get("name").getAsString());
        return method;
    }

    /**
     * The saved cards as the user reaches them: the home's payment link, then "Meus cartões" of the
     * payment submenu, which lists the cards kept on the device.
     */
    private PaymentMethodsEditActivity open() throws Exception {
        // The submenu is built from the intent MainPlusActivityTest.follow returns for the payment
        // link, as the home would start it.
        SubMenuPaymentActivity menu = Robolectric.buildActivity(SubMenuPaymentActivity.class, MainPlusActivityTest.follow("zul-digital://payment")).setup().get();
        // The row text may only appear after loading, so the test polls for it before clicking.
        assertTrue(ScreenText.until(() -> ScreenText.of(menu).contains("Meus cartões")));
        assertTrue(ScreenText.click(menu, "Meus cartões"));
        // The click only records the started intent; the edit screen is then built from that
        // intent, carrying whatever extras the submenu set.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(PaymentMethodsEditActivity.class, intent).setup().get();
    }

    /** Keeps [methods] on the device, as the card form does when a card is added. */
    private static void keep(PaymentMethod... methods) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Each card is stored in one transaction; the unmanaged arguments keep their ids,
            // which the tests use afterwards.
            for (PaymentMethod method : methods) r.copyToRealm(method);
        });
        realm.close();
    }

    @Test
    public void aDeletedCardLeavesTheListAndTheStandIn() throws Exception {
        PaymentMethod first = saveCard("4111111111111111");
        PaymentMethod second = saveCard("5555555555554444");
        keep(first, second);
        PaymentMethodsEditActivity screen = open();
        // Both kept cards are listed, one row each.
        assertEquals(2, screen.binding.list.getChildCount());

        // Row 0 holds the first card, so removing it must leave the second card's row, whose name
        // ends in 4444.
        screen.binding.list.getChildAt(0).findViewById(R.id.delete_button).performClick();
        // The loader is visible right after the click, while the request is still waiting for its
        // answer.
        assertEquals(View.VISIBLE, screen.binding.loader.getVisibility());
        // Waits on the bus for the removal answer; the screen's handling of it runs only once the
        // looper is idled on the next line.
        assertNotNull(probe.await(PaymentMethodRemoved.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, screen.binding.list.getChildCount());
        TextView left = screen.binding.list.getChildAt(0).findViewById(R.id.payment_method_name);
        assertEquals("Cartão final 4444", left.getText().toString());
        assertTrue(screen.binding.loader.getVisibility() != View.VISIBLE);
        // A successful removal sets RESULT_OK as the screen's result.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The stand-in no longer holds the card: a second deletion finds nothing.
        assertEquals("Não encontrado.", BusProbe.call(backend.port(), "DELETE", "user/payment-method/" + first.getId(), user.getToken(), null).get("message").getAsString());

        // The second card goes the same way; the list opened again holds none.
        screen.binding.list.getChildAt(0).findViewById(R.id.delete_button).performClick();
        // The second deletion follows the same order: click, await the event, then idle the
        // looper.
        assertNotNull(probe.await(PaymentMethodRemoved.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.binding.list.getChildCount());
        // A freshly opened screen reads the cards kept on the device, so zero rows shows the
        // removal also cleared local storage.
        assertEquals(0, open().binding.list.getChildCount());
    }

    @Test
    public void aCardAlreadyGoneShowsTheError() throws Exception {
        PaymentMethod card = saveCard("4111111111111111");
        // The card is deleted on the backend before it is kept locally, so the screen lists a card
        // the backend no longer has.
        BusProbe.call(backend.port(), "DELETE", "user/payment-method/" + card.getId(), user.getToken(), null);
        keep(card);
        PaymentMethodsEditActivity screen = open();

        screen.binding.list.getChildAt(0).findViewById(R.id.delete_button).performClick();
        PaymentMethodRemoveFailure failure = probe.await(PaymentMethodRemoveFailure.class, 5000);
        // The failure event carries the HTTP response, and the backend answers 404 for the missing
        // card.
        assertEquals(404, failure.response.code());
        shadowOf(Looper.getMainLooper()).idle();

        // On failure the row stays, the loader hides and an error dialog is the latest one
        // showing.
        assertEquals(1, screen.binding.list.getChildCount());
        assertTrue(screen.binding.loader.getVisibility() != View.VISIBLE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
