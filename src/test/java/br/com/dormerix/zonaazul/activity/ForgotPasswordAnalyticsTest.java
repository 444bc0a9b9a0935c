/*
 * Checks what ForgotPasswordActivity writes to Robolectric's ShadowLog under the "Analytics" tag.
 * setup must log the screen's event and then its screen_view, in that order, and a pause, stop,
 * start and resume cycle must log one more screen_view.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** A screen's views and events reach the analytics layer (its "Analytics" log). */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordAnalyticsTest {

    /**
     * Collects the "Analytics" messages in the order they were logged.
     */
    private static List<String> records() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void theScreenViewAndItsEventReachTheAnalyticsLogAndEachReturnIsANewView() {
        // Clears the log so that entries from earlier tests do not count.
        ShadowLog.clear();
        // As the log-in screen's "forgot password" link opens it (ActivityClickListener 1).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class)
                .putExtra("DOCUMENT_EXTRA", "52998224725")
                .putExtra("EMAIL_EXTRA", "ana@example.com");
        ActivityController<ForgotPasswordActivity> controller = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup();
        assertEquals(List.of("Forgot password {}",
                "screen_view {screen_name=login/forgot-password, screen_class=ForgotPasswordActivity}"), records());

        controller.pause().stop().start().resume();
        // Two screen_view records: one from the first setup and one from the resume after
        // stopping.
        assertEquals(2, records().stream().filter(r -> r.startsWith("screen_view {screen_name=login/forgot-password,")).count());
    }
}
