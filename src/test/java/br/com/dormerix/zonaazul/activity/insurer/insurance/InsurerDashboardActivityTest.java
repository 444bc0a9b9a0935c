package br.com.dormerix.zonaazul.activity.insurer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleYearActivity;
import br.com.dormerix.zonaazul.model.form.VehicleModelValue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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
 * The insurance hub: a model found through the model search and its year starts a quote for it; once
 * the quote is paid and the quote screen answers, the hub reloads and asks for the policy's document,
 * which the upload screen sends.
 */
@RunWith(RobolectricTestRunner.class)
public class InsurerDashboardActivityTest {

    private final BackendStub backend = new BackendStub();
    private String token;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        token = BusProbe.signUp(backend.port(), "ana@example.com").getToken();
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

    private static void pickFirst(RecyclerView list) throws InterruptedException {
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSearchedModelAndYearStartItsQuote() throws Exception {
        InsurerDashboardActivity hub = Robolectric.buildActivity(InsurerDashboardActivity.class).setup().visible().get();
        assertTrue(ScreenText.click(hub, "Buscar outro modelo"));
        Intent searchIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(InsurerQuoteSearchVehicleModelActivity.class.getName(), searchIntent.getComponent().getClassName());

        InsurerQuoteSearchVehicleModelActivity search = Robolectric.buildActivity(InsurerQuoteSearchVehicleModelActivity.class, searchIntent).setup().get();
        search.binding.searchInput.getInputText().setText("polo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        pickFirst(search.binding.recyclerView);
        Intent yearIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(InsurerQuoteVehicleYearActivity.class.getName(), yearIntent.getComponent().getClassName());

        InsurerQuoteVehicleYearActivity year = Robolectric.buildActivity(InsurerQuoteVehicleYearActivity.class, yearIntent).setup().get();
        pickFirst(year.list);
        shadowOf(search).receiveResult(yearIntent, shadowOf(year).getResultCode(), shadowOf(year).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(hub).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        Intent quote = shadowOf(hub).getNextStartedActivity();
        assertEquals(InsurerQuoteActivity.class.getName(), quote.getComponent().getClassName());
        VehicleModelValue model = quote.getParcelableExtra("vehicleModelValue");
        assertEquals("Volkswagen Polo 2019", model.getName());
        assertEquals("002101-2019", model.getFipeCode());

        // The quote is paid on the quote screens (their own tests); the hub hears back under code 320.
        backend.setPaymentsApproved(true);
        long preCheckout = BusProbe.call(backend.port(), "POST", "insurer/pre-checkout", token, "{\"id\":\"q1\"}").get("id").getAsLong();
        BusProbe.call(backend.port(), "POST", "insurer/form/CREDIT_CARD/answers", token, "{\"preCheckoutId\":" + preCheckout + "}");
        shadowOf(hub).receiveResult(quote, Activity.RESULT_OK, new Intent(quote));
        await(() -> {
            Intent next = shadowOf(hub).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(InsurancePolicyUploadHostActivity.class.getName());
        });
        Intent uploadIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(preCheckout, uploadIntent.getLongExtra("POLICY_ID", 0));

        // The policy's PDF picked on the upload screen reaches the server, which asks for it no more.
        InsurancePolicyUploadHostActivity upload = Robolectric.buildActivity(InsurancePolicyUploadHostActivity.class, uploadIntent).setup().visible().get();
        assertTrue(ScreenText.click(upload, "Escolher arquivo"));
        File pdf = File.createTempFile("policy", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 apolice".getBytes());
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        await(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        assertTrue(backend.uploads.values().stream().anyMatch(b -> new String(b).equals("%PDF-1.4 apolice")));
        assertFalse(BusProbe.call(backend.port(), "GET", "insurer/dashboard", token, null).get("showPolicyUpload").getAsBoolean());
    }
}
