/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores an integer kind,
 * a target and a payload, and run() picks the branch for that kind. Each branch casts the target
 * and payload to the types it expects, then acts on them. The actions include screen and sheet
 * updates, result and error delivery to callbacks, video engine events, GL surface setup for
 * texture processors, and finishing jobs and report uploads. Apart from one kind, nothing is
 * caught, and nothing is shared between runs beyond the state the targets hold.
 */
package activity.base

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.Surface

import androidx.core.util.Consumer
import androidx.lifecycle.viewModelScope

import br.com.dormerix.zonaazul.activity.VehicleFinesDetailActivity
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity
import br.com.dormerix.zonaazul.activity.booking.BookingSearchLocalActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.jalravo.ssa.R

import org.greenrobot.eventbus.EventBus

import callbacks.CallbackError
import callbacks.DefaultResultCallback

import camera.CameraTask

import capture.OutputTargetEvent
import capture.SurfaceDemand

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.metrics.AppStartTrace

import concurrency.TaskHandle

import display.SurfaceTextureHolder

import dual.DualTextureProcessor
import dual.DualTextureReleaseCallback

import engine.DecoderStats
import engine.EngineEvent
import engine.EngineEventTask
import engine.EngineListener
import engine.VideoDimensionsEvent

import app.events.BookingOrderQuery
import events.EventRelay
import app.events.ItemsLoaded

import gl.GlChecks

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

import media.VideoSizeForwarder

import orders.OrderRefreshJob
import orders.OrderViewModel

import perf.PerfPreferences

import perfmetrics.AppProcessState
import perfmetrics.TraceMetricBuilder

import playback.VideoDimensions

import com.google.android.datatransport.Priority as SendPriority

import processing.OutputTarget
import processing.TextureProcessor
import processing.TextureReleaseCallback

import renderer.VideoRendererHost

import reports.ReportFlusher

import requests.CallbackRequest

import results.CallbackResult

import sheets.ItemListSheet
import app.sheets.GpayPromotionBottomSheet

import source.PeriodKey

import com.google.android.gms.tasks.Task as TaskResult

import transform.InfoListenerTask

import com.google.android.datatransport.runtime.TransportRuntime as TransportService

import video.VideoListenerProxy

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [payload].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {
    /**
     * Every branch casts with as, so a target or payload of the wrong type throws a
     * ClassCastException. A null value cast to a non-null type also throws. Only kind 28 catches
     * anything.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val b = target as VehicleFinesDetailActivity
                val c = payload as List<PaymentOption>
                // Locale.ROOT keeps the lowercasing independent of the device locale, so the sheet
                // always receives "fines". If the sheet is null, the whole call is skipped.
                b.paymentOptionsSheet?.show(b, c, "FINES".lowercase(Locale.ROOT))
            }
            1 -> {
                val b = target as VehicleFinesDetailActivity
                val c = payload as PaymentOption
                b.paymentOptionsSheet?.selectPaymentOption(b, c)
            }
            2 -> {
                val b = target as WebViewCallbacks
                val c = payload as Intent
                val b2 = b.owner as WebViewActivity
                // The new screen is started with request code 0. The exit animation and
                // finishAfterTransition run after the launch, so this screen closes as the new one
                // opens.
                b2.startActivityForResult(c, 0)
                b2.applyExitAnimation()
                b2.finishAfterTransition()
            }
            3 -> {
                val b = target as TitleUpdater
                val c = payload as String
                b.screen.binding.header.setTitleText(c)
            }
            4 -> {
                val b = target as OrderViewModel
                val c = payload as Order
                // The refresh job is launched in the view model's scope with only the order's id,
                // so it is cancelled when that scope ends.
                b.viewModelScope.launch(block = OrderRefreshJob(b, c.getId(), null, 0))
            }
            5 -> {
                val b = target as KeyValue
                val c = payload as AccountUserEditActivity
                val key = b.getKey()
                // A null key does nothing, and so does any key other than the three handled below.
                if (key != null) {
                    when (key) {
                        "DELETE" -> {
                            // The sheet is fully configured before show(), so it opens with
                            // confirm on, report off, the given label and the delete-account
                            // texts.
                            c.cancelSlideConfirmBottomSheet.setHasConfirm(true)
                            c.cancelSlideConfirmBottomSheet.setHasReport(false)
                            c.cancelSlideConfirmBottomSheet.setConfirmLabel("Sim, tenho certeza")
                            c.cancelSlideConfirmBottomSheet.setBanner(Banner(c.getString(R.string.profile_options_delete_account_title), c.getString(R.string.profile_delete_account_text)))
                            c.cancelSlideConfirmBottomSheet.show()
                        }
                        "PASSWORD", "LOGOUT" -> {
                            // The dialog type is written before showDialog turns true, so whatever
                            // reacts to showDialog already finds the key in place.
                            c.dialogType.value = b.getKey()
                            c.showDialog.value = true
                        }
                    }
                }
            }
            6 -> {
                val b = target as ItemListSheet
                val c = payload as ItemsLoaded
                val i2 = b.binding
                i2.loadingView.hide()
                val d = c.items
                // Only a non-null, non-empty list counts as having items. The adapter still
                // receives a null or empty list unchanged.
                i2.setHasItems(d != null && d.isNotEmpty())
                b.adapter?.setItems(d)
            }
            7 -> {
                val b = target as GpayPromotionBottomSheet
                val c = payload as String
                b.eventListener?.onText(c)
            }
            8 -> {
                val b = target as PerfPreferences
                val c = payload as Context?
                if (b.sharedPreferences == null && c != null) {
                    b.sharedPreferences = c.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            9 -> {
                (target as DefaultResultCallback).onResult(payload)
            }
            10 -> {
                (target as DefaultResultCallback).onError(payload as CallbackError)
            }
            11 -> {
                val b = target as BookingCheckoutActivity
                val payload = payload as BookingOrder
                // The query is stored on the activity before it is posted, so the activity keeps
                // the same instance that went out on the bus.
                b.orderEvent = BookingOrderQuery(payload.getId())
                EventBus.getDefault().post(b.orderEvent)
            }
            12 -> {
                val b = target as BookingCheckoutActivity
                val payload = payload as Long?
                b.orderEvent = BookingOrderQuery(payload)
                EventBus.getDefault().post(b.orderEvent)
            }
            13 -> {
                val b = target as BookingDashboardActivity
                val c = payload as String
                val intent = Intent(b, BookingSearchLocalActivity::class.java)
                intent.putExtra("NAVIGATION", true)
                intent.putExtra("QUERY", c)
                b.startActivity(intent)
                // The forward transition is applied after startActivity, so it animates the launch
                // of the search screen, which gets NAVIGATION set to true and the text as QUERY.
                b.applyForwardTransition()
            }
            14 -> {
                ((target as CallbackRequest).getCallback() as DefaultResultCallback).onResult(payload as CallbackResult)
            }
            15 -> {
                ((target as CallbackRequest).getCallback() as DefaultResultCallback).onError(payload as CallbackError)
            }
            16 -> {
                // The payload is a Ref.ObjectRef, so the callback receives its element rather than
                // the wrapper.
                val b = target as CallbackRequest
                (b.getCallback() as DefaultResultCallback).onResult((payload as Ref.ObjectRef<*>).element)
            }
            17 -> {
                val b = target as JobInfoSchedulerService
                val c = payload as JobParameters
                // Passing false tells JobScheduler not to reschedule the job.
                b.jobFinished(c, false)
            }
            18 -> {
                (target as TaskHandle).complete(payload as TaskResult<*>)
            }
            19 -> {
                // The dimensions are forwarded to the video listener of the delegate, which must
                // be a VideoRendererHost or the cast throws.
                val b = target as VideoSizeForwarder
                val payload = payload as VideoDimensions
                (b.delegate as VideoRendererHost).videoListener.onVideoDimensions(payload)
            }
            20 -> {
                val b = target as VideoListenerProxy
                val payload = payload as EngineEvent
                var b3 = b.listener
                // The engine event is relayed unchanged to the engine's event target.
                EventRelay.deliver(b3.engine.eventTarget, payload)
            }
            21 -> {
                val b = target as VideoListenerProxy
                val payload = payload as VideoDimensions
                var b3 = b.listener
                // The dimensions are stored on the engine before the event is sent, so a listener
                // that reads the engine sees the new values.
                b3.engine.videoDimensions = payload
                b3.engine.listenerSet.send(25, VideoDimensionsEvent(payload))
            }
            22 -> {
                val b = target as VideoListenerProxy
                val payload = payload as DecoderStats
                // Takes the stats lock once before the stats are handed on.
                synchronized(payload) {}
                val b2 = b.listener
                val t = b2.engine.eventCollector
                // The event time is computed for the period the tracker currently holds, and the
                // stats travel inside the task dispatched with that time.
                val eventTime = t.timestampFor(t.periodTracker.currentPeriod as PeriodKey)
                t.dispatch(eventTime, 1020, EngineEventTask(eventTime, payload, 7))
            }
            23 -> {
                val b = target as AppStartTrace
                val payload = payload as TraceMetricBuilder
                // The metric is built on the thread running this task and is passed on together
                // with the FOREGROUND_BACKGROUND state.
                b.b.c(payload.build(), AppProcessState.FOREGROUND_BACKGROUND)
            }
            24 -> {
                val b = target as TextureProcessor
                val payload = payload as OutputTarget
                // The target is given the processor's executor and a callback built from the
                // processor and the target. The surface it returns is registered with the
                // renderer, then stored in surfaces keyed by the target.
                val surface = payload.getSurface(b.executor, CameraTask(1, b, payload))
                b.renderer.registerSurface(surface)
                b.surfaces.put(payload, surface)
            }
            25 -> {
                val b = target as TextureProcessor
                val payload = payload as SurfaceDemand
                // The count is raised before the GL checks. Those checks require an initialised
                // renderer and require the call to be on the renderer's GL thread.
                b.inputCount++
                val b2 = b.renderer
                GlChecks.checkInitialized(b2.initialized, true)
                GlChecks.checkThread(b2.glThread)
                val texture = SurfaceTexture(b2.textureId)
                // The requested resolution becomes the default buffer size: for example, a
                // 1280x720 request makes producers fill 1280x720 buffers for this texture.
                payload.resolution.run { texture.setDefaultBufferSize(getWidth(), getHeight()) }
                val surface = Surface(texture)
                payload.setInfoListener(b.executor, InfoListenerTask(1, b, payload))
                // The surface is handed over with the processor's executor and a release callback
                // that holds the processor, the demand, the texture and the surface.
                payload.provideSurface(surface, b.executor, TextureReleaseCallback(b, payload, texture, surface))
                // Frame-available events go to the processor on the thread of glHandler.
                texture.setOnFrameAvailableListener(b, b.glHandler)
            }
            26 -> {
                val b = target as OutputTarget
                val payload = payload as AtomicReference<Consumer<OutputTargetEvent>>
                // The consumer is read from the reference at run time and receives an event that
                // wraps this target.
                payload.get().accept(OutputTargetEvent(b))
            }
            27 -> {
                val b = target as SurfaceTextureHolder
                val payload = payload as SurfaceTexture
                // The old texture and surface are captured before the fields are replaced, so they
                // can still be released at the end.
                val surfaceTexture = b.surfaceTexture
                val surface = b.surface
                val texture = Surface(payload)
                b.surfaceTexture = payload
                b.surface = texture
                (b.listeners as CopyOnWriteArrayList<EngineListener>).forEach {
                    // Every listener's engine is switched to the new surface before the old pair
                    // is released, so no engine is left drawing to a released surface. The
                    // copy-on-write list iterates over a snapshot.
                    it.engine.setOutputSurface(texture)
                }
                surfaceTexture?.release()
                surface?.release()
            }
            28 -> {
                val b = target as ReportFlusher
                val c = payload as CountDownLatch
                try {
                    // The send is aimed at the transport's target at HIGHEST priority and given to
                    // the uploader with an empty completion callback.
                    val m = b.transport.target.withPriority(SendPriority.HIGHEST)
                    TransportService.getInstance().uploader.upload(m, 1) {}
                } catch (e: Exception) {
                }
                // Any exception from the upload is caught, so the latch is counted down in every
                // case and a thread waiting on it is released.
                c.countDown()
            }
            else -> {
                // Any kind outside 0 to 28, including negative values, lands in this branch.
                val b = target as DualTextureProcessor
                val payload = payload as SurfaceDemand
                b.inputCount++
                val b2 = b.renderer
                val surface = payload.primary
                val size = payload.resolution
                GlChecks.checkInitialized(b2.initialized, true)
                GlChecks.checkThread(b2.glThread)
                // The demand's primary flag picks which of the renderer's two texture ids backs
                // the new SurfaceTexture.
                var int = if (surface) b2.primaryTextureId else b2.secondaryTextureId
                var surfaceTexture = SurfaceTexture(int)
                size.run { surfaceTexture.setDefaultBufferSize(getWidth(), getHeight()) }
                val texture = Surface(surfaceTexture)
                payload.provideSurface(texture, b.executor, DualTextureReleaseCallback(b, surfaceTexture, texture))
                // Only the secondary texture gets a frame listener; the primary texture is just
                // stored.
                if (surface) {
                    b.primaryTexture = surfaceTexture
                } else {
                    b.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(b, b.glHandler)
                }
            }
        }
    }
}
