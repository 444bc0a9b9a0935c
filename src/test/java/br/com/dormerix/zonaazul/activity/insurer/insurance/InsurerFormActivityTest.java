package br.com.dormerix.zonaazul.activity.insurer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.dormerix.zonaazul.model.Insurer;
import insurerform.InsurerFormViewModel;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The insurance form loads the insurers to pick from and keeps the one picked. */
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
    public void theInsurersLoadAndThePickIsKept() throws Exception {
        InsurerFormActivity screen = Robolectric.buildActivity(InsurerFormActivity.class).setup().get();
        InsurerFormViewModel model = new ViewModelProvider(screen).get(InsurerFormViewModel.class);
        // The insurers reach the view model on the main thread once the looper runs.
        for (int i = 0; i < 200 && model.getUiState().getValue().getInsurers() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Insurer> insurers = model.getUiState().getValue().getInsurers();
        assertNotNull(insurers);
        assertEquals(3, insurers.size());

        model.selectInsurer(insurers.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Seguradora Beta", model.getUiState().getValue().getForm().getInsurer().getName());
    }
}
