package br.com.dormerix.zonaazul.activity.labs;

import static org.junit.Assert.assertTrue;

import br.com.dormerix.zonaazul.ScreenText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The labs animation screen opens with its toolbar and the loading animation, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class LabsAnimationActivityTest {

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void opensWithTheLoadingAnimationAndBackCloses() throws Exception {
        // The loading indicator spins for ever: with the Choreographer paused, frames come only as
        // the clock is moved on (a bounded time), else the looper could never go idle.
        ShadowChoreographer.setPaused(true);
        ActivityController<LabsAnimationActivity> controller = Robolectric.buildActivity(LabsAnimationActivity.class).setup();
        LabsAnimationActivity screen = controller.get();
        ScreenText.until(() -> ScreenText.of(screen).contains("Labs - animations"));
        String shown = String.join(" | ", ScreenText.of(screen));
        assertTrue(shown.contains("Labs - animations"));
        assertTrue(shown.contains("Estamos calculando as melhores cotações para você!"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // The spinning composition goes with the screen: no frames are asked for after this test.
        controller.pause().stop().destroy();
    }
}
