/*
 * Routes callbacks from many screens and bottom sheets through one class: each instance holds a
 * target object and an integer kind, and each interface method casts target to the type that kind
 * calls for and runs that screen's handling. Several methods switch on kind with a when. The else
 * branch takes every kind value not listed, so a target of the wrong type for its kind fails with
 * a ClassCastException at the first cast. Other methods have no switch and always cast target to
 * one fixed type. Results reach the screens by setting fields on the target, posting EventBus
 * events, starting activities or logging analytics.
 */
package activity.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.events.BalanceRequestEvent
import app.events.RatingEvent
import app.events.VehicleLookupResult
import app.clicks.ItemClickListener
import app.core5.UserSession
import app.otp.DispatchLambda
import app.sheets.CancelSlideConfirmSheet
import app.sheets.CancelTagSheet
import app.sheets.DisputeTagBottomSheet
import app.sheets.FuelTypeBottomSheet
import app.sheets.OdometerSheet2
import app.sheets.SearchAddressBottomSheet
import app.ui2.ConfirmListener
import app.ui2.IndexListener
import app.ui2.ItemSelectedListener
import app.ui2.ViewClickListener
import app.dispatch.AnalyticsTracker
import booking.compose.TicketSuccessAction
import org.greenrobot.eventbus.EventBus
import callbacks.ThreadPoolCallback
import reporting.CrashReporter
import androidx.activity.result.ActivityResult as ActivityResultData
import splash.SplashReadyCondition
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener

import br.com.dormerix.zonaazul.activity.RegisterUnknownModelActivity
import br.com.dormerix.zonaazul.activity.SendMailActivity
import br.com.dormerix.zonaazul.activity.SplashActivity
import br.com.dormerix.zonaazul.activity.SubMenuProductActivity
import br.com.dormerix.zonaazul.activity.SupportCenterActivity
import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity
import br.com.dormerix.zonaazul.activity.TrafficRestrictionSearchActivity
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.activity.UserBalanceActivity
import br.com.dormerix.zonaazul.activity.ValidatePaymentSecurityCodeActivity
import br.com.dormerix.zonaazul.activity.VehicleModelValueActivity
import br.com.dormerix.zonaazul.activity.VehicleModelVersionActivity
import br.com.dormerix.zonaazul.activity.VehicleModelYearActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchBrandActivity
import br.com.dormerix.zonaazul.activity.VehicleSelectYearActivity
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity
import br.com.dormerix.zonaazul.activity.booking.BookingEditVehicleRegistrationPlateActivity
import br.com.dormerix.zonaazul.activity.booking.BookingFeatureActivity
import br.com.dormerix.zonaazul.activity.booking.BookingSearchLocalActivity
import br.com.dormerix.zonaazul.activity.booking.BookingTicketActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity
import br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity
import br.com.dormerix.zonaazul.activity.RegisterVehicleDetailActivity
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity
import br.com.dormerix.zonaazul.model.AddressSearchResult
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.Comparable
import br.com.dormerix.zonaazul.model.DashboardProduct
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.SupportCenterItem
import br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay
import br.com.dormerix.zonaazul.model.UploadMask
import br.com.dormerix.zonaazul.model.VehicleBody
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.model.VehiclePriceYear
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingLocal
import br.com.dormerix.zonaazul.utils.ConnectionUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ExternalLinkOpener
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import br.com.jalravo.typeform.FieldPropertyChoice

// Shared callback that routes each event to the screen selected by [kind].
class SwitchListener(val target: Any, val kind: Int) : ViewClickListener, SplashReadyCondition, ItemClickListener,
    SuccessListener<Any?>, OnApplyWindowInsetsListener, IndexListener, ActivityResultCallback<Any>,
    ItemSelectedListener, ThreadPoolCallback, ConfirmListener {
    /**
     * Takes a result from an Activity Result launcher. Kinds 14 and 16 hand the ActivityResult to
     * the target screen's own handler, kinds 25 and 26 handle it inline, and every other kind goes
     * to BookingTicketActivity.handleEditResult.
     */
    override fun onActivityResult(result: Any) {
        when (kind) {
            14 -> (target as AccountUserActivity).handleActivityResult(
                result as ActivityResultData,
            )

            16 -> OTPRequestCodeNewActivity.handleActivityResult(
                target as OTPRequestCodeNewActivity,
                result as ActivityResultData,
            )

            25 -> {
                val activity = target as BookingEditVehicleRegistrationPlateActivity
                val activityResult = result as ActivityResultData
                val data = activityResult.data
                // When the returned Intent is null, requestCode is null rather than -1, so the
                // check below fails the same way as for a missing extra.
                val requestCode = data?.getIntExtra("REQUEST_CODE", -1)
                // The vehicle plate is refreshed only when both conditions hold: a RESULT_OK with
                // REQUEST_CODE 205 updates it, while RESULT_OK with REQUEST_CODE -1 or a cancelled
                // result leaves vehiclePlate as it was.
                if (activityResult.resultCode == Activity.RESULT_OK && requestCode == 205) {
                    activity.vehiclePlate = UserSession.findVehicle(null)
                }
            }

            26 -> {
                val activity = target as BookingFeatureActivity
                val activityResult = result as ActivityResultData
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    // The FEATURE extra may be missing. In that case feature is null, the title
                    // and localId are set to null, and loadLocal(false) and the analytics event
                    // still run, with a null filter value.
                    val feature = data?.getParcelableExtra<BookingAvailabilityItem>("FEATURE")
                    activity.featureTitle.value = feature?.title
                    activity.localId = feature?.localId
                    activity.loadLocal(false)
                    val params = Bundle()
                    params.putString("filter", feature?.title)
                    AnalyticsTracker.getInstance(activity)
                        .logEvent(params, "filter_event")
                    // Logs only. The section count comes from bookingLocal.value as it stands now,
                    // which may be null and then prints as "null".
                    Log.i(
                        "BOOKING>>",
                        "SECTIONS SIZE: " + (activity.bookingLocal.value as BookingLocal?)?.sections?.size + " "
                    )
                }
            }

            else -> (target as BookingTicketActivity).handleEditResult(
                result as ActivityResultData,
            )
        }
    }

    /**
     * Ignores the clicked view and replays a click on sendButton, so this listener and the button
     * itself run the same send path.
     */
    override fun onViewClicked(view: View) {
        (target as SendMailActivity).binding.sendButton.performClick()
    }

    /**
     * Used as a splash keep-on-screen condition. splashVisible.value must be a non-null Boolean,
     * because the non-null cast throws on null.
     */
    override fun isReady(): Boolean {
        return (target as SplashActivity).splashVisible.value as Boolean
    }

    /**
     * Reacts to a star-bar index. A RatingEvent and an analytics click are sent only when index
     * differs from the star count the bar holds now, so re-selecting the current rating sends
     * nothing. The submit button is shown in every case.
     */
    override fun onIndexSelected(index: Int) {
        val activity = target as WebViewActivity
        if (activity.binding.rateLayout.starBar.stars != index) {
            EventBus.getDefault().post(RatingEvent(index))
            // The label is the index joined with "-estrelas", so selecting 4 logs "4-estrelas".
            AnalyticsTracker.getInstance(activity).logEvent(
                activity.screenName, "alerta", "click", index.toString() + "-estrelas", null, false
            )
        }
        activity.binding.rateLayout.submitButton.visibility = View.VISIBLE
    }

    /**
     * Stores the new BalanceRequestEvent on the activity before posting it, so the activity holds
     * the same instance that goes onto the EventBus.
     */
    override fun onBalanceUpdate() {
        val activity = target as UserBalanceActivity
        activity.balanceEvent = BalanceRequestEvent()
        EventBus.getDefault().post(activity.balanceEvent)
    }

    /**
     * A task success callback. Kind 17 forwards the result to a DispatchLambda, and every other
     * kind forwards it to a TicketSuccessAction. The result is passed through unchanged and may be
     * null.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            17 -> {
                val action = target as DispatchLambda
                action.invoke(result)
            }

            else -> {
                val action = target as TicketSuccessAction
                action.invoke(result)
            }
        }
    }

    /**
     * Reacts to a selection of a Comparable item, which may be null. Kind 15 defers work by 300
     * ms, and every other kind reloads booking availability at once.
     */
    override fun onItemSelected(view: View, item: Comparable<*>?) {
        when (kind) {
            15 -> {
                val activity = target as AccountUserEditActivity
                // pair may be null, because the cast is nullable. It is handed as-is to the
                // delayed runnable, which runs 300 ms later on the activity through DelayUtils.
                val pair = item as KeyValue?
                DelayUtils.runDelayed(
                    activity,
                    DispatchRunnable(5, pair, activity),
                    300L,
                    false
                )
            }

            else -> {
                val activity = target as BookingAvailabilityDetailActivity
                // A null item passes a null type to loadAvailability, along with the activity's
                // current deep link string.
                val basicOption = item as BasicOption?
                val deepLink = activity.deepLink.value as String?
                activity.loadAvailability(deepLink, basicOption?.type)
            }
        }
    }

    /**
     * Moves views out from under the keyboard and navigation bar. Both branches return the same
     * insets object, so they do not consume the insets.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            8 -> {
                val activity = target as ValidatePaymentSecurityCodeActivity
                val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // For kind 8 the spacer exists only while the IME is visible. Example: with the
                // IME open and 900 px tall, the spacer is VISIBLE with bottomMargin 900. With it
                // closed, the spacer is GONE and its margin is set to the navigation bar height,
                // for example 63.
                activity.binding.bottomSpacer.visibility = if (!imeVisible) View.GONE else View.VISIBLE
                val params = activity.binding.bottomSpacer.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = if (!imeVisible) navHeight else imeHeight
                activity.binding.bottomSpacer.layoutParams = params
                insets
            }

            else -> {
                val sheet = target as OdometerSheet2
                val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime())
                val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                sheet.binding.apply {
                    // Unlike kind 8, the odometer sheet always keeps its spacer visible and only
                    // switches its bottom margin between the IME height and the navigation bar
                    // height.
                    bottomSpacer.visibility = View.VISIBLE
                    val params = bottomSpacer.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = if (imeVisible) imeHeight.bottom else navHeight.bottom
                    bottomSpacer.layoutParams = params
                    val params2 = scrollView.layoutParams as ViewGroup.MarginLayoutParams
                    // While typing, the scroll view gets the navigation bar height plus 100 dp as
                    // extra bottom room, and loses it when the IME closes. For example, a 63 px
                    // bar at 2.0 density gives a margin of 63 + 200 = 263 px.
                    params2.bottomMargin =
                        if (imeVisible) (navHeight.bottom + ViewUtils.dpToPx(100f).toInt()) else 0
                    scrollView.layoutParams = params2
                    // Jumps to the bottom of the scroll view only while the IME is showing, so the
                    // lowest field stays in view above the keyboard.
                    if (imeVisible) scrollView.fullScroll(View.FOCUS_DOWN)
                    // The footer slides into place and fades in over 200 ms when the keyboard
                    // opens. When it closes, the footer slides down by its own height and fades
                    // out. The animator is configured inside apply and then started.
                    footer.animate().translationY(if (imeVisible) 0f else footer.height.toFloat()).apply {
                        alpha(if (imeVisible) 1f else 0f)
                        setDuration(200)
                    }.start()
                }
                insets
            }
        }
    }

    /**
     * Runs when the user confirms a sheet. Kind 18 tells the sheet's listener, if one is set, with
     * true and then closes the sheet. Kind 19 and every other kind set confirm and then hide the
     * sheet.
     */
    override fun onConfirm() {
        when (kind) {
            18 -> {
                val sheet = target as CancelSlideConfirmSheet
                sheet.listener?.onDismiss3(true)
                sheet.close()
            }

            19 -> {
                val sheet = target as CancelTagSheet
                // confirm is set before hide(), so it is already true by the time hide() runs.
                sheet.confirm = true
                sheet.hide()
            }

            else -> {
                val sheet = target as DisputeTagBottomSheet
                sheet.confirm = true
                sheet.hide()
            }
        }
    }

    /**
     * Handles list taps for most screens. kind picks both the target type and the type item is
     * cast to, and position is the adapter position of the tapped row.
     */
    override fun onItemClick(view: View, item: Any?, position: Int) {
        when (kind) {
            2 -> {
                val activity = target as SubMenuProductActivity
                val product = item as DashboardProduct
                // A product with a null id returns at once. Ids not listed below also do nothing.
                val str = product.id ?: return
                when (str) {
                    "ZONA_AZUL" -> activity.openProduct("ORDER", null, null)
                    "FUEL", "BALANCE" -> activity.openProduct(
                        "BALANCE", product.title, null)
                    "TAG" -> {
                        // TAG does not open a product directly. It hands a deep-link bundle with
                        // host "tag" and path "credit" to handleDeepLink, then finishes this
                        // screen with its transition.
                        val bundle = Bundle()
                        bundle.putString("host", "tag")
                        bundle.putString("path", "credit")
                        activity.handleDeepLink(bundle)
                        activity.finishAfterTransition()
                    }
                }
            }

            3 -> {
                val supportActivity = target as SupportCenterActivity
                val item = item as SupportCenterItem
                // Items with a null url do nothing. URLs that start with neither prefix below are
                // also ignored.
                item.url?.let {
                    when {
                        // The prefix check is case-sensitive, and "http" also matches "https"
                        // links. The selected vehicle is stored on the activity before the web
                        // view opens, and that stored value is what is passed in.
                        it.startsWith("http", false) -> {
                            supportActivity.vehicle = UserSession.getSelectedVehicle(supportActivity)
                            supportActivity.openWebView(item.url, null, supportActivity.vehicle, false)
                        }

                        it.startsWith("zul-digital", false) -> {
                            // True when the FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY bit is set on the
                            // Intent that started this screen. The bit test is an AND with that
                            // flag compared against zero.
                            val launchedFromHistory =
                                supportActivity.intent.flags.and(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0
                            ExternalLinkOpener.open(
                                supportActivity,
                                Uri.parse(item.url),
                                launchedFromHistory,
                                true,
                                true
                            )
                            // Records on the activity that a link was handed off outside this
                            // screen, after ExternalLinkOpener.open returns.
                            supportActivity.openedExternalLink = true
                        }
                    }
                }
            }

            4 -> {
                val activity = target as TrafficRestrictionActivity
                val day = item as TrafficRestrictionWeekDay?
                activity.binding.resultLayout.visibility = View.VISIBLE
                activity.binding.emptyLayout.visibility = View.GONE
                activity.binding.setLoading(false)
            }

            5 -> {
                val activity = target as TrafficRestrictionSearchActivity
                val result = item as AddressSearchResult
                // Closes the results and suggestions. Clearing listener first means the address
                // text set below is written while searchInput has no listener attached.
                activity.binding.resultsView.hide()
                activity.binding.suggestionsLayout.visibility = View.GONE
                activity.binding.searchInput.listener = null
                val addressStreet = result.addressStreet.toString()
                activity.binding.searchInput.getInputText().setText(addressStreet)
                val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the soft keyboard for the window that holds the root view, with flags 0.
                manager.hideSoftInputFromWindow(activity.binding.getRoot().getWindowToken(), 0)
                // Geocoding tries the full address first. Only if that returns null does it try
                // addressLocation, and if addressLocation is null it tries addressStreet instead.
                // When all of these fail, address stays null and nothing further happens.
                var address = activity.geocoder.findAddress(result.fullAddress.toString())
                if (address == null) if (result.addressLocation != null) {
                    address = activity.geocoder.findAddress(result.addressLocation.toString())
                } else if (result.addressStreet != null) {
                    address = activity.geocoder.findAddress(result.addressStreet.toString())
                }
                if (address != null) {
                    // A new Location gets the coordinates of the geocoded address and is stored on
                    // the activity.
                    val location = Location("")
                    activity.location = location
                    location.latitude = address.latitude
                    location.longitude = address.longitude
                    // Two follow-up steps are scheduled on the activity: TargetRunnable 1 runs on
                    // the UI thread, and TargetRunnable 2 runs 300 ms later through DelayUtils.
                    activity.runOnUiThread(TargetRunnable(activity, 1))
                    DelayUtils.runDelayed(activity, TargetRunnable(activity, 2), 300L, false)
                }
            }

            6 -> {
                val activity = target as UploadGalleryActivity
                val refreshRunnable = activity.refreshRunnable
                val handler = activity.handler
                // The nested if has no braces, so the else below belongs to the trash check. A
                // mask whose status is PROCESSING ignores the tap entirely, and this includes a
                // tap on the trash icon.
                val mask = item as UploadMask?
                if (mask?.status != "PROCESSING") if (view.id == R.id.trash && mask?.url != null) {
                    // A trash tap on a mask that has a url asks for confirmation. The yes button
                    // gets a PairDialogListener carrying the mask, and the no button gets
                    // TargetDialogListener 4.
                    val dialog = ViewUtils.createDialogBuilder(activity)
                        .setTitle(activity.getString(R.string.global_confirmation))
                        .setMessage("Deseja mesmo excluir a foto?")
                        .setPositiveButton(R.string.global_yes, PairDialogListener(activity, mask, 1))
                        .setNeutralButton(R.string.global_no, TargetDialogListener(activity, 4)).create()
                    // The pending refresh callback is removed and the dialog shown only while the
                    // activity is not finishing. The vibration still runs when it is finishing.
                    if (!activity.isFinishing) {
                        refreshRunnable?.let { handler.removeCallbacks(it) }
                        dialog.show()
                    }
                    ConnectionUtils.vibrate(activity, ConnectionUtils.vibratePattern)
                } else {
                    // Any other tap on a mask that is not processing selects it. The refresh is
                    // stopped first, then the choose sheet opens for this mask and row position is
                    // redrawn.
                    activity.selectedMask = mask
                    refreshRunnable?.let { handler.removeCallbacks(it) }
                    activity.uploadGalleryChooseBottomSheet.setUploadMask(mask)
                    activity.uploadGalleryChooseBottomSheet.show()
                    activity.adapter.updateItem(position)
                }
            }

            11 -> {
                val activity = target as VehicleSearchBrandActivity
                val item = item as VehicleBrand?
                if (item != null) {
                    // The picked brand is copied onto the activity's vehicle, if there is one. The
                    // vehicle, the brand, the unknown-model flag and the add-vehicle flag are then
                    // passed to RegisterUnknownModelActivity, which is started for a result with
                    // request code 0.
                    val intent = Intent(activity, RegisterUnknownModelActivity::class.java)
                    val vehicle = activity.vehicle
                    vehicle?.brand = item.brand
                    vehicle?.brandId = item.brandId
                    intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                    intent.putExtra("VEHICLE_BRAND_EXTRA", item)
                    intent.putExtra("VEHICLE_UNKNOWN", activity.unknownModel)
                    intent.putExtra("ADD_VEHICLE_EXTRA", activity.addVehicle)
                    activity.startActivityForResult(intent, 0)
                    activity.applyForwardTransition()
                }
            }

            12 -> {
                val activity = target as VehicleSelectYearActivity
                val item = item as Int?
                if (item != null) {
                    val intent =
                        if (activity.newVehicle) Intent(activity, RegisterVehicleActivity::class.java) else Intent(
                            activity,
                            RegisterVehicleDetailActivity::class.java
                        )
                    val vehicle = activity.vehicle
                    // versionId becomes "unknown" only when a model name was typed. Otherwise it
                    // is null, and the model falls back to the brand's model. modelId and imageUrl
                    // are always cleared.
                    vehicle?.versionId = if (activity.modelName == null) null else "unknown"
                    vehicle?.model = activity.modelName ?: activity.brand?.model
                    vehicle?.modelId = null
                    vehicle?.imageUrl = null
                    // The brand image is looked up in the brand's image map under the density key
                    // from ViewUtils, and a missing entry gives null.
                    vehicle?.brandImageUrl = activity.brand?.image?.get(ViewUtils.getDensityKey())
                    vehicle?.year = item
                    intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                    intent.putExtra("VEHICLE_YEAR_EXTRA", item)
                    // The detail screen is started with CLEAR_TOP, so if it is already in the
                    // task, the activities above it are removed. This screen then finishes after
                    // its transition.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(intent)
                    activity.finishAfterTransition()
                    activity.applyForwardTransition()
                }
            }

            9 -> {
                val activity = target as VehicleModelVersionActivity
                val item = item as VehicleVersion?
                if (item != null) {
                    // The analytics click is logged only when the version has a name.
                    if (item.version != null) {
                        AnalyticsTracker.getInstance(activity).logEvent(
                            activity.screenName, "car-valuation", "click", item.version, null, false
                        )
                    }
                    // Edit mode with a vehicle updates the vehicle in place and posts it for
                    // saving. Every other case, including edit mode with no vehicle, moves on to
                    // the value screen.
                    if (activity.editMode && activity.vehicle != null) {
                        activity.binding.loading.show()
                        activity.vehicle!!.year = activity.year
                        activity.vehicle!!.version = item.version
                        activity.vehicle!!.versionId = item.id
                        // This VehicleBody takes only the seven year, brand, model and version
                        // fields. Kind 10 builds it with twelve fields instead.
                        val body = VehicleBody(
                            activity.vehicle!!.year,
                            activity.vehicle!!.brand,
                            activity.vehicle!!.brandId,
                            activity.vehicle!!.model,
                            activity.vehicle!!.modelId,
                            activity.vehicle!!.version,
                            activity.vehicle!!.versionId
                        )
                        // The vehicle's own id is preferred, and the selected vehicle's id from
                        // UserSession is the fallback. With neither, no event is posted and a
                        // RuntimeException is recorded with the null id.
                        val id = activity.vehicle!!.id ?: (UserSession.getSelectedVehicle(activity)?.id)
                        if (id != null) {
                            // The event is kept on the activity and the same instance is posted on
                            // the EventBus.
                            activity.updateEvent = VehicleLookupResult(id, body)
                            EventBus.getDefault().post(activity.updateEvent)
                        } else CrashReporter.getInstance()
                            .recordException(RuntimeException("VehicleModelVersionActivity getId: $id"))
                    } else {
                        val intent = Intent(activity, VehicleModelValueActivity::class.java)
                        intent.putExtra("USER_VEHICLE_BRAND_EXTRA", activity.userVehicleBrand)
                        // The vehicle extra is added only when a vehicle exists. year, version and
                        // the user brand are always sent.
                        if (activity.vehicle != null) intent.putExtra("vehicle", activity.vehicle)
                        intent.putExtra("year", activity.year)
                        intent.putExtra("vehicleVersion", item)
                        activity.startActivity(intent)
                        activity.applyForwardTransition()
                    }
                }
            }

            10 -> {
                val activity = target as VehicleModelYearActivity
                val item = item as VehiclePriceYear?
                if (item != null) {
                    if (activity.editMode) {
                        // Choosing a year in edit mode keeps the current model but sets versionId
                        // to "unknown", then posts a full VehicleBody for saving.
                        activity.vehicle.year = item.year
                        activity.vehicle.versionId = "unknown"
                        val body = VehicleBody(
                            activity.vehicle.renavam,
                            activity.vehicle.state,
                            activity.vehicle.ownersDocument,
                            activity.vehicle.year,
                            activity.vehicle.brand,
                            activity.vehicle.brandId,
                            activity.vehicle.model,
                            activity.vehicle.modelId,
                            activity.vehicle.version,
                            activity.vehicle.versionId,
                            activity.vehicle.type,
                            activity.vehicle.registrationPlate
                        )
                        // Fuel types are sent as their type strings, in list order. When fuelTypes
                        // is null, the body's fuelTypes field is left unset.
                        if (activity.vehicle.fuelTypes != null) {
                            val list = ArrayList<String?>()
                            for (fuelType in activity.vehicle.fuelTypes!!) {
                                list.add(fuelType.type)
                            }
                            body.fuelTypes = list
                        }
                        activity.binding.loading.show()
                        activity.updateEvent =
                            VehicleLookupResult(activity.vehicle.id, body)
                        EventBus.getDefault().post(activity.updateEvent)
                    } else {
                        // The year is logged to analytics only when the list, the entry at
                        // position and that entry's year are all non-null. The tapped item's year
                        // is what gets sent on below.
                        if (activity.brandModelYears != null && activity.brandModelYears.years != null && activity.brandModelYears.years[position] != null && (activity.brandModelYears.years[position] as VehiclePriceYear).year != null) {
                            AnalyticsTracker.getInstance(activity)
                                .logEvent(
                                    activity.screenName,
                                    "car-valuation",
                                    "click",
                                    (activity.brandModelYears.years[position] as VehiclePriceYear).year.toString(),
                                    null,
                                    false
                                )
                        }
                        val intent = Intent(activity, VehicleModelVersionActivity::class.java)
                        intent.putExtra("position", position)
                        intent.putExtra("year", item.year)
                        intent.putExtra("vehicleBrandModelYears", activity.brandModelYears)
                        intent.putExtra("PENDING_VEHICLE_INFO", activity.pendingVehicleInfo)
                        intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                        intent.putExtra("USER_VEHICLE_BRAND_EXTRA", activity.userVehicleBrand)
                        // With pendingVehicleInfo set, the version screen is started for a result
                        // with request code 938. Otherwise it is started with no result expected.
                        if (activity.pendingVehicleInfo) activity.startActivityForResult(intent, 938) else activity.startActivity(intent)
                        activity.applyForwardTransition()
                    }
                }
            }

            23 -> {
                val sheet = target as SearchAddressBottomSheet
                // The choice may be null, because the cast is nullable. It is stored before the
                // keyboard is hidden.
                sheet.selectedChoice = item as FieldPropertyChoice?
                sheet.hideKeyboard()
                // confirm is set before onClearListener runs, which happens 300 ms later on the
                // sheet's handler.
                sheet.confirm = true
                sheet.handler.postDelayed(sheet.onClearListener, 300L)
            }

            21 -> {
                val sheet = target as FuelTypeBottomSheet
                val item = item as FuelType
                // Toggles a fuel type by title. If an entry with the same title is already in the
                // list, the current fuelType becomes null and the item is removed. Otherwise the
                // item becomes fuelType and is added. Only the tapped row is redrawn.
                val deselect = sheet.fuelTypes?.find { it.title == item.title }
                sheet.fuelType = if (deselect == null) item else null
                if (deselect != null) sheet.fuelTypes?.remove(item) else sheet.fuelTypes?.add(item)
                sheet.adapter?.updateItem(position)
            }

            else -> {
                val activity = target as BookingSearchLocalActivity
                val feature = item as BookingAvailabilityItem?
                if (feature != null) {
                    // A null feature is ignored. Otherwise the search UI is hidden, and the log
                    // line counts a null date list as 0.
                    activity.hideSearch()
                    val size = feature.dates?.size ?: 0
                    Log.i(
                        "BOOKING>>", "select-> " +
                                "navigation:" + activity.navigation + " id:" + feature.id +
                                " type:" + feature.type + " calendarType:" + feature.calendarType +
                                " eventType:" + feature.eventType + " dateSize:" + size
                    )
                    // In navigation mode the feature opens from here. Otherwise the feature is put
                    // on this activity's own Intent under FEATURE and returned with RESULT_OK,
                    // which is the extra that kind 26 in onActivityResult reads.
                    if (activity.navigation) activity.openFeature(
                        feature,
                        false
                    ) else {
                        activity.intent.putExtra("FEATURE", feature)
                        activity.setResult(Activity.RESULT_OK, activity.intent)
                        activity.finish()
                        activity.applyExitAnimation()
                    }
                }
            }
        }
    }
}
