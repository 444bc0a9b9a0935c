/*
 * Runs one of many small deferred actions picked by an integer kind, casting the stored target to
 * whatever type that branch expects. Kinds 0 through 28 each have their own branch, and every
 * other value falls through to the message-delivery branch. Kind and target must be paired by
 * whoever builds the runner, because a mismatch is only detected by a failed cast when run is
 * called. Several branches lock on an object shared with other code (the bandwidth meter, the
 * preference queue, the synced state and the message), so they can run on a thread other than the
 * one that posted them.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Process
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.k_2
import androidx.activity.o_2
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.lifecycle.i1
import androidx.lifecycle.o0_2
import androidx.lifecycle.s_2
import audio.AudioManagers
import audio.ControllerState
import audio.ReceiverHolder
import bandwidth.SignalListener
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentSuccessActivity
import br.com.dormerix.zonaazul.utils.ViewRevealer
import callbacks.ResultCallback
import chart.ChartState
import chart.ChartView
import chart.ViewHolderState
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.slider.Slider
import com.google.firebase.messaging.e0_2
import errors.Failures
import events.EventAction
import media.HandlerThreadHolder
import media.MediaLog
import media.ValueUpdate
import media.WeakRefHolder
import payment.PaymentState
import player.AudioSessionHolder
import player.DeliveryException
import player.MediaPlayerHost
import player.MessageHolder
import sheet.SheetHolder
import strings.StringCase
import sync.Releasable
import sync.SyncedState
import tasks.Cancellable
import java.util.ArrayDeque
import java.util.Locale

/**
 * Nothing is computed at construction, so posting the same instance twice repeats the action on
 * each run.
 */
class TaskRunner(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Builds a runner of kind 28, which reports an analytics event for this player.
     */
    constructor(player: MediaPlayerHost, variant: Int) : this(player, 28)

    /**
     * Stores the message itself as the target with kind 29, which the else branch delivers.
     */
    constructor(player: MediaPlayerHost, message: MessageHolder) : this(message, 29)

    override fun run() {
        // Casts are unchecked, so a null target fails in every branch except kind 14, which casts
        // to a nullable type.
        when (kind) {
            0 -> (target as BuyBlockedListener).onBlocked()
            1 -> {
                // Android throws IllegalArgumentException when the receiver is not currently
                // registered, so this kind should run once per registration.
                val h = target as ReceiverHolder
                (h.context as Context).unregisterReceiver(h.receiver as ControllerState)
            }
            2 -> (target as ControllerState).let {
                // The registered check turns a callback posted before unregistration into a no-op.
                if (it.manager.registered) it.listener.player.changePlayWhenReady(3, false)
            }
            3 -> {
                val h = target as k_2
                // Clearing the field after running it makes a repeat of this kind do nothing until
                // the field is set again.
                h.b?.run()
                h.b = null
            }
            4 -> o_2.a(target as o_2)
            5 -> RippleHostView.a(target as RippleHostView)
            6 -> AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
            7 -> TextInputServiceAndroid.a(target as TextInputServiceAndroid)
            8 -> {
                val h = target as o0_2
                val registry = h.f
                // The pause step needs b to be zero and sets c, and the stop step then needs a to
                // be zero and c set. For example, with a = 0 and b = 0, ON_PAUSE and ON_STOP are
                // both dispatched in one run. With b = 1 and c false, nothing is dispatched.
                if (h.b == 0) { h.c = true; registry.f(s_2.ON_PAUSE) }
                if (h.a == 0 && h.c) { registry.f(s_2.ON_STOP); h.d = true }
            }
            9 -> {
                val h = target as ProductBuyDialog
                h.binding.confirmButton.setEnabled(true)
                h.setLoading(false)
            }
            10 -> {
                val h = target as ParkingMonthlyCheckoutActivity
                // isMigration == true treats null like false, so only an explicit true opens the
                // migration screen. CLEAR_TOP finishes any activities above an existing instance
                // of that screen.
                h.startActivity(
                    Intent(
                        h,
                        if (h.isMigration == true) ParkingMonthlyMigrationSuccessActivity::class.java
                        else ParkingMonthlyPaymentSuccessActivity::class.java,
                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
                )
                // Called after startActivity so the exit animation runs as the new screen opens.
                h.applyExitAnimation()
            }
            11 -> {
                val h = target as SheetHolder
                // Cleared first, so the holder no longer counts as posted while this run decides
                // whether to settle again.
                h.posted = false
                val behavior = h.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper is still settling, the holder is driven toward the same
                // target state again.
                if (dragHelper != null && dragHelper.continueSettling()) h.settleTo(h.targetState)
                else if (behavior.h == 2) behavior.x(h.targetState)
            }
            12 -> (target as ViewRevealer).view?.visibility = View.VISIBLE
            13 -> {
                val h = target as WeakRefHolder
                // The listener is held weakly, so once it has been collected the run ends without
                // touching the meter.
                val listener = h.listenerRef.get() as SignalListener? ?: return
                val networkType = h.monitor.currentNetworkType()
                val meter = listener.meter
                synchronized(meter) {
                    val previous = meter.networkType
                    // The type is replaced only when the previous type is 0 or the meter resets on
                    // network change, and the type differs or no country is known. For example,
                    // with previous 0, new 2 and a null country, the type is replaced. With
                    // previous 2 and no reset, the branch is skipped.
                    if ((previous == 0 || meter.resetOnNetworkChange) &&
                        (previous != networkType || meter.countryCode == null)
                    ) {
                        meter.networkType = networkType
                        // Types 0, 1 and 8 are stored without re-estimating or restarting
                        // sampling.
                        if (networkType != 1 && networkType != 0 && networkType != 8) {
                            if (meter.countryCode == null) {
                                // Prefers the network's country, falling back to the device locale.
                                val context = meter.context
                                val telephony = context?.getSystemService("phone") as TelephonyManager?
                                val networkCountryIso = telephony?.networkCountryIso
                                // TextUtils.isEmpty is true for null and for an empty string, so a
                                // missing telephony service also falls back to the locale.
                                meter.countryCode = if (!TextUtils.isEmpty(networkCountryIso)) {
                                    StringCase.upper(networkCountryIso)
                                } else {
                                    StringCase.upper(Locale.getDefault().country)
                                }
                            }
                            meter.bitrateEstimate = meter.estimateForNetwork(networkType)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            // The elapsed time is only reported while transfers are active. For
                            // example, with a start of 1000 ms and a current time of 3500 ms, it
                            // reports 2500. With no active transfer it reports 0.
                            meter.notifyBandwidth(
                                if (meter.activeTransfers > 0) (elapsedRealtime - meter.sampleStartMs).toInt() else 0,
                                meter.sampleBytes,
                                meter.bitrateEstimate,
                            )
                            // Restart sampling for the new network type.
                            meter.sampleStartMs = elapsedRealtime
                            meter.sampleBytes = 0L
                            meter.totalBytes = 0L
                            meter.totalElapsedMs = 0L
                            val percentile = meter.percentile
                            // Emptying the percentile state means later estimates draw only on
                            // samples from the new network type.
                            percentile.samples.clear()
                            percentile.sortOrder = -1
                            percentile.nextIndex = 0
                            percentile.totalWeight = 0
                        }
                    }
                }
            }
            // A null target makes this kind a no-op.
            14 -> (target as Cancellable?)?.cancel(null)
            15 -> {
                val h = target as Slider
                h.setActiveThumbIndex(-1)
                h.invalidate()
            }
            16 -> {
                val h = target as i1
                val queue = h.e as ArrayDeque<String>
                // The queue stays locked while it is joined and committed, so the stored string
                // matches one consistent snapshot. Each item is followed by the separator,
                // including the last, so items a and b with "," give "a,b,".
                synchronized(queue) {
                    val editor = (h.b as SharedPreferences).edit()
                    val key = h.c as String?
                    val sb = StringBuilder()
                    for (item in queue) {
                        sb.append(item)
                        sb.append(h.d as String?)
                    }
                    // commit writes synchronously, inside the lock.
                    editor.putString(key, sb.toString()).commit()
                }
            }
            17 -> {
                val h = target as e0_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + h.a.action + " finishing.")
                h.b.d(null)
            }
            18 -> MaterialButton.a(target as MaterialButton)
            19 -> {
                val h = target as PaymentState
                (h.pendingCallback as ResultCallback?)?.let { callback ->
                    callback.complete(null)
                    // Clearing the callback after completing it means a repeated run cannot
                    // complete it twice.
                    h.pendingCallback = null
                }
            }
            20 -> (target as ViewHolderState).refresh(false)
            21 -> (target as ChartState).recompute()
            22 -> (target as ChartView).invalidate()
            // Negative priorities are more favorable on Android. The raised priority stays on the
            // thread after the wrapped runnable returns.
            23 -> (target as Runnable).apply { Process.setThreadPriority(-3); run() }
            24 -> {
                val h = target as SyncedState
                synchronized(h.lock) {
                    // Clearing the scheduled marker under the lock lets the next stored task
                    // schedule a fresh run.
                    h.scheduled = null
                    val task = h.pending
                    if (task != null) {
                        // The pending task is cleared before dispatch, so each stored task is
                        // dispatched once, while the lock is still held.
                        h.pending = null
                        h.dispatch(task)
                    }
                }
            }
            25 -> (target as Releasable).release()
            26 -> (target as CarouselLayoutManager).v0()
            27 -> {
                val h = target as AudioSessionHolder
                val record = h.sessionRecord
                val generated = AudioManagers.get(h.context).generateAudioSessionId()
                // -1 means no session id could be generated.
                val sessionId: Int = if (generated == -1) 0 else generated
                record.f = sessionId
                val update = ValueUpdate(record, sessionId, 0)
                val handlerHolder = record.c as HandlerThreadHolder
                // If the handler thread has died, the update is dropped even though the record
                // already holds the new id.
                if (handlerHolder.handler.looper.thread.isAlive) {
                    handlerHolder.post(update)
                }
            }
            28 -> {
                val h = target as MediaPlayerHost
                // Reports the event with the host's current event time.
                h.analytics.report(h.analytics.eventTime(), 1034, EventAction(21))
            }
            else -> {
                val h = target as MessageHolder
                try {
                    // Waits until no other thread holds the message's lock.
                    synchronized(h) {}
                    try {
                        h.recipient.handle(h.type, h.payload)
                    } finally {
                        // Marked processed in finally, so threads waiting on the message are
                        // released even when handle throws.
                        h.markProcessed(true)
                    }
                } catch (e: DeliveryException) {
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    Failures.rethrow(e)
                }
            }
        }
    }
}
