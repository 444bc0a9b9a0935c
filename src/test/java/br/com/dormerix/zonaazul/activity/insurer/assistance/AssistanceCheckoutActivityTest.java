/*
 * Buys roadside-assistance packages for two plates through the app's deep links, against a local
 * backend, and follows the checkout into the hired-services screens. Each plate is saved and
 * selected in the session before its link is followed, so the checkout and hired screens work on
 * that plate. The first purchase is refused once with a new card and then paid with that card
 * picked from the saved ones; the second pays with no card step. A second test leaves the checkout
 * through the toolbar's back button.
 */
package br.com.dormerix.zonaazul.activity.insurer.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.core5.UserSession;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.MainPlusActivityTest;
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivityTest;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import overlay.MessageOverlay;
import status.Failure;
import status.Success;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** Roadside assistance (the home's links): a package is bought for a plate with the card given on the card form, then with that card saved, and the checkout moves on to the plate's hired services, which show with their detail and card; two plates. Back leaves each screen. */
@RunWith(RobolectricTestRunner.class)
public class AssistanceCheckoutActivityTest {

    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        BusProbe.signUp(backend.port(), "ana@example.com");
        // The screens ask in onCreate and listen from onStart: answers come once they listen.
        backend.setDelayMillis(200);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls done for up to 5000 ms, running the main looper's pending work every 10 ms, then
     * asserts once more, so a condition that never holds fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean shows(Activity screen, String text) {
        // Joins every text on the screen with "|", so a substring check finds text inside any
        // single view.
        return String.join("|", ScreenText.of(screen)).contains(text);
    }

    /** The screen the home's link opens, for the vehicle [plate] picked on the home. */
    private static Intent fromTheHome(String link, String plate) {
        Vehicle vehicle = new Vehicle();
        // The vehicle id comes from the plate's hash code, so the same plate always gives the same
        // id.
        vehicle.setId((long) plate.hashCode());
        vehicle.setRegistrationPlate(plate);
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        UserSession.selectVehicle(RuntimeEnvironment.getApplication(), vehicle);
        // follow turns the link into the intent the home would start for it.
        return MainPlusActivityTest.follow(link);
    }

    @Test
    public void aBoughtPackageIsTheHiredAssistanceOfThePlate() throws Exception {
        // Each row holds: plate, package id used in the link, package title, a service the package
        // includes, and a service it does not. For example, the first plate's screen must not show
        // the service that the second plate's package includes, so the hired screen shows only the
        // selected plate's package.
        String[][] bought = {{"ABC1D23", "1", "Assistência 24h Essencial", "Chaveiro", "Carro reserva"},
                {"XYZ9K87", "2", "Assistência 24h Completa", "Carro reserva", "Guincho até 100 km"}};
        for (String[] b : bought) {
            Intent intent = fromTheHome("zul-digital://assistance/package/buy/" + b[1], b[0]);
            assertEquals(AssistanceCheckoutActivity.class.getName(), intent.getComponent().getClassName());
            AssistanceCheckoutActivity checkout = Robolectric.buildActivity(AssistanceCheckoutActivity.class, intent).setup().visible().get();
            await(() -> shows(checkout, b[3]));

            // A reference comparison that is true only on the first row, which goes through the
            // refusal and the card form.
            if (b == bought[0]) {
                // Billing refuses the first card given on the card form: the refusal shows.
                assertTrue(ScreenText.click(checkout, "Contratar"));
                FuelingCodeActivityTest.payWithANewCard(checkout, backend, "4111111111111111", false);
                // Waits on the view model's status, where the refusal shows as Failure, before
                // reading the message dialog it raises.
                await(() -> checkout.getViewModel().getStateFlow().getValue().getStatus() == Failure.INSTANCE);
                assertEquals("Pagamento não aprovado.", ((MessageOverlay) ShadowDialog.getLatestDialog()).getMessage().toString());
                // peek leaves the queue untouched; null means the refused payment started no
                // screen.
                assertNull(shadowOf(checkout).peekNextStartedActivity());
            }
            // The card given on the form is saved: the user picks it to pay, and billing approves; the
            // next package's answer prefers that card, which pays with no card screen.
            backend.setPaymentsApproved(true);
            assertTrue(ScreenText.click(checkout, "Contratar"));
            if (b == bought[0]) {
                // The saved card's label ends in the last four digits of the number typed at the
                // refusal, so the card picked is the one the form saved.
                FuelingCodeActivityTest.payWithASavedCard(checkout, "Cartão final 1111");
            }
            await(() -> checkout.getViewModel().getStateFlow().getValue().getStatus() == Success.INSTANCE);
            await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
            // The checkout moves on by starting an intent whose data is the hired-assistance link,
            // which is then followed like a home link.
            String movedOn = shadowOf(checkout).getNextStartedActivity().getDataString();
            assertEquals("zul-digital://hired-assistance", movedOn);

            Intent hiredIntent = MainPlusActivityTest.follow(movedOn);
            assertEquals(HiredAssistanceActivity.class.getName(), hiredIntent.getComponent().getClassName());
            HiredAssistanceActivity hired = Robolectric.buildActivity(HiredAssistanceActivity.class, hiredIntent).setup().visible().get();
            await(() -> shows(hired, b[3]));
            assertTrue(shows(hired, b[2]));
            // The service the package does not include must be absent, so the hired screen does
            // not list the other plate's package.
            assertFalse(shows(hired, b[4]));

            assertTrue(ScreenText.click(hired, "Serviços"));
            Intent services = shadowOf(hired).getNextStartedActivity();
            assertEquals(ServicesDetailActivity.class.getName(), services.getComponent().getClassName());
            // The services screen's title extra is the hired package's title.
            assertEquals(b[2], services.getStringExtra("title"));
            Activity detail = Robolectric.buildActivity(ServicesDetailActivity.class, services).setup().visible().get();
            await(() -> shows(detail, b[3]));

            assertTrue(ScreenText.click(hired, "Cartão do seguro"));
            Intent card = shadowOf(hired).getNextStartedActivity();
            assertEquals(InsuranceCardDetailActivity.class.getName(), card.getComponent().getClassName());
            // The card detail screen receives the whole hired package as a parcelable, and its
            // title must match the package's.
            HiredAssistance shown = card.getParcelableExtra(InsuranceCardDetailActivity.EXTRA_HIRED_ASSISTANCE);
            assertEquals(b[2], shown.getTitle());

            // The system back key leaves the hired services.
            hired.onBackPressed();
            assertTrue(hired.isFinishing());
        }
    }

    @Test
    public void theToolbarsBackLeavesTheCheckout() throws Exception {
        Intent intent = fromTheHome("zul-digital://assistance/package/buy/1", "ABC1D23");
        AssistanceCheckoutActivity checkout = Robolectric.buildActivity(AssistanceCheckoutActivity.class, intent).setup().visible().get();
        await(() -> shows(checkout, "Chaveiro"));
        // Tapping the toolbar's back button finishes the checkout with nothing bought.
        assertTrue(ScreenText.click(checkout, "Voltar"));
        assertTrue(checkout.isFinishing());
    }
}
