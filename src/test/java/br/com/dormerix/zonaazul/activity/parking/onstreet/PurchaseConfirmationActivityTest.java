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
        ViewUtils.remoteValues = new JSONObject();
    }

    @Test
    public void theReminderIsScheduledAndItsAlarmPostsTheWarning() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ViewUtils.remoteValues = new JSONObject().put("has_parking_enabled", true);
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        long before = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int day = now.get(Calendar.DAY_OF_WEEK);
        boolean inHours = hour >= 7 && hour <= 19 && day != Calendar.SATURDAY && day != Calendar.SUNDAY;

        Robolectric.buildActivity(PurchaseConfirmationActivity.class,
                new Intent(context, PurchaseConfirmationActivity.class)).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent fired;
        if (inHours) {
            assertNotNull(alarm);
            assertTrue(alarm.triggerAtTime >= before + 60000L);
            fired = shadowOf(alarm.operation).getSavedIntent();
            alarm.operation.send();
        } else {
            assertNull(alarm);
            fired = new Intent(context, WarningNotificationService.class);
            context.sendBroadcast(fired);
        }
        assertEquals(WarningNotificationService.class.getName(), fired.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification warning = shadowOf(manager).getNotification(WarningNotificationService.NOTIFICATION_ID);
        assertNotNull(warning);
        assertEquals(context.getString(br.com.jalravo.ssa.R.string.tgbind_warning_title),
                warning.extras.getString(Notification.EXTRA_TITLE));
    }
}
