package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.events.TollTagFailure;
import app.events.TollTagValidated;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivityTest;
import br.com.dormerix.zonaazul.activity.tag.old.TollTagActivateActivity;
import br.com.jalravo.ssa.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** A scanned tag serial is checked on the backend; a valid one opens activation with that serial, an invalid one is refused. */
@RunWith(RobolectricTestRunner.class)
public class TollTagScanActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        BusProbe.signUp(backend.port(), "ana@example.com");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    public void aScannedSerialIsCheckedAndOpensActivation() throws Exception {
        TollTagScanActivity screen = Robolectric.buildActivity(TollTagScanActivity.class).setup().get();
        screen.deliverBarcode("1234567897");
        TollTagValidated answer = probe.await(TollTagValidated.class, 5000);
        assertTrue(answer.validation.getValid());
        // On a device Retrofit hands answers on the main thread; on the JVM they come on OkHttp's
        // thread, so the answer is handed to the screen again from the main thread.
        EventBus.getDefault().post(answer);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(TollTagActivateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1234567897", next.getStringExtra("serialNumber"));
    }

    @Test
    public void anInvalidSerialIsRefusedWhetherScannedOrTyped() throws Exception {
        TollTagScanActivity screen = Robolectric.buildActivity(TollTagScanActivity.class).setup().get();
        // A bad check digit: the backend refuses it and the screen shows why.
        screen.deliverBarcode("1234567890");
        TollTagFailure refused = probe.await(TollTagFailure.class, 5000);
        assertEquals(400, refused.response.code());
        EventBus.getDefault().post(refused);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());

        // Typed by hand from the scan screen: too short a code is refused the same way.
        screen.findViewById(R.id.manual_entry_button).performClick();
        Intent typed = Shadows.shadowOf(screen).getNextStartedActivity();
        TollTagCodeActivity code = Robolectric.buildActivity(TollTagCodeActivity.class, typed).setup().get();
        assertTrue(FuelingCodeActivityTest.type(code, "9999"));
        assertTrue(ScreenText.click(code, "Continuar"));
        refused = probe.await(TollTagFailure.class, 5000);
        EventBus.getDefault().post(refused);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Shadows.shadowOf(code).getNextStartedActivity());
    }
}
