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

    /** The screens a test opens, destroyed after it (the home's loaders would hold up later tests). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    private <T extends Activity> org.robolectric.android.controller.ActivityController<T> opened(org.robolectric.android.controller.ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) screen.pause().stop().destroy();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        backend.stop();
    }

    /**
     * As a user taps, for two vehicles: the app's insurer-form link opens the form
     * for the vehicle selected; the insurer, the due month and the bonus class (picked on the sheet
     * for the first vehicle, none for the second) each go on to the next step, and step 4's policy PDF
     * (a file, then a content URI) reaches the server for that plate.
     */
    @Test
    public void fromTheLinkTheAnswersGoOnAndEachVehiclesPolicyIsSent() throws Exception {
        String[][] vehicles = {{"ABC1D23", "Seguradora Beta", "Out", "7"}, {"XYZ9K87", "Seguradora Alfa", "Mar", null}};
        for (String[] v : vehicles) {
            Vehicle car = new Vehicle();
            car.setRegistrationPlate(v[0]);
            UserSession.putVehicle((long) v[0].hashCode(), car);
            UserSession.selectVehicle(RuntimeEnvironment.getApplication(), car);
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zul-digital://insurer-form"))
                    .setClassName(RuntimeEnvironment.getApplication(), "br.com.dormerix.zonaazul.activity.MainPlusActivity");
            Intent opened = shadowOf(opened(Robolectric.buildActivity(br.com.dormerix.zonaazul.activity.MainPlusActivity.class, link)).setup().get()).getNextStartedActivity();
            InsurerFormActivity screen = opened(Robolectric.buildActivity(InsurerFormActivity.class, opened)).setup().visible().get();

            assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains(v[1])));
            assertTrue(ScreenText.click(screen, v[1]));
            assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Quando vence a sua apólice?")));
            assertTrue(ScreenText.click(screen, v[2]));
            assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Qual é a sua classe de bônus?")));
            if (v[3] != null) {
                assertTrue(ScreenText.click(screen, "Escolher classe de bônus"));
                assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains(v[3])));
                assertTrue(ScreenText.click(screen, v[3]));
            } else {
                assertTrue(ScreenText.click(screen, "Não tenho classe de bônus"));
            }
            assertTrue(ScreenText.of(screen).toString(), ScreenText.until(() -> ScreenText.of(screen).contains("Envie a sua apólice")));
            InsurerFormData answers = new ViewModelProvider(screen).get(InsurerFormViewModel.class).getUiState().getValue().getForm();
            assertEquals(v[1], answers.getInsurer().getName());
            assertEquals(Integer.valueOf(v[3] == null ? 0 : Integer.parseInt(v[3])), answers.getBonus());

            assertTrue(ScreenText.click(screen, "Enviar apólice"));
            File pdf = File.createTempFile("apolice", ".pdf");
            Files.write(pdf.toPath(), ("%PDF-1.4 apolice " + v[0]).getBytes());
            // The second policy comes as the system picker gives it: a content URI, not a file.
            Uri picked = v[3] == null ? Uri.parse("content://com.android.providers.downloads.documents/document/" + v[0]) : Uri.fromFile(pdf);
            if (v[3] == null) shadowOf(screen.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream(("%PDF-1.4 apolice " + v[0]).getBytes()));
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
            assertTrue(ScreenText.until(() -> ShadowDialog.getLatestDialog() instanceof MessageOverlay && ShadowDialog.getLatestDialog().isShowing()));
            assertTrue(backend.uploads.values().stream().anyMatch(b -> new String(b).equals("%PDF-1.4 apolice " + v[0])));
            MessageOverlay sent = (MessageOverlay) ShadowDialog.getLatestDialog();
            assertEquals("Arquivo enviado com sucesso!", sent.getMessage().toString());
            sent.dismiss();
            assertTrue(ScreenText.until(screen::isFinishing));
        }
    }
}
