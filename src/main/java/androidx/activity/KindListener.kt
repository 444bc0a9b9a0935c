/*
 * Bundles many unrelated callback interfaces into one class: each callback casts the held object b
 * to the type it needs, and several pick a branch by the integer a. The callbacks cover list taps
 * on the fuel screens, activity results for the monthly parking and automatic activation screens,
 * camera shutdown, loading model weight files, Gson object construction, database helper creation,
 * chart axis labels, player listener events, IME content commits, response parsing and Play
 * services task continuations. Methods share no state beyond the two constructor values. In each
 * method, any selector value not listed falls to its else branch.
 */
package androidx.activity

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.core.view.ViewCompat
import app.clicks.ItemClickListener
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlChartActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDetailActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlResumeActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlSubTypeActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoFaqActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoVehiclesActivity
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateConfirmRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse
import br.com.dormerix.zonaazul.utils.RemoteConfigListener
import br.com.dormerix.zonaazul.utils.ViewUtils
import camera.BookingAvailabilityItemAction
import camera.CameraInstance
import camera.Payload
import camera.PendingUpdates
import camerainternal.ChangeEvent
import camerainternal.ChangeObserver
import task.TaskRunner
import captions.SeiReader
import format.FloatFormatter
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.ObjectConstructor
import app.ui2.ConfirmListener
import converters.ApiCall
import app.crash.CrashHandler
import download.FileCallback
import download.FileDownloadTask
import org.greenrobot.eventbus.EventBus
import app.events.MigrateConfirmEvent
import extractor.ImageSheetClick
import futures.Callback2
import futures.CompleterResolver
import futures.ResolvableFuture
import futures.SafeFuture
import futureutils.ImmediateFuture
import handlers.PayloadHandler
import androidx.core.view.inputmethod.InputContentInfoCompat as InputContentInfo
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.ScheduledFuture
import listenerset.ListenerEvent
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as HelperConfiguration
import media.PacketBuffer
import media.SampleConsumer
import ml.Model
import ml.ModelManager
import ml.ModelTask
import ml.Tensor
import okhttp3.ResponseBody
import operations.OperationInput
import operations.OperationResult
import org.json.JSONObject
import kotlinx.coroutines.launch
import com.google.common.util.concurrent.MoreExecutors
import com.google.android.gms.tasks.Tasks as TaskUtils
import playback.PlayerInfo
import playback.PlayerListener
import playback.PlayerState
import repository.DeinitResolver
import androidx.activity.result.ActivityResult
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as OpenHelperCallback
import app.thunk.DatabaseConfig
import strings.BuilderUtils
import app.dispatch.AnalyticsTracker
import app.dispatch.Disposer
import support.ListenerRunnable
import support.LoadFileCallback
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.OnCompleteListener as TaskListener
import com.google.android.gms.tasks.Task as TaskResult
import app.text.StringUtils
import app.core5.UserSession

/**
 * The pair is fixed at construction, and nothing here checks that b has the type a method expects,
 * so a mismatch shows up as a ClassCastException when that method runs.
 */
class KindListener(
    val b: Any?,
    val a: Int
) : ListenerEvent, ConfirmListener, ActivityResultCallback<Any?>, ApiCall, SuccessContinuation<Any?, Any?>, TaskListener<Any?>, ObjectConstructor<Any?>, OpenHelperFactory, FloatFormatter, ItemClickListener, FileCallback, CompleterResolver, BookingAvailabilityItemAction, ChangeObserver, OnCommitContentListener, SampleConsumer {
    /**
     * Selector 16 opens the detail screen for the tapped fueling, 17 handles the summary list, and
     * any other value marks the tapped fuel type as selected on the subtype screen.
     */
    override fun onItemClick(view: View, item: Any?, position: Int) {
        when (a) {
            16 -> {
                val activity = b as FuelControlDashboardActivity
                val fueling = item as Fueling?
                val intent = Intent(activity, FuelControlDetailActivity::class.java)
                intent.putExtra("fueling", fueling)
                activity.startActivity(intent)
                activity.applyForwardTransition()
            }
            17 -> {
                val activity = b as FuelControlResumeActivity
                val type = item as FuelType?
                if (position == 0) {
                    activity.startActivity(
                        Intent(activity, FuelControlSubTypeActivity::class.java).apply {
                            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            this.putExtra("VEHICLE_EXTRA", activity.vehicle)
                        }
                    )
                    activity.applyForwardTransition()
                } else {
                    // Other rows look up the question whose field equals the tapped type's type
                    // and show the odometer sheet with it; if no question matches, null is passed
                    // to the sheet, and a null item throws at the non-null assertion.
                    val question = activity.questions?.firstOrNull { it?.field == type!!.type }
                    val sheet = activity.registerVehicleOdometerBottomSheet
                    sheet.setFuelQuestion(question)
                    val sheet1 = activity.registerVehicleOdometerBottomSheet
                    sheet1.show()
                }
            }
            else -> {
                val activity = b as FuelControlSubTypeActivity
                // notifyDataSetChanged redraws the whole list, so both the previous and the new
                // selection refresh.
                activity.selectedFuelType = item as FuelType?
                activity.fuelTypeAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Stops the camera service, then, under the repository lock, either reuses or builds the
     * deinit future, and attaches the completer so it runs on the camera executor once that future
     * finishes; the method returns a fixed description string.
     */
    override fun shutdown(completer: Callback2): Any {
        val instance = b as CameraInstance
        instance.cameraService.stop()
        val repository = instance.cameraRepository
        val deinitFuture = synchronized(repository.lock) {
            // With no cameras, an existing pending deinit future is kept, and otherwise an already
            // finished null future is used, so repeated shutdowns share one future.
            val empty = repository.cameras.isEmpty()
            var future = repository.deinitFuture
            if (empty) {
                if (future == null) {
                    future = ImmediateFuture.NULL_FUTURE
                }
            } else {
                // A new future is made only when none exists; its completer is stored on the
                // repository under the same lock, and if that throws, the future fails with the
                // exception instead of staying open.
                if (future == null) {
                    val deinitCompleter = Callback2()
                    deinitCompleter.cancellationFuture = ResolvableFuture()
                    val safeFuture = SafeFuture(deinitCompleter)
                    future = safeFuture
                    deinitCompleter.future = safeFuture
                    deinitCompleter.tag = DeinitResolver::class.java
                    try {
                        synchronized(repository.lock) {
                            repository.deinitCompleter = deinitCompleter
                        }
                        deinitCompleter.tag = "CameraRepository-deinit"
                    } catch (e: Exception) {
                        safeFuture.setException(e)
                    }
                    repository.deinitFuture = safeFuture
                }
                // Cameras are copied into releasingCameras before the map is cleared, so they stay
                // tracked while their asynchronous release runs; each release future gets a
                // TaskRunner listener on the direct executor.
                repository.releasingCameras.addAll(repository.cameras.values)
                for (camera in repository.cameras.values) {
                    camera.release().addListener(
                        TaskRunner(1, repository, camera),
                        MoreExecutors.directExecutor()
                    )
                }
                repository.cameras.clear()
            }
            future
        }
        // The listener is added after leaving the synchronized block, and ListenerRunnable
        // receives the instance and the caller's completer.
        deinitFuture.addListener(ListenerRunnable(24, instance, completer), instance.cameraExecutor)
        return "CameraX shutdownInternal"
    }

    /**
     * Every selector except 21 casts o to an ActivityResult; 21 forwards o unchanged.
     */
    override fun onActivityResult(o: Any?) {
        var f: Float? = null
        when (a) {
            4 -> {
                val activity = b as ParkingMonthlyCheckoutActivity
                val migrateSummary = activity.migrateSummaryState
                val result = o as ActivityResult
                val data = result.data
                val requestCode = data?.getIntExtra("REQUEST_CODE", -1)
                val stringExtra = data?.getStringExtra("TYPE_EXTRA")
                // -1 is Activity.RESULT_OK; the result is handled only when the request code is
                // 321 or a non-blank payment type string came back, so null data is ignored.
                if (result.resultCode == -1 && (requestCode == 321 || (stringExtra != null && !StringUtils.isBlank(
                        stringExtra
                    )))) {
                    val parcelableExtra = data?.getParcelableExtra<PaymentMethod>("paymentMethod")
                    data?.getBooleanExtra("changePaymentForm", false)
                    // PIX, taken from either the returned payment method or the type string, hides
                    // a visible bottom sheet and then confirms the migration through EventBus; a
                    // missing summary id becomes 0.
                    if (parcelableExtra?.type == "PIX" || stringExtra == "PIX") {
                        val sheetState = activity.modalBottomSheetState
                        if (sheetState.isVisible) {
                            activity.scope.launch { activity.modalBottomSheetState.hide() }
                        }
                        val value = migrateSummary.value as MigrateSummaryResponse?
                        val longValue = value?.id ?: 0L
                        val request = MigrateConfirmRequest(longValue).apply {
                            paymentType = parcelableExtra?.type ?: stringExtra
                        }
                        activity.migrateConfirmEvent = MigrateConfirmEvent(request)
                        EventBus.getDefault().post(activity.migrateConfirmEvent)
                        activity.showLoading()
                    } else {
                        // Any other payment buys the migration as a product using the summary id
                        // and total, passing 235 to buyProduct.
                        val request = ProductBuyRequest().apply {
                            marketPlaceId = (migrateSummary.value as MigrateSummaryResponse?)?.id
                            paymentMethod = parcelableExtra
                            paymentType = "MONTHLY_PARKING_MIGRATION"
                            marketPlaceValue = (migrateSummary.value as MigrateSummaryResponse?)?.total
                                ?: f
                        }
                        activity.buyProduct(request, 235)
                    }
                }
            }
            5 -> {
                val activity = b as ParkingMonthlySelectCarActivity
                val result = o as ActivityResult
                val data = result.data
                val requestCode = data?.getIntExtra("REQUEST_CODE", -1)
                // Only an OK result with request code 205 adds the returned vehicle, logs
                // add_vehicle with its plate and refreshes uiState from the current session.
                if (result.resultCode == -1 && requestCode == 205) {
                    val parcelableExtra = data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                    activity.selectCarViewModel.addVehicle(parcelableExtra, activity.vehicles)
                    val bundle = Bundle()
                    bundle.putString("event_parameter_1", parcelableExtra?.registrationPlate)
                    AnalyticsTracker.getInstance(activity).logEvent(bundle, "add_vehicle")
                    activity.uiState.value = UserSession.get()
                }
            }
            // The State holds a function; reading value at call time means the result goes to
            // whichever function is stored at that moment.
            21 -> ((b as State<*>).value as (Any?) -> Any?).invoke(o)
            25 -> ActivationAutoFaqActivity.handleActivityResult(
                b as ActivationAutoFaqActivity,
                o as ActivityResult
            )
            else -> ActivationAutoVehiclesActivity.handleVehicleResult(
                b as ActivationAutoVehiclesActivity,
                o as ActivityResult
            )
        }
    }

    override fun loadFile(file: File) {
        // b is the list of ModelTask entries to run once the model is built.
        val tasks = b as ArrayList<*>
        val keyMapping = Model.keyMapping
        // File layout: 4-byte little-endian JSON length, the JSON of tensor shapes, then the float data
        var tensors: HashMap<String, Tensor>? = null
        // Skipped entirely while ModelManager is listed in retainedObjects. Throwables that are
        // not Exceptions are handed to CrashHandler.
        if (!CrashHandler.retainedObjects.contains(ModelManager::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Example: a header of 20 means the JSON occupies bytes 4 to 23 and tensor data
                // starts at offset 24; a file shorter than 4 bytes, or than the declared JSON,
                // leaves tensors null.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.getInt()
                    var offset = jsonLength + 4
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        val names = json.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (index in 0 until length) {
                            keys[index] = names.getString(index)
                        }
                        // Tensor blocks are read in sorted key order, so the file must store each
                        // name's floats in that alphabetical order for the offsets to line up.
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, Tensor>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) continue
                            val shapeArray = json.getJSONArray(key)
                            val shape = IntArray(shapeArray.length())
                            var count = 1
                            for (index in shape.indices) {
                                shape[index] = shapeArray.getInt(index)
                                count *= shape[index]
                            }
                            // Each float takes 4 bytes: a shape [2, 3] gives count 6 and 24 bytes,
                            // so from offset 24 the block ends at 48, which must not exceed the
                            // file size or the whole parse is dropped.
                            val byteCount = count * 4
                            val end = offset + byteCount
                            if (end > available) {
                                complete = false
                                break
                            }
                            val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            buffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = Tensor(shape)
                            // The wrapped buffer's position starts at offset, so the float view
                            // reads from that point without extra positioning.
                            buffer.asFloatBuffer().get(tensor.data, 0, count)
                            parsed[key] = tensor
                            offset = end
                        }
                        if (complete) {
                            tensors = parsed
                        }
                    }
                }
            } catch (e: Exception) {
                // an unreadable model file yields no tensors
            } catch (e: Throwable) {
                CrashHandler.report(e, ModelManager::class.java)
            }
        }
        var weights: HashMap<String, Tensor>? = null
        if (tensors != null) {
            val renamed = HashMap<String, Tensor>()
            // Names found in the key mapping are replaced by their mapped names, and other keys
            // keep their own; when Model is retained or reading the mapping throws, the mapping is
            // null and every key is kept.
            val mapping: Map<*, *>? = if (!CrashHandler.retainedObjects.contains(Model::class.java)) {
                try {
                    Model.keyMapping
                } catch (e: Throwable) {
                    CrashHandler.report(e, Model::class.java)
                    null
                }
            } else {
                null
            }
            var complete = true
            for (entry in tensors.entries) {
                var key = entry.key
                // A key mapped to null stops renaming and leaves weights null, so no model is
                // built; if two keys map to the same name, whichever comes later in iteration
                // wins.
                if (mapping != null && mapping.containsKey(entry.key)) {
                    val mapped = mapping[entry.key] as String?
                    if (mapped == null) {
                        complete = false
                        break
                    }
                    key = mapped
                }
                renamed[key] = entry.value
            }
            if (complete) {
                weights = renamed
            }
        }
        var model: Model? = null
        if (weights != null) {
            try {
                // A constructor exception is treated like missing weights, and no task is started.
                model = Model(weights)
            } catch (e: Exception) {
                model = null
            }
        }
        if (model != null) {
            val size = tasks.size
            for (index in 0 until size) {
                val task = tasks[index] as ModelTask
                // BuilderUtils builds the rule file name from a builder holding useCase and an
                // underscore, plus versionId and "_rule"; the file is looked up in the model
                // directory.
                val builder = StringBuilder().append(task.useCase).append('_')
                val fileName = BuilderUtils.appendToString(task.versionId, "_rule", builder)
                val ruleUri = task.ruleUri
                val callback = LoadFileCallback(10, task, model)
                val ruleFile = File(ModelManager.getModelDirectory(), fileName)
                // A missing rule file that has a download uri is fetched by FileDownloadTask with
                // the same callback; otherwise the local path is loaded directly, even if it does
                // not exist.
                if (ruleUri != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUri, ruleFile, callback).execute()
                    continue
                }
                callback.loadFile(ruleFile)
            }
        }
    }

    /**
     * The pending count is raised under the lock before dispatch, and dispatch itself runs outside
     * the lock.
     */
    override fun onChanged(event: ChangeEvent) {
        val updates = b as PendingUpdates
        synchronized(updates.lock) {
            updates.pendingCount++
        }
        updates.dispatch(event)
    }

    override fun construct(): Any? {
        return when (a) {
            // Selector 12 allocates an instance without running any constructor; other values call
            // b's no-argument constructor, and its reflection exceptions propagate.
            12 -> UnsafeAllocator.INSTANCE.newInstance(b as Class<*>)
            else -> (b as Constructor<*>).newInstance()
        }
    }

    override fun schedule(timeUs: Long, buffer: PacketBuffer) {
        when (a) {
            1 -> SeiReader.consume(timeUs, buffer, (b as ImageSheetClick).outputs)
            else -> SeiReader.consumeCcData(timeUs, buffer, (b as ImageSheetClick).outputs)
        }
    }

    override fun create(configuration: HelperConfiguration): OpenHelper {
        val context = b as Context
        val name = configuration.name as String?
        val callback = configuration.callback as OpenHelperCallback
        // Null and empty names both fail with IllegalArgumentException.
        if (name != null && name.length != 0) {
            return DatabaseConfig(context, name, callback, true, true)
        }
        throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
    }

    override fun format(f: Float): String {
        val ss = (b as FuelControlChartActivity).months
        // Chart values index the months cyclically: with 12 months, 13.7 truncates to 13, and 13 %
        // 12 gives index 1; an empty array throws ArithmeticException.
        return ss[f.toInt() % ss.size]
    }

    override fun accept(payload: Payload) {
        (b as PayloadHandler).handle(payload)
    }

    /**
     * Selector 28 reports b as changed player info, and anything else reports it as a changed
     * player state.
     */
    override fun invoke(listener: Any?) {
        when (a) {
            28 -> {
                val info = b as PlayerInfo
                (listener as PlayerListener).onInfoChanged(info)
            }
            else -> {
                val state = b as PlayerState
                (listener as PlayerListener).onStateChanged(state)
            }
        }
    }

    override fun onConfirm() {
        val dialog = b as CancelDialog
        // -1 is RESULT_OK; setting it before finish delivers it with the dialog's intent, and the
        // slide_to_leave event is logged after finishing.
        dialog.setResult(-1, dialog.intent)
        dialog.finish()
        AnalyticsTracker.getInstance(dialog).logEvent("slide_to_leave")
    }

    override fun parseBody(o: Any?): Any? {
        val call = b as ApiCall
        val responseBody = o as ResponseBody
        // An empty body returns null without calling the wrapped ApiCall; OkHttp reports -1 for an
        // unknown length, and such bodies are still parsed.
        return if (responseBody.contentLength() == 0L) null else call.parseBody(responseBody)
    }

    override fun onCommitContent(info: InputContentInfo, flags: Int, bundle: Bundle?): Boolean {
        val view = b as View
        var extras = bundle
        val sdk = Build.VERSION.SDK_INT
        // From API 25, when flag bit 1 is set, permission for the content uri is requested first;
        // if that fails, the commit is rejected by returning false.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                info.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val entry = info.unwrap() as Parcelable?
            val copy = if (extras == null) Bundle() else Bundle(extras)
            copy.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", entry)
            extras = copy
        }
        val data = ClipData(info.getDescription(), ClipData.Item(info.getContentUri()))
        // ContentInfoCompat.Builder takes the platform-backed form from API 31 and fills the
        // compat fields before; both get the same clip and source value 2.
        val builder = androidx.core.view.ContentInfoCompat.Builder(data, 2)
        builder.setLinkUri(info.getLinkUri())
        builder.setExtras(extras)
        // performReceiveContent returns the part not consumed, so true means the view took all of
        // the content.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    override fun onComplete(k: TaskResult<Any?>) {
        // Selectors other than 8, 9 and 10 cancel the scheduled future in b without interrupting
        // it if it is running.
        when (a) {
            8 -> {
                val listener = b as RemoteConfigListener?
                if (k.isSuccessful()) {
                    val remoteConfig = ViewUtils.remoteConfig
                    val fetchedTask = remoteConfig.fetchedConfigs.get()
                    val activatedTask = remoteConfig.activatedConfigs.get()
                    TaskUtils.whenAllComplete(fetchedTask, activatedTask).continueWithTask(
                        remoteConfig.executor,
                        Disposer(remoteConfig, fetchedTask, 2, activatedTask)
                    )
                    ViewUtils.configActivated = true
                    listener?.onActivated()
                }
            }
            9 -> com.google.firebase.messaging.c0_2.c(b as Intent?)
            10 -> (b as com.google.firebase.messaging.e0_2).b.trySetResult(null)
            else -> (b as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Returns an already completed task holding b.
     */
    override fun then(o: Any?): TaskResult<Any?> {
        val value = b as OperationResult
        val input = o as OperationInput?
        return TaskUtils.forResult<Any?>(value)
    }
}
