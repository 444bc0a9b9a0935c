/*
 * Runs analytics work in one of two modes fixed by the constructor used: mode 0 wraps a
 * DispatchService that initializes and records send times, and mode 1 fills an app-info holder.
 * initialize from TrackerBase must run first so that ensureInitialized passes. dispatchHits uses
 * the platform analytics service when both its receiver and service components are enabled, and
 * otherwise submits the work to the manager's executor. In mode 1, app info is built once per
 * AnalyticsManager under its lock, copied into this tracker's holder, then overridden by any name
 * or version set in the owner's AppInfoConfig.
 */
package analytics;

import analytics2.AnalyticsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import app.core2.DispatchHolder;
import checks.Checks;

public final class AnalyticsTracker extends TrackerBase
{
    // 0 wraps a DispatchService, 1 collects app info
    public final int type;
    /**
     * A DispatchService in mode 0 or a BaseInsurerActivity app-info holder in mode 1; methods cast
     * it according to type.
     */
    public final Object data;
    
    public AnalyticsTracker(final CoroutineBlockOwner coroutineBlockOwner) {
        super(coroutineBlockOwner);
        this.type = 1;
        this.data = new BaseInsurerActivity();
    }
    
    public AnalyticsTracker(final CoroutineBlockOwner coroutineBlockOwner, final DispatchHolder dispatchHolder) {
        super(coroutineBlockOwner);
        this.type = 0;
        this.data = new DispatchService(coroutineBlockOwner, dispatchHolder);
    }
    
    /**
     * Can be called from either mode, since it only uses the owner's context and the manager's
     * executor.
     */
    public void dispatchHits() {
        this.ensureInitialized();
        final Context context = ((CoroutineBlockOwner)super.store).context;
        Checks.checkNotNull(context);
        // The receiver check is stored in a static field, so the package lookup runs only while no
        // result has been cached.
        final Boolean cachedReceiverEnabled = AnalyticsComponents.receiverEnabled;
        boolean receiverEnabled;
        if (cachedReceiverEnabled != null) {
            receiverEnabled = cachedReceiverEnabled;
        }
        else {
            receiverEnabled = AnalyticsComponents.isComponentEnabled(context, "com.google.android.gms.analytics.AnalyticsReceiver", false);
            AnalyticsComponents.receiverEnabled = receiverEnabled;
        }
        // hand the dispatch to the service when it is available, else run it on the worker
        if (receiverEnabled && AnalyticsComponents.isServiceEnabled(context)) {
            final Intent intent = new Intent("com.google.android.gms.analytics.ANALYTICS_DISPATCH");
            intent.setComponent(new ComponentName(context, "com.google.android.gms.analytics.AnalyticsService"));
            context.startService(intent);
        }
        else {
            this.ensureInitialized();
            ((AnalyticsExecutor)this.getTimer().executor).submit(new BuyBlockedListener(this, 1));
        }
    }
    
    /**
     * Casts data to DispatchService, so it applies only to mode 0 trackers; a mode 1 tracker would
     * throw ClassCastException.
     */
    public void markSent() {
        AnalyticsManager.checkThread();
        final DispatchService elapsedTime = (DispatchService)this.data;
        // getClass throws NullPointerException when the reference is null, so it acts as a null
        // check.
        elapsedTime.getClass();
        AnalyticsManager.checkThread();
        ((CoroutineBlockOwner)elapsedTime.store).clock.getClass();
        elapsedTime.lastSentTime = System.currentTimeMillis();
    }
    
    @Override
    public final void onInitialize() {
        switch (this.type) {
            case 0:
                ((DispatchService)this.data).initialize();
                return;
            default: {
                final AnalyticsManager manager = this.getTimer();
                // the app info is built once per manager
                if (manager.appInfo == null) {
                    synchronized (manager) {
                        if (manager.appInfo == null) {
                            final BaseInsurerActivity appInfo = new BaseInsurerActivity();
                            final PackageManager packageManager = ((Context)manager.context).getPackageManager();
                            // The package name is the fallback app name, kept when the label is
                            // empty or the package lookup fails.
                            String packageName = ((Context)manager.context).getPackageName();
                            appInfo.packageName = packageName;
                            appInfo.installerPackageName = packageManager.getInstallerPackageName(packageName);
                            String versionName = null;
                            try {
                                final PackageInfo packageInfo = packageManager.getPackageInfo(((Context)manager.context).getPackageName(), 0);
                                if (packageInfo != null) {
                                    final CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                                    if (!TextUtils.isEmpty(applicationLabel)) {
                                        packageName = applicationLabel.toString();
                                    }
                                    versionName = packageInfo.versionName;
                                }
                            }
                            catch (PackageManager.NameNotFoundException e) {
                                // On failure appName stays the package name and appVersion stays
                                // null.
                                Log.e("GAv4", "Error retrieving package info: appName set to " + packageName);
                            }
                            appInfo.appName = packageName;
                            appInfo.appVersion = versionName;
                            manager.appInfo = appInfo;
                        }
                    }
                }
                ((BaseInsurerActivity)manager.appInfo).copyTo((BaseInsurerActivity)this.data);
                final AppInfoConfig config = ((CoroutineBlockOwner)super.store).appInfoConfig;
                CoroutineBlockOwner.checkInitialized(config);
                // Each config field is read only after ensureInitialized, which is called again
                // before the version read.
                config.ensureInitialized();
                final String appName = config.appName;
                if (appName != null) {
                    ((BaseInsurerActivity)this.data).appName = appName;
                }
                config.ensureInitialized();
                final String appVersion = config.appVersion;
                if (appVersion != null) {
                    ((BaseInsurerActivity)this.data).appVersion = appVersion;
                }
                return;
            }
        }
    }
}
