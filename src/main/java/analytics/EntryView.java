/*
 * Runs one of many small, unrelated actions chosen by kind, casting target to the type that action
 * needs, so a single Runnable class can be posted to handlers, executors and threads for
 * analytics, screens, maps and receivers. Both fields are fixed at construction and run may be
 * called more than once. Kind 1 loops without end and kind 22 returns only when interrupted, so
 * each needs a thread of its own. Kind 4 schedules a new kind-3 instance that wraps the kind-4
 * instance, which is why kind 3 reads its target through two levels.
 */
package analytics;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerAccess;

import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity;
import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity;
import br.com.dormerix.zonaazul.activity.ProductListActivity;
import br.com.dormerix.zonaazul.activity.SearchAddressActivity;
import br.com.dormerix.zonaazul.activity.SelectPaymentCardActivity;
import br.com.dormerix.zonaazul.activity.TollPlannerActivity;
import br.com.dormerix.zonaazul.activity.UserBalanceActivity;
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.Collection;
import java.util.Locale;

import app.ui.adapter.BindingItemAdapter;

import animation.ShowAnimation;

import base.AlarmPermissionListener;
import base.BankSlipHolder;
import activity.base.BaseActivity4;
import base.LicenseBinder;
import base.LicenseField;
import activity.base.NoopClickListener;
import activity.base.SwitchListener;

import cache.HashConfig;

import app.ui.callback.ScreenCallbackAdapter;

import checks.Checks;

import app.core2.DispatchHolder;

import fingerprint.FingerprintFragment;

import app.handlers.ActionDispatcher;

import holder.ReferenceHolder;

import lifecycle.Releasable;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import presenter.ScreenItem;
import presenter.ScreenPresenter;

import ref.WeakEntry;

import resources.ResourceHolder;

import retry.RetryTask;

import app.core5.UserSession;

import analytics2.AnalyticsManager;

public final class EntryView implements Runnable {

    /**
     * Selects the branch in run; any value outside 0 to 24, negatives included, runs the default
     * branch that finishes a broadcast result.
     */
    public final int kind;
    /**
     * Cast by the chosen branch to its own type; a target of the wrong type fails with
     * ClassCastException when run, not at construction.
     */
    public final Object target;

    public EntryView(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0:
                // Hand the work off to the worker thread when called on the main thread
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    DelayedTask dt = (DelayedTask) target;
                    AnalyticsManager tracker = dt.analytics.tracker;
                    Checks.checkNotNull(tracker);
                    ((AnalyticsExecutor) tracker.executor).submit(this);
                } else {
                    DelayedTask dt = (DelayedTask) target;
                    // A zero scheduledTime means nothing is pending, so nothing is dispatched; it
                    // is cleared before the work so that running the same instance again does
                    // nothing until scheduledTime is set again.
                    boolean hasCallback = (dt.scheduledTime != 0);
                    dt.scheduledTime = 0L;
                    if (hasCallback) {
                        // dt.kind picks the owner's job: 0 sends a callback through the backend, 1
                        // removes stale hits, and any other value closes an idle connection.
                        switch (dt.kind) {
                            case 0: {
                                AnalyticsBackend backend = (AnalyticsBackend) dt.owner;
                                backend.dispatch(new ScreenCallbackAdapter(backend, 7),
                                        backend.callback);
                                break;
                            }
                            case 1: {
                                AnalyticsBackend backend = (AnalyticsBackend) dt.owner;
                                // A database failure is logged rather than thrown, so the cleanup
                                // below is still rescheduled.
                                try {
                                    backend.hitStore.deleteStaleHits();
                                    backend.clearStaleHits();
                                } catch (SQLiteException exception) {
                                    backend.logFailure(exception, "Failed to delete stale hits");
                                }
                                DelayedTask cleanupTask = backend.cleanupTask;
                                AnalyticsManager contextTracker = ((AnalyticsContext) backend.context).tracker;
                                // 86400000 ms is 24 hours, so stale-hit cleanup repeats once a
                                // day.
                                cleanupTask.schedule(86400000L);
                                break;
                            }
                            default: {
                                // The thread is checked before the connection is touched; a
                                // connection that is already closed needs no disconnect, so the
                                // branch returns.
                                AnalyticsManager.checkThread();
                                AnalyticsConnection connection = (AnalyticsConnection) dt.owner;
                                if (!connection.isConnected()) {
                                    return;
                                }
                                connection.logDebug("Inactivity, disconnecting from device AnalyticsService");
                                connection.disconnect();
                                break;
                            }
                        }
                    }
                }
                break;
            case 1: {
                // Lowers the thread priority, then forever refreshes the advertising ID, wakes
                // waiters and sleeps; the loop has no exit.
                AdvertiserDataPoller target = (AdvertiserDataPoller) this.target;
                // 10 is Process.THREAD_PRIORITY_BACKGROUND.
                android.os.Process.setThreadPriority(10);
                while (true) {
                    AdvertisingIdClient.Info info = null;
                    if (target.pollingEnabled) {
                        CancellationSuccessContent contentPoller = target.idSource;
                        try {
                            // Each failure is logged and leaves info null, so the previous adInfo
                            // and its timestamp are kept.
                            info = AdvertisingIdClient.getAdvertisingIdInfo(contentPoller.host.context);
                        } catch (IllegalStateException e) {
                            Utils.logError("IllegalStateException getting Advertising Id Info", e);
                        } catch (IOException e) {
                            Utils.logError("IOException getting Ad Id Info", e);
                        } catch (GooglePlayServicesNotAvailableException e) {
                            // When Play services is unavailable, the host's enabled flag is also
                            // cleared before the error is logged.
                            contentPoller.host.enabled = false;
                            Utils.logError("GooglePlayServicesNotAvailableException getting Advertising Id Info", e);
                        } catch (Exception e) {
                            Utils.logError("Unknown exception. Could not get the Advertising Id Info.", e);
                        }
                    }
                    if (info != null) {
                        target.adInfo = info;
                        target.infoTimestamp = System.currentTimeMillis();
                        Utils.logInfo("Obtained fresh AdvertisingId info from GmsCore.");
                    }
                    // Wakes any thread waiting on the poller itself, whether or not a new ID was
                    // obtained.
                    synchronized (target) {
                        target.notifyAll();
                    }
                    try {
                        // Waits up to 900000 ms, 15 minutes, on a separate lock, so another thread
                        // that notifies waitLock starts the next poll early.
                        synchronized (target.waitLock) {
                            target.waitLock.wait(900000);
                        }
                    } catch (InterruptedException e) {
                        // The interruption is logged and polling resumes, so interrupting this
                        // thread does not stop it.
                        Utils.logInfo("sleep interrupted in AdvertiserDataPoller thread; continuing");
                    }
                }
            }
            case 2: {
                BackgroundJob bg = ((BackgroundJob) target);
                // The flag is cleared before the job runs, so while perform executes the task
                // already reads as not scheduled.
                bg.scheduled = false;
                bg.job.perform();
                break;
            }
            case 3: {
                // The target is the kind-4 EntryView created below, whose own target is the
                // holder.
                HeaderBalanceComposables hbc = (HeaderBalanceComposables) ((EntryView) this.target).target;
                int state1 = hbc.state;
                // Only states 1 and 2 are acted on; any other state, including the 4 set here,
                // returns, so a second timeout run does nothing.
                if (state1 != 1 && state1 != 2) {
                    return;
                }
                hbc.state = 4;
                Utils.logWarning("Container load timed out after 5000ms.");
                // Every queued task is removed and handed to the executor, so the queue ends
                // empty.
                while (!hbc.pendingTasks.isEmpty()) {
                    hbc.executor.execute((Runnable) hbc.pendingTasks.remove());
                }
                break;
            }
            case 4: {
                HeaderBalanceComposables hbc = (HeaderBalanceComposables) this.target;
                // Runs the timeout branch on hbc's executor, wrapping this instance so that kind 3
                // can reach hbc.
                hbc.executor.execute(new EntryView(this, 3));
                break;
            }
            case 5: {
                Utils.logVerbose("App's UI deactivated. Dispatching hits.");
                ScreenHolder th = (ScreenHolder) this.target;
                ServiceHolder service = ((HeaderBalanceComposables) th.owner).serviceClient;
                // Without a bound service there is no remote to call, so dispatch is skipped
                // silently.
                if (!service.isBound()) {
                    return;
                }
                try {
                    service.remote.dispatchPendingEvents();
                } catch (RemoteException exception) {
                    // A remote failure is logged, not rethrown, so the runnable completes
                    // normally.
                    Utils.logError("Error calling service to dispatch pending events", exception);
                }
                break;
            }
            case 6: {
                TagContainer tm = (TagContainer) this.target;
                // With no loaded container the call is logged and nothing is dispatched.
                if (tm.containers.isEmpty()) {
                    Utils.logDebug("TagManagerBackend dispatch called without loaded container.");
                    return;
                }
                for (InsetsItems container : (Collection<InsetsItems>) tm.containers.values()) {
                    // Each container gets its own DispatchRunnable of kind 0, run on that
                    // container's own executor.
                    DispatchRunnable dispatchRunnable = new DispatchRunnable(container, 0);
                    container.executor.execute(dispatchRunnable);
                }
                break;
            }
            case 7: {
                ((com.google.common.util.concurrent.d0_2) target).cancel(true);
                break;
            }
            case 8: {
                ((ReferenceHolder) target).second = null;
                ((ReferenceHolder) target).first = null;
                break;
            }
            case 9: {
                DealershipsBrandActivity call = (DealershipsBrandActivity) this.target;
                call.finish();
                call.afterFinish();
                break;
            }
            case 10: {
                BankSlipHolder dialog = (BankSlipHolder) this.target;
                ((PendingBankSlipActivity) dialog.activity).binding.copyButton.setText(((PendingBankSlipActivity) dialog.activity).getString(R.string.global_copy).toUpperCase(Locale.getDefault()));
                break;
            }
            case 11: {
                ProductListActivity activity = (ProductListActivity) this.target;
                // Builds a warning dialog that asks for alarm permission: Yes goes to
                // AlarmPermissionListener of kind 3 bound to this runnable, No to
                // NoopClickListener of kind 8.
                Dialog dialog1 = ViewUtils.createDialogBuilder(activity)
                        .setTitle(R.string.global_dialog_warning_title)
                        .setMessage(R.string.alarm_permission_request_dialog)
                        .setPositiveButton(R.string.global_yes, new AlarmPermissionListener(this, 3))
                        .setNeutralButton(R.string.global_no, new NoopClickListener(8))
                        .create();
                // A finishing activity should not get a new window, so the dialog is shown only
                // while the activity is still active.
                if (!activity.isFinishing()) {
                    dialog1.show();
                }
                break;
            }
            case 12: {
                BindingItemAdapter binder = (BindingItemAdapter) this.target;
                BaseActivity4.setProgressVisible(
                        ((SelectPaymentCardActivity) binder.item).binding.loadingView, true);
                break;
            }
            case 13: {
                TollPlannerActivity activity = (TollPlannerActivity) this.target;
                Intent intent = new Intent(activity, SearchAddressActivity.class);
                intent.putExtra("SEARCH_FROM_EXTRA", "TOLL");
                intent.putExtra("ROUTE_POSITION_EXTRA", 1);
                // Request code 360 identifies this search when its result returns to
                // onActivityResult; updateRoute runs at once, without waiting for that result.
                activity.startActivityForResult(intent, 360);
                activity.updateRoute();
                break;
            }
            case 14: {
                LicenseBinder binder = ((LicenseField) target).binder;
                View v = binder.screen.binding.contentView;
                v.setVisibility(View.VISIBLE);
                binder.screen.binding.progressBar.show();
                break;
            }
            case 15: {
                BaseActivity4.setProgressVisible(
                        ((UserBalanceActivity) target).binding.loadingView, true);
                break;
            }
            case 16: {
                VehicleSearchModelActivity activity = (VehicleSearchModelActivity) target;
                activity.finish();
                activity.afterFinish();
                break;
            }
            case 17: {
                WebViewActivity activity = (WebViewActivity) target;
                // 0 is View.VISIBLE, so the prompt is set up only when it is not already showing;
                // a run while it is shown does nothing.
                if (activity.binding.rateView.getVisibility() != 0) {
                    activity.binding.rateLayout.starBar.setOnStarSelectedListener(new SwitchListener(activity, 13));
                    activity.binding.rateView.setVisibility(View.VISIBLE);
                    User user = UserSession.getUser();
                    // Builds a display name from the first non-empty word of the user's name with
                    // its first letter upper-cased: for "  ana maria", split gives "", "", "ana",
                    // "maria", so the name becomes "Ana".
                    String firstName = "";
                    if (user != null) {
                        if (user.getName() != null) {
                            firstName = user.getName();
                            for (String name : firstName.split(" ")) {
                                if (!name.isEmpty()) {
                                    firstName = name;
                                    break;
                                }
                            }
                            if (!firstName.isEmpty()) {
                                String firstLetter = firstName.substring(0, 1).toUpperCase();
                                firstName = firstLetter + firstName.substring(1);
                            }
                        }
                    } else {
                        // With no user the activity is asked to finish, but the steps below still
                        // run with an empty name.
                        activity.finish();
                    }
                    activity.binding.rateLayout.messageText.setText(Html.fromHtml(String.format(
                            Locale.getDefault(),
                            activity.getString(R.string.timer_rate_app),
                            firstName)));
                    activity.binding.rateView.startAnimation(new ShowAnimation(false));
                    // rateTimerCallback runs after 60000 ms, one minute, and the returned handle
                    // is kept in rateTimer.
                    activity.rateTimer = DelayUtils.runDelayed(activity, activity.rateTimerCallback, 60000L, true);
                }
                break;
            }
            case 18: {
                ScreenPresenter presenter = (ScreenPresenter) this.target;
                // Every item is reset; an item with a dispatcher is also detached from its event
                // target and has its dispatcher and pending session cleared, while an item without
                // one is only reset.
                for (ScreenItem item : presenter.items) {
                    item.reset(true);
                    ActionDispatcher dispatcher = item.dispatcher;
                    if (dispatcher == null) {
                        continue;
                    }
                    dispatcher.detach(item.eventTarget);
                    item.dispatcher = null;
                    item.pendingSession = null;
                }
                ResourceHolder rm = presenter.resources;
                Releasable releasable = (Releasable) rm.resource;
                // The held resource is released and the field nulled, so a later run finds null
                // and skips the release; source is cleared either way.
                if (releasable != null) {
                    releasable.release();
                    rm.resource = null;
                }
                rm.source = null;
                break;
            }
            case 19: {
                DispatchHolder holder = (DispatchHolder) this.target;
                GoogleMap map = (GoogleMap) holder.first;
                // With no map nothing is attached; otherwise the holder is registered for all five
                // map callbacks.
                if (map != null) {
                    map.setOnInfoWindowClickListener(holder);
                    map.setOnInfoWindowLongClickListener(holder);
                    map.setOnMarkerClickListener(holder);
                    map.setOnMarkerDragListener(holder);
                    map.setInfoWindowAdapter(holder);
                }
                break;
            }
            case 20: {
                AppStartTrace trace = (AppStartTrace) this.target;
                if (trace.i == null) {
                    trace.j = new com.google.firebase.perf.util.q_2();
                }
                break;
            }
            case 21: {
                FingerprintFragment fragment = (FingerprintFragment) this.target;
                Context context = fragment.getContext();
                // A detached fragment has no context for the string lookup, so the reset is
                // skipped with a warning.
                if (context == null) {
                    Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.");
                    return;
                }
                fragment.viewModel.setDialogState(1);
                fragment.viewModel.setHelpMessage(context.getString(R.string.fingerprint_dialog_touch_sensor));
                break;
            }
            case 22: {
                HashConfig map = (HashConfig) this.target;
                while (true) {
                    try {
                        // Blocks until a weak reference is enqueued, then drops its entry; this
                        // loop ends only when the thread is interrupted.
                        map.removeEntry((WeakEntry) ((ReferenceQueue) map.referenceQueue).remove());
                    } catch (InterruptedException e) {
                        // Catching InterruptedException clears the thread's interrupt status, so
                        // it is set again before the loop ends.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 23: {
                ViewPager target = (ViewPager)this.target;
                // 0 is ViewPager.SCROLL_STATE_IDLE; the pager is marked idle before it repopulates
                // its pages.
                ViewPagerAccess.setScrollState(target, 0);
                ViewPagerAccess.populate(target);
                break;
            }
            case 24: {
                RetryTask retryTask = (RetryTask)target;
                retryTask.start(0);
                break;
            }
            default: {
                BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) this.target;
                // A null result is skipped; finish tells the system the broadcast has been handled
                // and may be called only once per result.
                if (result != null) {
                    result.finish();
                }
            }
        }

    }
}
