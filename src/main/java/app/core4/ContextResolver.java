/*
 * Resolves the application Context while keeping the device and attribution identity of the
 * context passed in, so work done through the result is tied to the same device id and attribution
 * tag.
 */
package app.core4;

import android.content.Context;
import android.os.Build;

import java.util.Objects;

import a0.DeviceCompat;
import t2.AttributionCompat;

public abstract class ContextResolver {
    // Returns the application context, carrying over the caller's device id and attribution tag where they differ.
    public static Context getApplicationContext(Context context) {
        int deviceId;
        Context applicationContext = context.getApplicationContext();
        // Device ids are read and compared only on API 34 and up.
        if (Build.VERSION.SDK_INT >= 34 && (deviceId = DeviceCompat.getDeviceId(context)) != DeviceCompat.getDeviceId(applicationContext)) {
            applicationContext = DeviceCompat.createDeviceContext(applicationContext, deviceId);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            String attributionTag = AttributionCompat.getAttributionTag(context);
            // Objects.equals treats two null tags as equal, so no new context is made when neither
            // context has a tag.
            if (!Objects.equals(attributionTag, AttributionCompat.getAttributionTag(applicationContext))) {
                applicationContext = AttributionCompat.createAttributionContext(applicationContext, attributionTag);
            }
        }
        return applicationContext;
    }
}
