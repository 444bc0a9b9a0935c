package activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivity4Test {

    public static class Screen extends BaseActivity4 {
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            received.add(event);
        }
    }

    public static class PlainScreen extends BaseActivity4 {
    }

    @Test
    public void eventsReachTheScreenOnlyWhileStarted() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).create();
        Screen screen = controller.get();
        EventBus.getDefault().post("before start");
        controller.start().resume();
        EventBus.getDefault().post("started");
        controller.pause().stop();
        EventBus.getDefault().post("stopped");
        controller.restart();
        EventBus.getDefault().post("restarted");
        controller.stop();

        assertEquals(List.of("started", "restarted"), screen.received);
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void screenWithoutSubscribersStartsAndStops() {
        ActivityController<PlainScreen> controller = Robolectric.buildActivity(PlainScreen.class).setup();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
        controller.pause().stop().destroy();
    }

    @Test
    public void loadingDialogShowsOnceAndHides() {
        PlainScreen screen = Robolectric.buildActivity(PlainScreen.class).setup().get();
        screen.showLoading();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        screen.showLoading();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        screen.hideLoading();
        assertFalse(dialog.isShowing());
    }
}
