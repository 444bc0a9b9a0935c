package br.com.dormerix.zonaazul.activity.insurer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core5.UserSession;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.Vehicle;
import insurerform.InsurerFormData;
import overlay.MessageOverlay;
import insurerform.InsurerFormViewModel;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The insurance form, answered as a user does: the insurer picked from the loaded ones, the policy's
 * due month, no bonus class, and the policy's PDF, which reaches the server for the vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class InsurerFormActivityTest {

    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        BusProbe.signUp(backend.port(), "ana@example.com");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theAnswersAreKeptAndThePolicyIsSent() throws Exception {
        Vehicle car = new Vehicle();
        car.setRegistrationPlate("ABC1D23");
        UserSession.putVehicle(7L, car);
        UserSession.selectVehicle(RuntimeEnvironment.getApplication(), car);
        InsurerFormActivity screen = Robolectric.buildActivity(InsurerFormActivity.class).setup().visible().get();

        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Seguradora Beta")));
        assertTrue(ScreenText.click(screen, "Seguradora Beta"));
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Quando vence a sua apólice?")));
        assertTrue(ScreenText.click(screen, "Out"));
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Qual é a sua classe de bônus?")));
        assertTrue(ScreenText.click(screen, "Não tenho classe de bônus"));
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Envie a sua apólice")));
        InsurerFormData answers = new ViewModelProvider(screen).get(InsurerFormViewModel.class).getUiState().getValue().getForm();
        assertEquals("Seguradora Beta", answers.getInsurer().getName());
        assertEquals(Integer.valueOf(10), answers.getDueMonth());
        assertEquals(Integer.valueOf(0), answers.getBonus());

        assertTrue(ScreenText.click(screen, "Enviar apólice"));
        File pdf = File.createTempFile("apolice", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 apolice atual".getBytes());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        assertTrue(ScreenText.until(() -> ShadowDialog.getLatestDialog() instanceof MessageOverlay && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(backend.uploads.values().stream().anyMatch(b -> new String(b).equals("%PDF-1.4 apolice atual")));
        MessageOverlay sent = (MessageOverlay) ShadowDialog.getLatestDialog();
        assertEquals("Arquivo enviado com sucesso!", sent.getMessage().toString());
        sent.dismiss();
        assertTrue(ScreenText.until(screen::isFinishing));
    }
}
