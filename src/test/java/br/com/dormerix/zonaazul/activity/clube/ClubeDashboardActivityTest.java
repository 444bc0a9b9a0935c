package br.com.dormerix.zonaazul.activity.clube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import api.ApiResult;
import app.viewmodel.ClubeDashboardAction;
import br.com.dormerix.zonaazul.activity.WebViewActivity;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;

/** The Clube dashboard: its view model (built by the screen's factory) sends the lead and acts on the buttons. */
@RunWith(RobolectricTestRunner.class)
public class ClubeDashboardActivityTest {

    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ClubeDashboardActivity open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ClubeDashboardActivity.class).putExtra("content", "FAKE_DOOR_B");
        return Robolectric.buildActivity(ClubeDashboardActivity.class, start).setup().get();
    }

    @Test
    public void theLeadReachesTheClubeAndTheButtonsOpenHelpOrGoHome() throws Exception {
        ClubeDashboardActivity screen = open();
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> screen.getViewModel().repository.submitLead("FAKE_DOOR_B", continuation));
        assertTrue(result instanceof ApiResult.Success);
        assertEquals(List.of("FAKE_DOOR_B"), backend.leads);

        screen.getViewModel().onAction(ClubeDashboardAction.OnHelp.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());

        screen.getViewModel().onAction(ClubeDashboardAction.OnGoHome.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLeadTheServerRefusesIsAFailure() throws Exception {
        ClubeDashboardActivity screen = open();
        backend.stop();
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> screen.getViewModel().repository.submitLead("FAKE_DOOR_B", continuation));
        assertTrue(result instanceof ApiResult.Failure);
    }
}
