/*
 * Exposes the device advertising id, or whether ad tracking is allowed, as a script-callable
 * native function that takes no arguments. Both modes read the same AdvertisingInfoProvider
 * instance obtained from the context. When nothing is cached, a call triggers a refresh and then
 * blocks on the provider's monitor for up to 500 ms; otherwise it starts a refresh and reads the
 * current cache. Cached info whose last fetch is more than an hour old is cleared before it is
 * read.
 */
package analytics;

import android.content.Context;
import app.core2.DispatchHolder;
import common.Checks;

public final class AdIdentityFunction implements NativeFunction {
    // 0 returns the advertising id, any other value whether ad tracking is allowed
    public final int type;
    /**
     * Holds the provider instance whose cached info, fetch time and monitor both modes use.
     */
    public final AdvertisingInfoProvider adInfo;

    /**
     * Both branches obtain the provider the same way, so type only matters later in invoke.
     */
    public AdIdentityFunction(final Context context, final int type) {
        this.type = type;
        switch (this.type) {
            case 1: {
                this.adInfo = AdvertisingInfoProvider.getInstance(context);
                return;
            }
            default: {
                this.adInfo = AdvertisingInfoProvider.getInstance(context);
                return;
            }
        }
    }

    @Override
    public final ScriptValue invoke(final DispatchHolder callContext, final ScriptValue... array) {
        switch (this.type) {
            case 0: {
                Checks.checkArgument(array != null);
                Checks.checkArgument(array.length == 0);
                final AdvertisingInfoProvider adInfo = this.adInfo;
                // without cached info, refresh and wait briefly for the result
                if (adInfo.info == null) {
                    // wait needs the provider's monitor, so refresh and wait run inside one
                    // synchronized block; wait(500L) returns after at most 500 ms even if no
                    // result arrives.
                    synchronized (adInfo) {
                        try {
                            adInfo.refresh();
                            adInfo.wait(500L);
                        } catch (InterruptedException e) {
                            // go on with whatever is cached
                        }
                    }
                } else {
                    adInfo.refresh();
                }
                // Elapsed milliseconds since the last fetch; 3600000 ms is 60 × 60 × 1000, one
                // hour.
                final long age = System.currentTimeMillis() - adInfo.lastFetchTime;
                String id = null;
                // info older than an hour is dropped
                if (age > 3600000L) {
                    adInfo.info = null;
                }
                if (adInfo.info != null) {
                    id = adInfo.info.getId();
                }
                // A missing or expired cache, or a null id, yields UNDEFINED rather than a null
                // string value.
                return id == null ? CompletionRecord.UNDEFINED : new StringValue(id);
            }
            default: {
                Checks.checkArgument(array != null);
                Checks.checkArgument(array.length == 0);
                final AdvertisingInfoProvider adInfo = this.adInfo;
                final Object defaultValue = BooleanValue.DEFAULT;
                if (adInfo.info == null) {
                    synchronized (adInfo) {
                        try {
                            adInfo.refresh();
                            adInfo.wait(500L);
                        } catch (InterruptedException e) {
                            // go on with whatever is cached
                        }
                    }
                } else {
                    adInfo.refresh();
                }
                if (System.currentTimeMillis() - adInfo.lastFetchTime > 3600000L) {
                    adInfo.info = null;
                }
                // Missing or expired info counts as limited tracking, so the result is false;
                // cached info with limit-ad-tracking off gives true.
                final Boolean trackingAllowed = !(adInfo.info == null ? true : adInfo.info.isLimitAdTrackingEnabled());
                return new BooleanValue(trackingAllowed);
            }
        }
    }
}
