package br.com.dormerix.zonaazul.activity.clube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.viewmodel.ClubeDashboardAction;
import br.com.dormerix.zonaazul.activity.WebViewActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;

/** The Clube: the benefits' subscribe button sends the lead and thanks; the dashboard's buttons open help or go home. */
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

    private static Intent next(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return shadowOf(from).getNextStartedActivity();
    }

    private ClubeDetailsActivity details() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ClubeDetailsActivity.class).putExtra("content", "FAKE_DOOR_B");
        return Robolectric.buildActivity(ClubeDetailsActivity.class, start).setup().get();
    }

    @Test
    public void subscribingSendsTheLeadAndThanks() throws Exception {
        ClubeDetailsActivity screen = details();
        screen.getViewModel().onAction(ClubeDashboardAction.OnSubscribe.INSTANCE);
        Intent thanks = next(screen);
        assertEquals(ClubeThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        assertEquals(List.of("FAKE_DOOR_B"), backend.leads);
    }

    @Test
    public void aLeadThatDoesNotReachTheClubeThanksNobody() throws Exception {
        ClubeDetailsActivity screen = details();
        backend.stop();
        screen.getViewModel().onAction(ClubeDashboardAction.OnSubscribe.INSTANCE);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theDashboardOpensHelpAndGoesHome() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ClubeDashboardActivity.class).putExtra("content", "FAKE_DOOR_B");
        ClubeDashboardActivity screen = Robolectric.buildActivity(ClubeDashboardActivity.class, start).setup().get();
        screen.getViewModel().onAction(ClubeDashboardAction.OnHelp.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.getViewModel().onAction(ClubeDashboardAction.OnGoHome.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
