package br.com.dormerix.zonaazul.activity.insurer.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import br.com.dormerix.zonaazul.ScreenText;
import activity.base.BaseActivity4;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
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

import status.Failure;
import status.Success;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** Roadside assistance: a package is bought for a plate through billing, and the plate's hired services show with their detail and card. */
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean shows(Activity screen, String text) {
        return String.join("|", ScreenText.of(screen)).contains(text);
    }

    @Test
    public void aBoughtPackageIsTheHiredAssistanceOfThePlate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistanceCheckoutActivity.class).putExtra("packageId", 2L);
        AssistanceCheckoutActivity checkout = Robolectric.buildActivity(AssistanceCheckoutActivity.class, intent).setup().visible().get();
        await(() -> shows(checkout, "Troca de pneu"));
        Vehicle vehicle = new Vehicle();
        vehicle.setRegistrationPlate("ABC1D23");
        checkout.vehicle = vehicle;

        assertTrue(ScreenText.click(checkout, "Contratar"));
        Intent payment = shadowOf(checkout).getNextStartedActivity();
        assertEquals(BaseActivity4.PAYMENT_SCREEN, payment.getComponent().getClassName());
        assertEquals("ASSISTANCE", payment.getStringExtra("TYPE_EXTRA"));

        // Billing refuses until it approves.
        checkout.submitPayment(new OrderPaymentRequest(true), null);
        await(() -> checkout.getViewModel().getStateFlow().getValue().getStatus() == Failure.INSTANCE);
        backend.setPaymentsApproved(true);
        checkout.submitPayment(new OrderPaymentRequest(true), null);
        await(() -> checkout.getViewModel().getStateFlow().getValue().getStatus() == Success.INSTANCE);

        Intent hiredIntent = new Intent(RuntimeEnvironment.getApplication(), HiredAssistanceActivity.class).putExtra("registrationPlate", "ABC1D23");
        HiredAssistanceActivity hired = Robolectric.buildActivity(HiredAssistanceActivity.class, hiredIntent).setup().visible().get();
        await(() -> shows(hired, "Carro reserva"));
        assertTrue(shows(hired, "Assistência 24h Completa"));
        assertFalse(shows(hired, "Guincho até 100 km"));

        assertTrue(ScreenText.click(hired, "Serviços"));
        Intent services = shadowOf(hired).getNextStartedActivity();
        assertEquals(ServicesDetailActivity.class.getName(), services.getComponent().getClassName());
        assertEquals("Assistência 24h Completa", services.getStringExtra("title"));
        Activity detail = Robolectric.buildActivity(ServicesDetailActivity.class, services).setup().visible().get();
        await(() -> shows(detail, "Troca de pneu"));

        assertTrue(ScreenText.click(hired, "Cartão do seguro"));
        Intent card = shadowOf(hired).getNextStartedActivity();
        assertEquals(InsuranceCardDetailActivity.class.getName(), card.getComponent().getClassName());
        HiredAssistance shown = card.getParcelableExtra(InsuranceCardDetailActivity.EXTRA_HIRED_ASSISTANCE);
        assertEquals("Assistência 24h Completa", shown.getTitle());
    }
}
