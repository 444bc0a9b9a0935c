/*
 * Checks the parking reminder end to end. With the remote has_parking_enabled flag on and the
 * device online, opening PurchaseConfirmationActivity inside the reminder hours schedules an alarm
 * for WarningNotificationService at least a minute ahead; outside those hours it schedules none.
 * In both cases a broadcast to that service posts the notification with the warning title. The
 * hours check is read before the screen opens, so the expected branch matches the moment of
 * scheduling. A second screen opened with the flag off must schedule nothing, and tearDown resets
 * the static remote values afterwards.
 */
package br.com.dormerix.zonaazul.activity.parking.onstreet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import br.com.dormerix.zonaazul.service.WarningNotificationService;
import br.com.dormerix.zonaazul.utils.ViewUtils;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The purchase confirmation schedules the parking reminder a minute on (weekdays, 7h to 19h, when
 * the remote setting allows it), and the alarm's receiver posts the warning notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseConfirmationActivityTest {

    @After
    public void tearDown() {
        // remoteValues is static, so without this reset has_parking_enabled would stay set for any
        // test that runs later in the same process.
        ViewUtils.remoteValues = new JSONObject();
    }

    /** The device online; the alarms it schedules. */
    public static ShadowAlarmManager online(Context context) {
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Robolectric's shadow gives the active network the internet capability, so code that asks
        // whether the device is online gets yes.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // The returned shadow records each alarm set through the AlarmManager, and the test reads
        // them back after the screen opens.
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** Whether now is within the reminder's hours (weekdays, 7h to 19h). */
    public static boolean inHours() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int day = now.get(Calendar.DAY_OF_WEEK);
        // HOUR_OF_DAY runs from 0 to 23 and the upper bound is inclusive, so 19:45 on a Tuesday
        // counts, while 20:00 on any day, or any time on a Saturday, does not.
        return hour >= 7 && hour <= 19 && day != Calendar.SATURDAY && day != Calendar.SUNDAY;
    }

    @Test
    public void theReminderIsScheduledAndItsAlarmPostsTheWarning() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ViewUtils.remoteValues = new JSONObject().put("has_parking_enabled", true);
        ShadowAlarmManager alarms = online(context);
        // Taken before the screen schedules anything, so a trigger computed from any later clock
        // reading still satisfies triggerAtTime >= before + 60000.
        long before = System.currentTimeMillis();
        boolean inHours = inHours();

        Robolectric.buildActivity(PurchaseConfirmationActivity.class,
                new Intent(context, PurchaseConfirmationActivity.class)).setup();
        // getNextScheduledAlarm removes the alarm it returns and gives null when none was set.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent fired;
        if (inHours) {
            assertNotNull(alarm);
            assertTrue(alarm.triggerAtTime >= before + 60000L);
            // The intent saved inside the alarm's PendingIntent is kept so its target can be
            // checked below.
            fired = shadowOf(alarm.operation).getSavedIntent();
            // Sending the PendingIntent delivers the broadcast; the receiver runs when the main
            // looper is idled below.
            alarm.operation.send();
        } else {
            assertNull(alarm);
            // Outside the hours no alarm exists, so the test broadcasts straight to the service to
            // still cover the notification half.
            fired = new Intent(context, WarningNotificationService.class);
            context.sendBroadcast(fired);
        }
        assertEquals(WarningNotificationService.class.getName(), fired.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow returns the notification posted under that id, or null if none was posted.
        Notification warning = shadowOf(manager).getNotification(WarningNotificationService.NOTIFICATION_ID);
        assertNotNull(warning);
        assertEquals(context.getString(br.com.jalravo.ssa.R.string.tgbind_warning_title),
                warning.extras.getString(Notification.EXTRA_TITLE));

        // Turned off in the configuration, the next confirmation schedules none.
        ViewUtils.remoteValues = new JSONObject().put("has_parking_enabled", false);
        Robolectric.buildActivity(PurchaseConfirmationActivity.class, new Intent(context, PurchaseConfirmationActivity.class)).setup();
        // The first alarm was already taken out by getNextScheduledAlarm, so null here means this
        // second screen scheduled nothing.
        assertNull(alarms.getNextScheduledAlarm());
    }
}
