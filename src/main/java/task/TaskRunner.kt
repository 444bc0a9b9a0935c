/*
 * Wraps one deferred action in a single Runnable. The constructor captures a selector, kind, and
 * two untyped values. When run is called, it switches on kind to one branch, which casts those
 * values to the types it needs and then acts on them. The branches share no state with each other.
 * They cover camera binding and release bookkeeping, surface termination logging, LiveData reads
 * and forwarding, view tag stamping, user-id persistence and screen updates in several activities.
 * A value whose runtime type does not fit its branch fails with ClassCastException only when run
 * is called, not when the object is built.
 */
package task

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.util.Log
import android.view.View
import androidx.appcompat.widget.h4_2
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import app.core4.TaggedLog
import app.events.ResponseDispatcher
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.FineAppealDocumentActivity
import br.com.dormerix.zonaazul.activity.HeatMapActivity
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.SearchMapActivity
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.MicroInsuranceBanner
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.PollQuestions
import br.com.dormerix.zonaazul.model.TagOrderFinish
import br.com.dormerix.zonaazul.utils.ConnectionUtils
import br.com.jalravo.ssa.R
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import com.google.android.gms.maps.model.LatLng
import concurrent.Completer
import consumers.ValueConsumer
import controls.ControlButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.Overlays
import exec.ScheduledWork
import com.google.common.util.concurrent.ListenableFuture
import jobs.JobStore
import jobtools.JobCleaner
import listeners.DismissAction
import androidx.lifecycle.MediatorLiveData as MergedLiveData
import com.google.android.gms.maps.CameraUpdateFactory as CameraUpdates
import media.GuardedRunner
import media.ResponseHandler
import observable.LiveDataSource
import orders.RepeatOrderJob
import app.checkout.TagOrderViewModel
import persist.MetadataStore
import persist.ValueSanitizer
import playback.PlayerController
import androidx.camera.lifecycle.ProcessCameraProvider as CameraProvider
import reporting.Reporter
import reporting.ReportingCore
import signin.CredentialCallback
import ui.CameraScreen
import ui.LauncherActivity
import ui.ProgressScreen
import ui.ScreenTask
import views.TagStamper
import app.ui2.DeferredAction
import workers.WorkerSet
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.jvm.internal.Ref
import androidx.credentials.playservices.`$r8$lambda$YStfLpvTYNV4aBlhmDn_sDCQbtg`
import androidx.credentials.playservices.`$r8$lambda$6hgEWG45v25sqOSwyxD9AA8BabI`

/**
 * Runs one of several small deferred actions, selected by [kind], on the two captured values.
 */
class TaskRunner(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    // Binds a preview and an image analysis use case to the screen's lifecycle.
    private fun bindCamera() {
        val future = first as ListenableFuture<*>
        val screen = second as CameraScreen
        // get blocks this thread until the provider future completes, and it sits outside the try
        // below, so a failed future is not caught by it and leaves run as an exception.
        val provider = future.get() as CameraProvider
        val preview = Preview.Builder().build()
        val view = screen.previewView
        // When the screen has no preview view, a null surface provider is set, leaving the preview
        // without a surface to draw on.
        preview.setSurfaceProvider(view?.surfaceProvider)
        val analysis = ImageAnalysis.Builder().build()
        val executor = screen.cameraExecutor
        // Callback and executor are set together, so a frame arriving meanwhile never sees the
        // new executor paired with the old callback.
        analysis.setAnalyzer(executor, ImageAnalysis.Analyzer { image -> screen.analyze(image) })
        try {
            val selection = CameraSelector.DEFAULT_BACK_CAMERA
            // unbindAll clears any earlier bindings first, so running this again rebinds the two
            // use cases instead of adding to existing ones.
            provider.unbindAll()
            // Using the screen as lifecycle owner ties camera start and stop to that screen; an
            // exception here is only logged, so the camera stays unbound and run returns normally.
            provider.bindToLifecycle(screen, selection, preview, analysis)
        } catch (e: Exception) {
            Log.e(screen.logTag, "Binding failed! :(", e)
        }
    }

    override fun run() {
        when (kind) {
            0 -> { (first as ObserverHost).observable().addObserver(second as HostObserver) }
            1 -> {
                val registry = first as CameraRegistry
                val camera = second as RegisteredCamera
                // The lock guards both releasingCameras and the completer/future pair, so removing
                // a camera and finishing the release form one step for every thread using the same
                // lock.
                synchronized(registry.lock) {
                    registry.releasingCameras.remove(camera)
                    // Only the camera that empties the set finishes the release: with two cameras
                    // pending, the first run leaves one and stops, and the second empties the set
                    // and completes the future with null.
                    if (registry.releasingCameras.isEmpty()) {
                        // Precondition: a completer is present whenever the set drains to empty,
                        // otherwise !! throws NullPointerException; clearing both fields
                        // afterwards lets a later release start fresh.
                        registry.releaseCompleter!!.complete(null)
                        registry.releaseCompleter = null
                        registry.releaseFuture = null
                    }
                }
            }
            2 -> {
                val surface = first as ManagedSurface
                val stackTrace = second as String?
                try {
                    // Blocks until termination finishes; only on normal completion is the shared
                    // in-use count decremented and logged with the total.
                    surface.terminationFuture.get()
                    surface.logCounts(
                        ManagedSurface.usedCount.decrementAndGet(),
                        ManagedSurface.totalCount.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    // The string captured as second is appended as is; a null one is printed as
                    // "null" by the string template.
                    TaggedLog.error(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace"
                    )
                    // closed and useCount are read under the surface lock for a consistent
                    // snapshot; the wrapping exception leaves run, and the lock is released as the
                    // block exits.
                    synchronized(surface.lock) {
                        val message = String.format(
                            "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                            surface, surface.closed, surface.useCount
                        )
                        throw IllegalArgumentException(message, e)
                    }
                }
            }
            3 -> {
                // Only the entry's key is used, as the observer that receives the unwrapped value;
                // the entry's own value is ignored.
                val entry = first as Map.Entry<*, *>
                val args = second as ObservedValue
                (entry.key as ValueObserver).onValue(args.value)
            }
            4 -> {
                val source = first as LiveDataSource
                val completer = second as Completer
                // Reads the current value once without observing, so a value posted later is not
                // waited for.
                val result = (source.liveData as androidx.lifecycle.LiveData<*>).value as ObservedValue?
                if (result != null) {
                    // The future completes with the unwrapped value, which may itself be null;
                    // only a missing wrapper counts as uninitialized.
                    completer.set(result.value)
                } else {
                    completer.setException(IllegalStateException("Observable has not yet been initialized with a value."))
                }
            }
            5 -> {
                val stamper = first as TagStamper
                val views = second as Array<View>
                // -1 means no tag id is set, and that pass is skipped.
                if (stamper.timestampTagId != -1) {
                    for (view in views) {
                        // nanoTime is read once per view, so views stamped in one call can carry
                        // slightly different values, meaningful only as differences.
                        view.setTag(stamper.timestampTagId, System.nanoTime())
                    }
                }
                // Clearing runs after stamping, so if both ids were equal, each view would end up
                // with a null tag.
                if (stamper.clearTagId != -1) {
                    for (view in views) {
                        view.setTag(stamper.clearTagId, null)
                    }
                }
            }
            6 -> {
                val runner = first as GuardedRunner
                val task = second as TaskRunner
                // beforeRun is called outside the state lock, before the state is cleared.
                runner.controller.beforeRun()
                val state = runner.state
                synchronized(state.lock) {
                    // Clearing and the wrapped task share one lock hold, so no other holder of
                    // state.lock sees the cleared state before the task finishes.
                    state.clear()
                    // The nested runner runs on this thread; anything it throws leaves run through
                    // this block.
                    task.run()
                }
            }
            7 -> {
                val handler = first as ResponseHandler
                val dispatcher = second as ResponseDispatcher
                // Whatever dispatch returns is stored into pendingResult in the same step.
                handler.pendingResult.set(handler.dispatch(dispatcher, handler.requestState, 0))
            }
            // The id is passed as the UUID's standard hyphenated string form.
            8 -> { JobCleaner.cancel(first as JobStore, (second as UUID).toString()) }
            9 -> {
                val mediator = first as MergedLiveData<Any?>
                val source = second as androidx.lifecycle.LiveData<Any?>?
                // Every value of the source is passed on as the mediator's own value.
                val observer = androidx.lifecycle.Observer<Any?> { mediator.value = it }
                if (source != null) {
                    // Each source has at most one observer: adding it again with a different
                    // observer fails. A new source is observed at once only while the mediator is
                    // active.
                    mediator.addSource(source, observer)
                } else {
                    com.sun.jna.a_2.h("source cannot be null")
                }
            }
            10 -> {
                val work = first as ScheduledWork
                val latch = second as CountDownLatch
                // countDown sits in finally, so a thread waiting on the latch is released even
                // when the work throws; the exception still leaves run.
                try {
                    work.run()
                } finally {
                    latch.countDown()
                }
            }
            11 -> { (first as Reporter).setKey(second as String?, false) }
            12 -> {
                val core = first as ReportingCore
                val userId = second as String?
                val holder = core.metadata.userIdHolder
                // The sanitized form is both compared and stored, so the check below works on what
                // would be persisted.
                val truncated = ValueSanitizer.sanitize(1024, userId)
                val reference = holder.g as AtomicMarkableReference<*>
                // Holding the reference's monitor makes read, compare and set one step, so two
                // concurrent runs with the same new id store it once and schedule at most one
                // write.
                synchronized(reference) {
                    val current = (holder.g as AtomicMarkableReference<*>).reference as String?
                    // nothing to persist when the stored value is unchanged
                    val unchanged = if (truncated == null) current == null else truncated == current
                    // return leaves run entirely, so no disk write is submitted.
                    if (unchanged) return
                    (holder.g as AtomicMarkableReference<String?>).set(truncated, true)
                }
                (holder.b as WorkerSet).diskWriter.submit(DeferredAction(holder, 5))
            }
            // second is passed to accept uncast, so its type is checked only by the consumer.
            13 -> { (first as ValueConsumer).accept(second) }
            14 -> { (first as PlayerController).setRepeatButton(second as ControlButton) }
            15 -> {
                val viewModel = first as TagOrderViewModel
                val order = second as TagOrderFinish
                val category = order.category
                val id = order.id
                // category and id are read from the order now, before the job starts; launching in
                // viewModelScope cancels the job when the view model is cleared.
                viewModel.viewModelScope.launch(block = RepeatOrderJob(viewModel, category, id, null))
            }
            16 -> {
                val holder = first as h4_2
                val entries = second as List<String>
                (holder.a as MetadataStore).writeEntries(holder.c as String, entries)
            }
            17 -> {
                CredentialProviderPlayServicesImpl.`$r8$lambda$YStfLpvTYNV4aBlhmDn_sDCQbtg`(
                    first as CredentialCallback, second as Exception
                )
            }
            18 -> {
                CredentialProviderPlayServicesImpl.`$r8$lambda$6hgEWG45v25sqOSwyxD9AA8BabI`(
                    first as CredentialCallback, second as Ref.ObjectRef<*>
                )
            }
            19 -> {
                val activity = first as ActivationDetailActivity
                // The banner may be null and is passed on as is; with no primary sheet, neither
                // the banner is set nor the sheet shown.
                val banner = second as MicroInsuranceBanner?
                activity.primarySheet?.setBanner(banner)
                activity.primarySheet?.show()
            }
            20 -> {
                val preview = first as android.os.Handler
                val viewModel = second as ProgressScreen
                try {
                    // The 250 ms sleep blocks whichever thread runs this; afterwards, the screen
                    // task is posted to run on the handler's thread, not here.
                    Thread.sleep(250L)
                } catch (_: InterruptedException) {
                    // interruption is ignored
                }
                preview.post(ScreenTask(viewModel, 2))
            }
            21 -> {
                val activity = first as LauncherActivity
                val intent = second as Intent
                // The result callback will see request code 0; afterLaunch runs right after the
                // launch request, not after the launched screen returns.
                activity.startActivityForResult(intent, 0)
                activity.afterLaunch()
            }
            22 -> {
                val activity = first as ActivationDetailActivity
                val intent = second as Intent?
                ConnectionUtils.vibrate(activity, ConnectionUtils.vibratePattern)
                // A missing intent or extra reads as false, so both flags default to false.
                val orderNps = intent?.getBooleanExtra("ORDER_NPS", false) ?: false
                val orderBrandAmbassador = intent?.getBooleanExtra("ORDER_BRAND_AMBASSADOR", false) ?: false
                val dialog = Overlays.show(activity, null)
                dialog.showMessage(
                    activity.getString(R.string.global_confirmation),
                    activity.getString(R.string.public_parking_activation_credits_confirmation_message),
                    1500L,
                    "SUCCESS"
                )
                // The two flags are captured into the dismiss action now and take effect only when
                // the dialog is dismissed.
                dialog.setOnDismissListener(
                    DismissAction(
                        activity, orderBrandAmbassador, orderNps, 3
                    )
                )
            }
            23 -> { bindCamera() }
            24 -> {
                val activity = first as activity.base.BaseVehicleTaxesActivity
                val poll = second as List<PollQuestions>
                // The poll is set before show, so the sheet has its questions when shown; a null
                // sheet skips both.
                activity.secondarySheet?.poll = poll
                activity.secondarySheet?.show()
            }
            25 -> {
                val activity = first as activity.base.BaseVehicleTaxesActivity
                val paymentOption = second as PaymentOption
                // With no payment sheet, the chosen option is dropped without any effect.
                activity.paymentOptionsSheet?.selectPaymentOption(activity, paymentOption)
            }
            26 -> {
                val activity = first as FineAppealDocumentActivity
                val paymentOption = second as PaymentOption
                activity.paymentOptionsSheet?.selectPaymentOption(activity, paymentOption)
            }
            27 -> {
                val activity = first as HeatMapActivity
                val location = second as Location?
                if (activity.map == null) return
                // The first location swaps the loader for the map and controls; later calls find
                // the container visible and skip this.
                if (activity.binding.mapContainer.visibility != View.VISIBLE) {
                    activity.binding.mapContainer.visibility = View.VISIBLE
                    activity.binding.loader.visibility = View.GONE
                    activity.binding.controls.visibility = View.VISIBLE
                }
                if (activity.binding.locationButton.visibility != View.VISIBLE) {
                    activity.binding.locationButton.visibility = View.VISIBLE
                }
                // Zoom comes from the launching intent, falling back to 17 when the extra is
                // absent.
                val zoom = activity.intent.getFloatExtra("MAP_ZOOM_EXTRA", 17f)
                // A null location still reveals the map but leaves the camera where it was.
                if (location != null) {
                    val update = CameraUpdates.newLatLngZoom(
                        LatLng(location.latitude, location.longitude),
                        zoom
                    )
                    activity.map?.moveCamera(update)
                }
            }
            28 -> {
                val action = first as KeyValue
                val activity = second as PDFRendererActivity
                val key = action.getKey()
                // Keys are compared exactly; any other key, including a null one, does nothing.
                if (key == "SHARE") {
                    activity.shareDocument()
                } else if (key == "DELETE") {
                    // The flag is put on the activity's own intent, which is then returned as
                    // result data, so the caller gets RESULT_OK with "delete" = true.
                    activity.getIntent().putExtra("delete", true)
                    activity.setResult(Activity.RESULT_OK, activity.getIntent())
                    activity.finish()
                }
            }
            else -> {
                // Every kind not matched above, such as a negative value or 29 and up, ends up
                // here and is handled as a search-map location update.
                val activity = first as SearchMapActivity
                val location = second as Location?
                if (activity.map == null) return
                if (activity.mapLayout.mapView.visibility != View.VISIBLE) {
                    activity.mapLayout.mapView.visibility = View.VISIBLE
                    activity.mapLayout.loadingView.visibility = View.GONE
                    activity.mapLayout.controls.visibility = View.VISIBLE
                }
                if (activity.binding.locationButton.visibility != View.VISIBLE) {
                    activity.binding.locationButton.visibility = View.VISIBLE
                }
                // locationReceived is set before the location is dereferenced, so it is already
                // true if the next line throws.
                activity.locationReceived = true
                // Precondition: location is non-null; unlike the heat map branch, a null one
                // throws NullPointerException after the map has been revealed.
                activity.locationAccuracy = location!!.accuracy
                val zoom = activity.intent.getFloatExtra("MAP_ZOOM_EXTRA", 17f)
                val update = CameraUpdates.newLatLngZoom(
                    LatLng(location.latitude, location.longitude),
                    zoom
                )
                activity.map!!.moveCamera(update)
            }
        }
    }
}
