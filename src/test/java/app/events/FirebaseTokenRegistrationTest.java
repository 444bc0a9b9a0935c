/*
 * Checks how a device's push token is registered and then recorded in the LOGOUT_PREFS_DOCUMENT
 * shared preferences, under a key that includes the signed-in user's id. Tokens arrive either as a
 * FirebaseTokenEvent posted on the default EventBus or through PushMessagingService's callbacks.
 * The registration answer comes back asynchronously, so each check first waits a fixed time and
 * then reads the preference. The messaging test also follows a data message into the notification
 * it shows and the screen that notification opens.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import activity.base.BaseActivity4;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import br.com.dormerix.zonaazul.service.PushMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import org.robolectric.Robolectric;
import android.content.SharedPreferences;

import br.com.dormerix.zonaazul.model.User;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The push token a device receives (FirebaseTokenEvent) is registered for the signed-in user
 * through ApiEventHandler and recorded; a refused registration is forgotten so the same token is
 * sent again, and without a user nothing is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTokenRegistrationTest {

    private final BackendStub backend = new BackendStub();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        // The same preferences file the app records the token in; it is read after each answer.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LOGOUT_PREFS_DOCUMENT", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * No event is ever of type Void, so await simply blocks for the full 1500 ms before the
     * preference is read.
     */
    private String savedAfterAnswer(String key) throws InterruptedException {
        BusProbe probe = new BusProbe();
        probe.await(Void.class, 1500); // lets the registration's answer come back
        probe.close();
        return prefs.getString(key, null);
    }

    @Test
    public void aTokenIsKeptWhenRegisteredAndForgottenWhenRefused() throws Exception {
        User user = BusProbe.signUp(backend.port(), "ana@example.com");
        // A fixed prefix plus the user's id; a user with id 5 gives
        // TOKEN_FIREBASE_NATIONAL_SAVED_5.
        String key = "TOKEN_FIREBASE_NATIONAL_SAVED_" + user.getId();

        EventBus.getDefault().post(new FirebaseTokenEvent("tok-1", "device-1"));
        assertEquals("tok-1", savedAfterAnswer(key));

        // The backend refuses a registration without a device id: the token is not kept.
        EventBus.getDefault().post(new FirebaseTokenEvent("tok-2", null));
        // null means the earlier tok-1 value is gone too; the refused token did not just fail to
        // be added.
        assertNull(savedAfterAnswer(key));
    }

    @Test
    public void theMessagingServiceHandsOnANewTokenAndAMessageRouteToTheHome() throws Exception {
        User user = BusProbe.signUp(backend.port(), "helena@example.com");
        // Gives the device an ANDROID_ID before the service is created. The first test shows that
        // a registration without a device id is refused.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        // As the messaging host calls the app's service: created, then told of a token and a message.
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        service.onNewToken("tok-7");
        assertEquals("tok-7", savedAfterAnswer("TOKEN_FIREBASE_NATIONAL_SAVED_" + user.getId()));

        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("path", "FINES").addData("title", "Multas").build());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // get(0) relies on this message producing the first notification in the test.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        // The notification opens the home screen and passes the message's path in a bundle extra
        // named routeNotification.
        assertEquals(BaseActivity4.HOME_SCREEN, opens.getComponent().getClassName());
        assertEquals("FINES", opens.getBundleExtra("routeNotification").getString("path"));
    }

    @Test
    public void withoutASignedInUserNothingIsRecorded() throws Exception {
        BusProbe.signUp(backend.port(), "ana@example.com");
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Deleting every stored User leaves the app with no signed-in user while the server still
        // knows the account.
        realm.executeTransaction(r -> r.where(User.class).findAll().deleteAllFromRealm());
        realm.close();
        EventBus.getDefault().post(new FirebaseTokenEvent("tok-1", "device-1"));
        // Only the key built with id 0 is checked.
        assertNull(savedAfterAnswer("TOKEN_FIREBASE_NATIONAL_SAVED_0"));
    }
}
