package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.clicks.FooterClickListener;
import app.clicks.SectionItem;
import app.ui2.DelayedRunnable;
import app.ui2.VehicleSelectSheet;
import io.prilazo.lib.network.OkHttpUtils;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Shared callback chosen by kind: 16 answers a proxy's challenge with the Basic credentials it
 * holds (first and second are user name and password), 23 is the add-vehicle footer of a
 * VehicleSelectSheet (first).
 */
public final class ActivityCallback implements Authenticator, FooterClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public ActivityCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        return OkHttpUtils.proxyAuthenticate((String) first, (String) second, route, response);
    }

    @Override
    public void onFooterClick(View view, SectionItem section, int position) {
        VehicleSelectSheet sheet = (VehicleSelectSheet) first;
        sheet.close();
        // Any kind but 0 of DelayedRunnable asks the listener to add a vehicle.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(sheet, 1), 300L);
    }
}
