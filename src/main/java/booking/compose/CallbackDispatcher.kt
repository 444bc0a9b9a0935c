/*
 * Routes Android, Realm, Compose, CameraX, Media3 and Play Services callbacks to app objects. Each
 * instance holds one target object and an integer id, and every callback method casts the target
 * to the type it expects. Where a method serves more than one purpose, a `when` on the id picks
 * the branch, and the `else` branch catches every id not listed. A mismatched id and target
 * therefore fails with a ClassCastException at callback time, not at construction. No state is
 * shared between instances; the only fields are the two constructor values.
 */
package booking.compose

import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.camera.core.impl.utils.futures.AsyncFunction as AsyncTransform
import batching.HashConfig
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.booking.BookingUserActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleIpvaReceiptActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreatePortoCardActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreditCardActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteDirectDebitActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteExistingPortoCardActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessDashboardActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity
import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.DashboardVehicle
import br.com.dormerix.zonaazul.model.Funds
import br.com.dormerix.zonaazul.model.GenericItem
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.MonthlyPayment
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.PublicParkingConfig
import br.com.dormerix.zonaazul.model.Snooze
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.view.combo.ItemComboOptions
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener as ImageAvailableListener
import androidx.camera.core.impl.ImageReaderProxy as ImageReaderSource
import camera.ZeroShutterLagControl
import app.clicks.ItemClickListener
import com.google.common.util.concurrent.ListenableFuture
import composeui.CompositeOwnerMonitor
import delayed.DelayedRunnable
import app.state.DispatchRunnable
import app.events.IdAndNameEvent
import app.events.RegisterVehicleEvent
import fields.BrandField
import fields.YearField
import app.dispatch5.SwitchFunction
import helpers.CoroutineHelper
import io.realm.Realm
import io.realm.RealmResults
import java.io.File
import jobs.IndexedRunnable
import listeners.MotoClubActivity
import location.LocationClient
import app.core4.TaggedLog
import androidx.media3.common.util.Util
import androidx.core.util.Consumer as ValueConsumer
import androidx.activity.result.ActivityResult as ActivityOutcome
import records.LogRecord
import results.ResultItem
import seeking.SampleTimeConverter
import seeking.TrackInfo
import app.core5.UserSession
import app.payment.sheet.PaymentOptionsBottomSheet
import sheets.PaymentOptionsInsuranceBottomSheet
import sheets.PaymentSheetRunnable
import sheets.TagSheet
import sheets.TagSheetAction
import sinks.ResultSink
import storage.StoreImportResult
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection as GuardedWork
import com.google.android.gms.tasks.OnCompleteListener as CompleteListener
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import com.google.android.gms.tasks.Task as TaskResult
import transport.StoreHolder
import ui.Overlays
import app.ui2.ItemSelectedListener
import writers.EventWriter

/**
 * Shared callback implementation: [id] selects the behaviour and [target] is the object it acts on.
 */
class CallbackDispatcher(val target: Any?, val id: Int) :
    ActivityResultCallback<ActivityOutcome>,
    ItemClickListener,
    CompleteListener<Any?>,
    ValueConsumer<Any?>,
    Realm.Transaction,
    GuardedWork<Any?>,
    ItemSelectedListener,
    SuccessListener<Any?>,
    ImageAvailableListener,
    AsyncTransform<Any?, Any?>,
    SampleTimeConverter {

    /**
     * Maps a presentation timestamp in microseconds to a sample index using the target track's
     * timescale, clamped to the valid frame range. For example, ptsUs 2,000,000 with timescale 30
     * gives 60; with frameCount 50 the upper bound 49 wins and 49 is returned.
     */
    override fun convertTimeToSample(ptsUs: Long): Long {
        val outputReader = this.target as TrackInfo
        // The multiply runs before the divide, so whole-second fractions are kept until the final
        // integer division truncates toward zero.
        return Util.constrainValue(ptsUs * outputReader.timescale / 1000000L, 0L, outputReader.frameCount - 1L)
    }

    /**
     * Runs inside a Realm write transaction. The id picks which records are upserted, cleared or
     * replaced, and the target supplies the new data.
     */
    override fun execute(realm: Realm) {
        when (this.id) {
            // Marks one activation as snoozed, creating the Snooze row if none exists for that
            // activationId.
            6 -> {
                val activationId = this.target as Long?
                var snooze: Snooze? = realm.where(Snooze::class.java).equalTo("activationId", activationId).findFirst()
                if (snooze == null) {
                    snooze = Snooze()
                    snooze.activationId = activationId
                }
                snooze.snoozed = true
                // copyToRealmOrUpdate is needed because the object may be a new unmanaged Snooze
                // or an already managed one from findFirst.
                realm.copyToRealmOrUpdate(snooze)
            }

            // Clears every DashboardVehicle and Dashboard row. The queries run on the Realm passed
            // as target, not on the transaction's realm parameter.
            7 -> {
                val ownerRealm = this.target as Realm
                val dashboardVehicles: RealmResults<DashboardVehicle>? =
                    ownerRealm.where(DashboardVehicle::class.java).findAll()
                // Vehicles are deleted before dashboards. An empty result simply deletes nothing.
                dashboardVehicles?.deleteAllFromRealm()
                val dashboards: RealmResults<Dashboard>? = ownerRealm.where(Dashboard::class.java).findAll()
                dashboards?.deleteAllFromRealm()
            }

            // Replaces the stored user's funds with the target Funds. If no User row exists,
            // nothing is written.
            8 -> {
                val funds = this.target as Funds?
                val user: User? = realm.where(User::class.java).findFirst()
                if (user != null) {
                    // The old funds object is deleted first, so the user is not left holding two
                    // funds rows.
                    if (user.funds != null) user.funds?.deleteFromRealm()
                    user.funds = realm.copyToRealm(funds)
                }
            }

            else -> {
                val city = this.target as City?
                val oldCity: City? = realm.where(City::class.java).findFirst()
                val oldConfig: PublicParkingConfig? =
                    realm.where(PublicParkingConfig::class.java).findFirst()
                // The config is dropped along with the city, so no parking config stays behind for
                // a city that is no longer stored.
                oldConfig?.deleteFromRealm()
                oldCity?.deleteFromRealm()
                realm.copyToRealm(city)
            }
        }
    }

    /**
     * Critical-section body. It always returns null, so callers get only the side effects on the
     * log store.
     */
    override fun execute(): Any? {
        when (this.id) {
            // Inside one SQLite transaction, empties log_event_dropped and stamps
            // last_metrics_upload_ms with the store clock's current time.
            9 -> {
                val helper = (this.target as StoreHolder).store as StoreImportResult
                val db: SQLiteDatabase = helper.openDatabase()
                // endTransaction in the finally block rolls back both statements unless
                // setTransactionSuccessful was reached. A failure in either statement therefore
                // leaves the tables untouched.
                db.beginTransaction()
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    val lastMetricsUploadMs: Long = helper.clock.getTime()
                    // The timestamp is a Long interpolated directly into the SQL text, so no
                    // binding is needed.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=$lastMetricsUploadMs")
                        .execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }

            else -> {
                val batchProcessor = this.target as HashConfig
                val `object` = batchProcessor.clazz as StoreImportResult
                val logEntries = `object`.query(CoroutineHelper(18)) as Iterable<LogRecord>
                for (logRecord in logEntries) {
                    (batchProcessor.parameters as EventWriter).writeRecord(logRecord, 1, false)
                }
            }
        }
        return null
    }

    /**
     * Converts dp to pixels through one of two density sources, chosen by id.
     */
    fun toPixels2(dp: Float): Float {
        when (this.id) {
            // Uses Compose's Density.toPx. With density 2.0, 16 dp becomes 32 px.
            23 -> {
                val density = this.target as Density
                return density.run { Dp(dp).toPx() }
            }

            else -> {
                // Multiplies by the monitored view's density directly. For example, 16 dp at
                // density 2.5 gives 40 px.
                val host = this.target as CompositeOwnerMonitor
                return host.view.density * dp
            }
        }
    }

    /**
     * Forwards each value to the target sink. Any value that is not a ResultItem, null included,
     * fails the cast.
     */
    override fun accept(t: Any?) {
        (this.target as ResultSink).emit(t as ResultItem)
    }

    /**
     * Delegates the async transform to the target function and casts its result to a
     * ListenableFuture.
     */
    override fun apply(p0: Any?): ListenableFuture<Any?> {
        return (this.target as SwitchFunction).invoke(p0) as ListenableFuture<Any?>
    }

    /**
     * Passes the last-known location from the finished task to the location client.
     */
    override fun onComplete(task: TaskResult<Any?>) {
        val client = this.target as LocationClient
        val location: Location
        // A successful task can still yield a null result. That case takes the else path, so the
        // client receives null and a warning is logged, possibly with a null exception.
        if (task.isSuccessful && task.result != null) {
            location = task.result as Location
            client.updateLocation(location)
        } else {
            client.updateLocation(null)
            Log.w("GeoLocationManager::", "getLastLocation:exception", task.exception)
        }
    }

    /**
     * Moves the newest available camera frame into the target's image buffer.
     */
    override fun onImageAvailable(reader: ImageReaderSource) {
        val control = this.target as ZeroShutterLagControl
        try {
            // acquireLatestImage returns null when no frame is ready, and then nothing is written.
            val image = reader.acquireLatestImage()
            if (image != null) {
                (control.imageBuffer as EventWriter).write(image)
            }
        } catch (e: IllegalStateException) {
            // The exception is logged and swallowed, so a reader in a bad state does not crash the
            // callback thread.
            TaggedLog.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    /**
     * Handles a selection from a list or sheet. Id 15 drives the upload activity's option menu;
     * every other id sets the IPVA monthly payment.
     */
    override fun onItemSelected(view: View?, data: br.com.dormerix.zonaazul.model.Comparable<*>?) {
        when (this.id) {
            15 -> {
                val activity = this.target as ValtaNexUploadActivity
                val item: GenericItem? = data as GenericItem?
                val option: String? = item?.id
                // A null item or id, or an option string not listed below, is ignored.
                if (option != null) {
                    when (option) {
                        "VISUALIZER" -> {
                            // Opens the PDF viewer for the current upload URL and then finishes
                            // the upload flow.
                            val intent = Intent(activity, PDFRendererActivity::class.java)
                            intent.putExtra("uploadImageUrl", activity.uploadImageUrl)
                            activity.startActivity(intent)
                            activity.finishUpload()
                        }

                        "CAMERA", "PHOTO_VIDEO", "ARCHIVE", "CAMERA_FRONT" -> {
                            val id: String = option
                            activity.handleOption(id)
                        }

                        "CHANGE" -> {
                            // If the sheet is collapsed, it is animated in first and the
                            // IndexedRunnable (index 24) runs 300 ms later, giving the animation
                            // time to play. Otherwise the change button's click handler runs at
                            // once.
                            val bottomSheet = activity.sheet
                            if (bottomSheet != null && bottomSheet.collapsed) {
                                bottomSheet.animateIn(true)
                                DelayUtils.runDelayed(
                                    activity,
                                    IndexedRunnable(activity, 24),
                                    300L,
                                    false
                                )
                            } else {
                                activity.binding.changeButton.performClick()
                            }
                        }

                        "REMOVE" -> {
                            // Clears the temp file, preview, kind, URL, last upload and the
                            // uploaded answer together, so no earlier file stays attached.
                            val file: File? = activity.tempFile
                            if (file != null) file.delete()
                            activity.binding.setPreview(null)
                            activity.binding.setUploadType(null)
                            activity.uploadImageUrl = null
                            activity.lastUpload = null
                            activity.previewUrl = null
                        }
                    }
                }
            }

            else -> {
                // Default branch: stores the chosen installment plan, refreshes the payment info
                // and logs an analytics event. A null selection is stored as null too.
                val activity = this.target as VehicleNewIpvaActivity
                val optionItem: MonthlyPayment? = data as MonthlyPayment?
                activity.monthlyPayment = optionItem
                activity.showPaymentOptionInfo()
                AnalyticsTracker.getInstance(activity).logEvent("select_payment_installments")
            }
        }
    }

    /**
     * Handles a click on a list item. Id 1 drives the tag bottom sheet, id 2 the payment options
     * sheet, and any other id the insurance payment options.
     */
    override fun onItemClick(view: View?, payment: Any?, position: Int) {
        when (this.id) {
            1 -> {
                val option: KeyValue? = payment as KeyValue?
                val pair = (this.target as ItemComboOptions).owner
                if (pair != null) {
                    val bottomSheet: TagSheet = (pair as MotoClubActivity).target as TagSheet
                    val viewPager = bottomSheet.pager
                    val item: String? = option?.key
                    // An option without a key is deferred as TagSheetAction mode 2 after 300 ms,
                    // the same as an unknown key.
                    if (item == null) {
                        Handler(Looper.getMainLooper())
                            .postDelayed(TagSheetAction(bottomSheet, option, 2), 300L)
                        return
                    }

                    when (item) {
                        "TAG_OTHER" -> {
                            // If changeFlag is set, the pager moves to page 2. Otherwise, if
                            // pendingFlag is set, loading is shown and mode 1 runs after 300 ms.
                            // With neither flag set, the click does nothing.
                            if (bottomSheet.changeFlag) {
                                viewPager.setCurrentItem(2, true)
                            } else if (bottomSheet.pendingFlag) {
                                bottomSheet.setLoading(true)
                                val action = TagSheetAction(bottomSheet, option, 1)
                                Handler(Looper.getMainLooper()).postDelayed(action, 300L)
                            }
                        }

                        "REQUEST_TAG", "TAG_IMPROPER_BILLING", "TAG_FAILED", "ACTIVATE_TAG", "TAG_TERMS" -> {
                            // These five keys all share mode 0. Loading shows at once and the
                            // action runs 300 ms later.
                            bottomSheet.setLoading(true)
                            val tagSheetAction = TagSheetAction(bottomSheet, option, 0)
                            Handler(Looper.getMainLooper()).postDelayed(tagSheetAction, 300L)
                        }

                        "TAG_SOLD" -> {
                            // TAG_SOLD and TAG_CHANGE both clear changeFlag and pendingFlag and
                            // open page 2. They differ only in soldFlag, which page 2 can use to
                            // tell them apart.
                            bottomSheet.soldFlag = true
                            bottomSheet.changeFlag = false
                            bottomSheet.pendingFlag = false
                            viewPager.setCurrentItem(2, true)
                        }

                        "TAG_CHANGE" -> {
                            bottomSheet.soldFlag = false
                            bottomSheet.changeFlag = false
                            bottomSheet.pendingFlag = false
                            viewPager.setCurrentItem(2, true)
                        }

                        else -> {
                            Handler(Looper.getMainLooper())
                                .postDelayed(TagSheetAction(bottomSheet, option, 2), 300L)
                        }
                    }
                }
            }

            2 -> {
                // The selection is saved on the sheet before the check, so the later reads of
                // bottomSheet.selectedOption see the same value.
                val selectedOption: PaymentOption? = payment as PaymentOption?
                val bottomSheet = this.target as PaymentOptionsBottomSheet
                bottomSheet.selectedOption = selectedOption
                // With no discount, service fee or transaction cost to show, the sheet animates
                // and PaymentSheetRunnable mode 0 runs after 200 ms. Otherwise the dismiss
                // listener receives the option directly.
                if (selectedOption?.discount == null &&
                    bottomSheet.selectedOption?.serviceFee == null &&
                    bottomSheet.selectedOption?.transactionCost == null
                ) {
                    bottomSheet.animateSheet(true)
                    Handler(Looper.getMainLooper())
                        .postDelayed(PaymentSheetRunnable(bottomSheet, 0), 200L)
                } else {
                    val listener = bottomSheet.dismissListener
                    listener?.onPaymentSelected(selectedOption)
                }
            }

            else -> {
                // The insurance sheet's listener must be the InsurerQuoteActivity. With a null
                // listener or null option, nothing happens.
                val option: InsurerPaymentOption? = payment as InsurerPaymentOption?
                val sheetListener = (this.target as PaymentOptionsInsuranceBottomSheet).listener
                if (sheetListener != null) {
                    val activity = sheetListener as InsurerQuoteActivity
                    val launcher = activity.resultLauncher
                    val stateHolder: MutableState<InsurerPreCheckout?> = activity.preCheckoutState
                    val intent: Intent

                    if (option != null) {
                        when (option.type) {
                            "PORTO_CARD" -> {
                                // PORTO_CARD launches no screen here. It schedules
                                // DispatchRunnable 18 after 300 ms and logs an event.
                                val runnable1 = DispatchRunnable(18, activity, option)
                                DelayUtils.runDelayed(activity, runnable1, 300L, false)
                                val bundle = Bundle()
                                // A null journey version is logged as an empty string, so every
                                // analytics bundle carries the key.
                                bundle.putString("journey_version", activity.journeyVersion ?: "")
                                AnalyticsTracker.getInstance(activity).logEvent(bundle, "porto_card")
                            }

                            "EXISTING_PORTO_CARD" -> {
                                // Each card flow passes the pre-checkout id and its own request
                                // code through the shared result launcher; here the code is 207.
                                // prepareForResult runs right after launch.
                                intent = Intent(
                                    activity,
                                    InsurerQuoteExistingPortoCardActivity::class.java
                                )
                                intent.putExtra("PRE_CHECKOUT_ID_EXTRA", stateHolder.value?.id)
                                intent.putExtra("REQUEST_CODE", 207)
                                launcher.launch(intent)
                                activity.prepareForResult()
                                val b3 = Bundle()
                                b3.putString("journey_version", activity.journeyVersion ?: "")
                                AnalyticsTracker.getInstance(activity)
                                    .logEvent(b3, "existing_porto_card")
                            }

                            "NEW_PORTO_CARD" -> {
                                intent = Intent(
                                    activity,
                                    InsurerQuoteCreatePortoCardActivity::class.java
                                )
                                intent.putExtra("PRE_CHECKOUT_ID_EXTRA", stateHolder.value?.id)
                                intent.putExtra("REQUEST_CODE", 205)
                                launcher.launch(intent)
                                activity.prepareForResult()
                                val b2 = Bundle()
                                b2.putString("journey_version", activity.journeyVersion ?: "")
                                AnalyticsTracker.getInstance(activity)
                                    .logEvent(b2, "new_porto_card")
                            }

                            "CREDIT_CARD", "BRADESCO_CARD" -> {
                                intent = Intent(
                                    activity,
                                    InsurerQuoteCreditCardActivity::class.java
                                )
                                val cardType: String? = option.type
                                val cardRequestCode: Int =
                                    if (cardType == "BRADESCO_CARD") 208 else if (cardType == "CREDIT_CARD") 206 else 0
                                intent.putExtra("PRE_CHECKOUT_TYPE_EXTRA", option.type)
                                intent.putExtra("PRE_CHECKOUT_ID_EXTRA", stateHolder.value?.id)
                                intent.putExtra("REQUEST_CODE", cardRequestCode)
                                launcher.launch(intent)
                                activity.prepareForResult()
                                val b1 = Bundle()
                                b1.putString("journey_version", activity.journeyVersion ?: "")
                                AnalyticsTracker.getInstance(activity)
                                    .logEvent(b1, "credit_card")
                            }

                            "DIRECT_DEBIT" -> {
                                intent = Intent(
                                    activity,
                                    InsurerQuoteDirectDebitActivity::class.java
                                )
                                intent.putExtra("PRE_CHECKOUT_ID_EXTRA", stateHolder.value?.id)
                                intent.putExtra("REQUEST_CODE", 203)
                                launcher.launch(intent)
                                activity.prepareForResult()
                                val b4 = Bundle()
                                b4.putString("journey_version", activity.journeyVersion ?: "")
                                AnalyticsTracker.getInstance(activity).logEvent(b4, "direct_debit")
                            }

                            "TOKIO_CREDIT_CARD" -> {
                                // TOKIO_CREDIT_CARD goes to a web payment instead of an activity
                                // and puts the sheet into its loading state. Unknown types do
                                // nothing.
                                activity.startWebPayment(option.webPaymentInfo)
                                activity.paymentOptionsInsuranceBottomSheet.setLoading(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles results from the shared launcher. Each branch reads the REQUEST_CODE extra from the
     * result intent, using -1 when there is no data or no extra.
     */
    override fun onActivityResult(result: ActivityOutcome) {
        when (this.id) {
            0 -> {
                val activity = this.target as BookingUserActivity
                val data: Intent? = result.data
                val requestCode: Int = if (data != null) data.getIntExtra("REQUEST_CODE", -1) else -1
                // Only RESULT_OK (-1) with request 350 reloads the booking and shows the success
                // overlay for 600 ms.
                if (result.resultCode == -1 && requestCode == 350) {
                    activity.loadData(true)
                    Overlays.show(activity, null).showMessage(
                        null,
                        activity.getString(R.string.booking_edit_success),
                        600L,
                        "SUCCESS"
                    )
                }
            }

            // Vehicle registration. Request 221 returns a chosen brand, request 211 returns a full
            // vehicle lookup, and other codes or non-OK results are ignored.
            13 -> {
                val activity = this.target as VehicleRegisterActivity
                val brandSelection: MutableState<VehicleBrand?> = activity.brandState
                val data: Intent? = result.data
                val request: Int = if (data != null) data.getIntExtra("REQUEST_CODE", -1) else -1
                if (result.resultCode == -1) {
                    if (request == 221) {
                        // A missing brand extra sets the state to null, which then writes an empty
                        // label into BrandField.
                        brandSelection.value =
                            if (data != null) data.getParcelableExtra<VehicleBrand>("VEHICLE_BRAND_EXTRA") else null
                        val formViewModel = activity.getFormViewModel()
                        val brandLabel: String? = CurrencyFormatter.brandLabel(brandSelection.value)
                        formViewModel.updateField(brandLabel ?: "", BrandField)
                        activity.keyboardController?.hide()
                        val brand: VehicleBrand? = brandSelection.value
                        val years: IntArray? = if (brand != null) brand.years else null
                        // When the brand lists model years, DelayedRunnable mode 2 runs 200 ms
                        // later with those years, after the keyboard is hidden.
                        if (years != null) {
                            val yearRunnable = DelayedRunnable(2, activity, years)
                            Handler(Looper.getMainLooper()).postDelayed(yearRunnable, 200L)
                        }
                    } else {
                        if (request != 211) return
                        val plate: String? =
                            if (data != null) data.getStringExtra("VEHICLE_PLATE_EXTRA") else null
                        brandSelection.value =
                            if (data != null) data.getParcelableExtra<VehicleBrand>("VEHICLE_BRAND_EXTRA") else null
                        // The year extra only fills YearField when positive, so the -1 default
                        // leaves the field unchanged.
                        val year: Int = if (data != null) data.getIntExtra("VEHICLE_YEAR_EXTRA", -1) else -1

                        if (year > 0) activity.getFormViewModel().updateField(year.toString(), YearField)

                        val type: String? =
                            if (data != null) data.getStringExtra("VEHICLE_TYPE_EXTRA") else null
                        // The vehicle type defaults to CAR when the extra is absent. Brand and
                        // model fields come from the brand state just updated above.
                        val vehicle = Vehicle(
                            null,
                            type ?: "CAR",
                            null,
                            plate,
                            brand = brandSelection.value?.brand,
                            brandId = brandSelection.value?.brandId,
                            model = brandSelection.value?.model,
                            modelId = brandSelection.value?.modelId
                        )
                        // The year is taken from the form's view state, not the extra. An empty
                        // year becomes "0" and leaves vehicle.year unset.
                        val yearString: String =
                            activity.viewState.value.plate.year.ifEmpty { "0" }
                        if (yearString.toInt() > 0) {
                            vehicle.year = activity.viewState.value.plate.year.toInt()
                        }
                        val insurance: String = activity.viewState.value.plate.insurance
                        // parseBoolean is true only for "true" in any case; an empty value is
                        // treated as false.
                        vehicle.hasInsurance = java.lang.Boolean.parseBoolean(insurance.ifEmpty { "false" })
                        // With no session user, the vehicle is saved locally. In a flow, the
                        // screen exits with its animation; otherwise it finishes with RESULT_OK
                        // and the vehicle in its own intent.
                        if (UserSession.getUser() == null) {
                            UserSession.saveVehicle(activity, vehicle)
                            if (activity.fromFlow) {
                                activity.applyExitAnimation()
                            } else {
                                activity.intent.putExtra("VEHICLE_EXTRA", vehicle)
                                activity.setResult(-1, activity.intent)
                                activity.finish()
                            }
                        } else {
                            // With a user signed in, the vehicle is kept as pending only when its
                            // plate is not already known. Loading is shown and a
                            // RegisterVehicleEvent is posted on the default EventBus. The event is
                            // stored on the activity before posting.
                            val existing: Vehicle? = UserSession.findVehicle(vehicle.registrationPlate)
                            if (existing == null) activity.pendingVehicle = vehicle
                            activity.loadingState.value = true
                            activity.vehicleEvent = RegisterVehicleEvent(vehicle)
                            EventBus.getDefault().post(activity.vehicleEvent)
                        }
                    }
                }
            }

            19 -> {
                val activity = this.target as VehicleIpvaReceiptActivity
                val data: Intent? = result.data
                val requestCode: Int = if (data != null) data.getIntExtra("REQUEST_CODE", -1) else -1
                // Request 405 with RESULT_OK posts an IdAndNameEvent carrying the order id and
                // email. The order id defaults to -1 and the email to null when absent.
                if (requestCode == 405 && result.resultCode == -1) {
                    activity.showLoading()
                    val orderId: Long = if (data != null) data.getLongExtra("orderId", -1L) else -1L
                    val email: String? = if (data != null) data.getStringExtra("email") else null
                    activity.showLoading()
                    activity.orderEvent = IdAndNameEvent(orderId, email)
                    EventBus.getDefault().post(activity.orderEvent)
                }
            }

            else -> {
                // Default branch: selects the parking balance whose vehicleType matches the
                // returned one.
                val balanceState = (this.target as ParkingAccessDashboardActivity).balanceState
                val data: Intent? = result.data
                val vehicleType: String? =
                    if (data != null) data.getStringExtra("vehicleType") else null
                if (vehicleType != null) {
                    // If no balance matches or the list is null, selectBalance receives null. A
                    // result without vehicleType leaves the selection untouched.
                    var balance: ParkingAccessBalance? = null
                    val balances = balanceState.value.balances.value as List<*>?
                    if (balances != null) {
                        // The loop stops at the first match, so with duplicate vehicle types the
                        // earliest entry wins.
                        for (candidate in balances) {
                            if (vehicleType == (candidate as ParkingAccessBalance).vehicleType) {
                                balance = candidate
                                break
                            }
                        }
                    }
                    balanceState.value.selectBalance(balance)
                }
            }
        }
    }

    /**
     * Both branches pass the success value to the target, which must be a one-argument function,
     * and discard its return value.
     */
    override fun onSuccess(result: Any?) {
        when (this.id) {
            4 -> {
                (this.target as (Any?) -> Any?).invoke(result)
            }

            else -> {
                (this.target as (Any?) -> Any?).invoke(result)
            }
        }
    }
}
