package stubs.backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.realm.Realm;

import br.com.dormerix.zonaazul.model.User;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Test side of the app's event path: records every event that reaches the default bus, and waits
 * (running the main looper, where Retrofit hands answers over) for the first one of a type. Also
 * speaks to the backend stand-in directly for what a test sets up outside the path it checks
 * (an account, a vehicle).
 */
public final class BusProbe {

    private final List<Object> events = new ArrayList<>();

    public BusProbe() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        synchronized (events) {
            events.add(event);
        }
    }

    public void close() {
        EventBus.getDefault().unregister(this);
    }

    /** The events seen so far, by class, for a failing test's message. */
    @Override
    public String toString() {
        synchronized (events) {
            StringBuilder seen = new StringBuilder();
            for (Object e : events) seen.append(e.getClass().getSimpleName()).append(' ');
            return seen.toString();
        }
    }

    /** The first event of this type that arrives within the time, else null. */
    public <T> T await(Class<T> type, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (events) {
                for (Object e : events) {
                    if (type.isInstance(e)) {
                        events.remove(e);
                        return type.cast(e);
                    }
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    /**
     * Signs a new account up on the stand-in and keeps the answered user (with its token) as the
     * signed-in user of the app's session store, as a log-in does; no earlier account's saved cards stay.
     */
    public static User signUp(int port, String email) throws IOException {
        JsonObject json = call(port, "POST", "auth/signup", null,
                "{\"name\":\"Ana\",\"email\":\"" + email + "\",\"password\":\"s3nha\"}");
        User user = new Gson().fromJson(json, User.class);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(User.class).findAll().deleteAllFromRealm();
            r.where(br.com.dormerix.zonaazul.model.PaymentMethod.class).findAll().deleteAllFromRealm();
            r.copyToRealm(user);
        });
        realm.close();
        return user;
    }

    /** Calls the stand-in directly (outside the app's path) and returns its JSON answer. */
    public static JsonObject call(int port, String method, String path, String token, String json) throws IOException {
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + port + "/" + path);
        if (token != null) {
            b.header("Authorization", "Bearer " + token);
        }
        b.method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            String body = r.body() == null ? "" : r.body().string();
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }
}
