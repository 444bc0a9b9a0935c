/*
 * Turns an integer kind into one fixed piece of screen glue, with receiver and argument cast to
 * whatever that branch needs. Most branches pull one field out of a model and hand it to a
 * nullable callback, skipping the call when the callback is null. Other branches start activities,
 * flip Compose state, log analytics events or launch view-model work. The constructor keeps
 * receiver and argument untyped, so a wrong pairing for a kind can only fail when it is cast
 * inside invoke, not when the object is built.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import activity.base.BaseActivity
import app.booking.BookingDateState
import app.dialog.ErrorDialogAction
import app.dialog.ErrorDialogState
import app.dispatch.AnalyticsTracker
import app.events.CancelTagEvent
import app.form.ToggleFieldController
import app.core5.UserSession
import app.password.ForgotPasswordTask
import app.ui.BrazilianState
import app.vehicle.VehicleEditState
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity
import br.com.dormerix.zonaazul.activity.booking.BookingDateActivity
import br.com.dormerix.zonaazul.activity.user.ForgotPasswordNewActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.model.CancelTagRequest
import br.com.dormerix.zonaazul.model.GenericItem
import br.com.dormerix.zonaazul.model.InsurerDashboard
import br.com.dormerix.zonaazul.model.MagazineFeed
import br.com.dormerix.zonaazul.model.Month
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehiclePlate
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingDate
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.model.booking.BookingGarage
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceButton
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import java.util.Date
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlin.text.Regex
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.readerRunnableA
import okhttp3.internal.http2.readerRunnableC
import policy.InsurerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs one of several small callbacks, chosen by kind
class ActionDispatcher(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : () -> Any? {

    /**
     * Every kind returns Unit except 3, 8 and 9, which return what they compute; 7, which returns
     * the callback's result or null; and 16 and 20, which return null when there is no callback.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val callback = receiver as ((String) -> Unit)?
                val genericItem = argument as GenericItem?
                if (callback != null) {
                    // A null item, or an item whose id is null, is sent as an empty string, so the
                    // callback always gets a non-null value.
                    callback.invoke(genericItem?.id ?: "")
                }
                return Unit
            }

            1 -> {
                val callback = receiver as ((String) -> Unit)?
                val tagOrder = argument as TagOrder?
                if (callback != null) {
                    // Checks run in order, so the portability flag wins over the tracking status:
                    // an order that needs manual portability and is already DELIVERED still yields
                    // "release". A null order yields "dashboard".
                    callback.invoke(
                        if (tagOrder?.manualPortabilityNeeded == true) {
                            "release"
                        } else if (tagOrder?.trackingStatus == "DELIVERED") {
                            "start"
                        } else {
                            "dashboard"
                        }
                    )
                }
                return Unit
            }

            2 -> {
                val controller = receiver as ToggleFieldController
                val checkedState = argument as MutableState<Boolean>
                controller.onInteraction()
                // The order matters: onInteraction runs first, then the flip, then the stored
                // field and the listener get the new value. If the box was false, the field
                // becomes "true" and the listener receives true.
                checkedState.value = !checkedState.value
                val value = checkedState.value
                controller.setFieldValue(value.toString())
                val listener = controller.onValueChanged
                if (listener != null) {
                    listener.invoke(value)
                }
                return Unit
            }

            3 -> {
                // Returns the first match in the argument, or null when nothing matches.
                return (receiver as Regex).find(argument as CharSequence)
            }

            4 -> {
                val callback = receiver as ((String?) -> Unit)?
                val hiredAssistanceButton = argument as HiredAssistanceButton?
                if (callback != null) {
                    // The argument must be non-null whenever a callback is given, or this throws a
                    // NullPointerException. With no callback the argument is never read.
                    callback.invoke(hiredAssistanceButton!!.url)
                }
                return Unit
            }

            5 -> {
                val callback = receiver as ((Any?) -> Unit)?
                val month = argument as Month?
                if (callback != null) {
                    // A null month passes null, because the callback takes Any?.
                    callback.invoke(month?.id)
                }
                return Unit
            }

            6 -> {
                val callback = receiver as ((String) -> Unit)?
                val insurerDashboard = argument as InsurerDashboard?
                if (callback != null) {
                    val vehicle: VehicleModelValue? = insurerDashboard?.vehicle
                    // Falls back to an empty string when the dashboard, its vehicle or the model
                    // is null.
                    callback.invoke(vehicle?.model ?: "")
                }
                return Unit
            }

            7 -> {
                val callback = receiver as ((String?) -> Unit)?
                val insurerState = argument as InsurerState?
                if (callback != null) {
                    val vehicle: Vehicle? = insurerState!!.lastVehicle
                    // The insurer state must be non-null whenever a callback is present. Unlike
                    // the other callback branches, this one returns the callback's result.
                    return callback.invoke(vehicle?.registrationPlate)
                }
                // Reached only when no callback was given.
                return null
            }

            8 -> {
                // Both branches pass the connection and their argument to static helpers and
                // return whatever those helpers return.
                return Http2Connection.readerRunnableC(receiver as Http2Connection, argument as Http2Stream)
            }

            9 -> {
                return Http2Connection.readerRunnableA(receiver as Http2Connection, argument as Ref.ObjectRef<*>)
            }

            10 -> {
                val activity = receiver as BaseActivity
                val activationId = argument as Double?
                val intent = Intent(activity, ActivationDetailActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing detail screen in
                // the task, so the user does not end up with a second copy.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // toLong truncates toward zero, so 42.9 is sent as 42.
                intent.putExtra("activationId", activationId?.toLong())
                activity.startActivityForResult(intent, 0)
                // Finishing right after the launch removes the current screen from the back stack.
                // Its result request was still made with request code 0.
                activity.finish()
                return Unit
            }

            11 -> {
                val activity = receiver as FineAppealCarouselActivity
                val contact = argument as String?
                activity.openWhatsApp(contact, null)
                // The event is logged after the WhatsApp open call has returned.
                AnalyticsTracker.getInstance(activity).logEvent("whatsapp_interaction")
                return Unit
            }

            12 -> {
                val keyboardController = receiver as SoftwareKeyboardController?
                val activity = argument as ForgotPasswordNewActivity
                // Hiding the keyboard is skipped when no controller is present.
                keyboardController?.hide()
                val viewModel = activity.getViewModel()
                // The task runs on the IO dispatcher within the view model's scope, so it is
                // cancelled if the view model is cleared. Kind 13 starts the same task with 0 as
                // its last argument instead of 1.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ForgotPasswordTask(viewModel, null, 1))
                return Unit
            }

            13 -> {
                val dialogState = receiver as ErrorDialogState
                val activity = argument as ForgotPasswordNewActivity
                // The report-problem action only logs an error event with fixed endpoint and
                // status values. Any other action retries through the task instead.
                if (dialogState.action == ErrorDialogAction.REPORT_PROBLEM) {
                    val map = HashMap<String, Any?>()
                    map["timestamp"] = CurrencyFormatter.formatTimestamp(Date())
                    map["status_code"] = "203"
                    map["endpoint"] = "/auth/password/reset"
                    // The user is loaded from the session once and kept on the activity for later
                    // reports. If it is still null afterwards, the email is recorded as null.
                    if (activity.user == null) {
                        activity.user = UserSession.getUser()
                    }
                    val user: User? = activity.user
                    map["email"] = user?.email
                    // A missing response body is logged as an empty string.
                    map["response_body"] = dialogState.responseBody ?: ""
                    AnalyticsTracker.getInstance(activity)
                        .logEvent("Error", "report-problem", "click", "/auth/password/reset", map)
                } else {
                    val viewModel = activity.getViewModel()
                    // This is the retry path for every dialog action other than report-problem.
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = ForgotPasswordTask(viewModel, null, 0))
                }
                // The dialog is hidden on both paths, after the report or retry has started.
                activity.isDialogVisible.value = false
                return Unit
            }

            14 -> {
                (receiver as (Any?) -> Any?).invoke((argument as Ref.ObjectRef<*>).element)
                // The receiver is called with the current contents of the reference, read at the
                // moment of invocation.
                return Unit
            }

            15 -> {
                val callback = receiver as ((Order) -> Unit)?
                val bookingOrder = argument as BookingOrder?
                if (callback != null) {
                    val order = Order()
                    // The booking order must be non-null when a callback is present. Six fields
                    // are copied into a fresh Order, and all other Order fields keep their
                    // defaults.
                    order.id = bookingOrder!!.id
                    order.qrCode = bookingOrder.qrCode
                    order.status = bookingOrder.status
                    order.category = bookingOrder.category
                    order.paymentType = bookingOrder.paymentType
                    order.remainingTime = bookingOrder.remainingTime
                    callback.invoke(order)
                }
                return Unit
            }

            16 -> {
                val callback = receiver as ((BookingFare?) -> Unit)?
                val bookingFare = argument as BookingFare?
                return callback?.invoke(bookingFare)
            }

            // Builds start and end times plus an analytics bundle from the date state, then opens
            // the availability screen. The default is the chosen check-in and check-out days with
            // their chosen times. Later branches may overwrite both times and both bundle keys.
            17 -> {
                val dateState = receiver as BookingDateState
                val activity = argument as BookingDateActivity
                val checkInTime = dateState.checkInTime
                var initialDateTime: String? =
                    BookingDateActivity.buildDateTime(dateState.checkInDate(), checkInTime.value, false)
                val checkOutTime = dateState.checkOutTime
                var finishDateTime: String? =
                    BookingDateActivity.buildDateTime(dateState.checkOutDate(), checkOutTime.value, false)
                val bundle = Bundle()
                bundle.putString("check_in", dateState.checkInDate() + "-" + checkInTime.value)
                bundle.putString("check_out", dateState.checkOutDate() + "-" + checkOutTime.value)
                val selectedItem = activity.selectedItem
                val availabilityItem: BookingAvailabilityItem? = selectedItem.value
                bundle.putString("place_category", availabilityItem?.type)
                bundle.putString("prebooking_event_name", selectedItem.value?.title)
                val bookingMode = activity.bookingMode
                // In DATE mode the chosen times are ignored. Both instants are built from the
                // check-in day, with "03:00" as the start and "02:59:59" with the flag set to true
                // as the finish. The bundle keys are rewritten with those same fixed times.
                if (bookingMode == "DATE") {
                    initialDateTime = BookingDateActivity.buildDateTime(dateState.checkInDate(), "03:00", false)
                    finishDateTime = BookingDateActivity.buildDateTime(dateState.checkInDate(), "02:59:59", true)
                    bundle.putString("check_in", dateState.checkInDate() + "-03:00")
                    bundle.putString("check_out", dateState.checkOutDate() + "-02:59:59")
                } else if (bookingMode == "FIXED") {
                    val day = dateState.selectedDay.value
                    if (day != null) {
                        // In FIXED mode, the first date of the selected item whose day matches the
                        // selected day supplies both instants. With no match both become null.
                        // With no selected day, the defaults from above stay in place.
                        val date: BookingDate? = selectedItem.value?.dates?.firstOrNull { it.day == day }
                        initialDateTime = date?.initialDateTime
                        finishDateTime = date?.finishDateTime
                        bundle.putString("check_in", date?.initialDateTime)
                        bundle.putString("check_out", date?.finishDateTime)
                    }
                }
                AnalyticsTracker.getInstance(activity).logEvent(bundle, "choose_reservation_time")
                val timeZone = selectedItem.value?.timeZone
                Log.i(
                    "BOOKING>>",
                    "initialDateTime:" + initialDateTime + "\nfinishDateTime:" + finishDateTime + "\ntimeZone:" + timeZone
                )
                val intent = Intent(activity, BookingAvailabilityActivity::class.java)
                // The selected item is sent as a Parcelable and can be null.
                intent.putExtra("FEATURE", selectedItem.value as Parcelable?)
                intent.putExtra("INITIAL_DATE_TIME", initialDateTime)
                intent.putExtra("FINISH_DATE_TIME", finishDateTime)
                activity.startActivity(intent)
                // The forward transition is applied after startActivity has been called.
                activity.applyForwardTransition()
                return Unit
            }

            18 -> {
                val callback = receiver as (() -> Unit)?
                val context = argument as Context?
                if (callback != null) {
                    callback.invoke()
                    // The event is logged only when a callback exists, and only after the callback
                    // has run.
                    AnalyticsTracker.getInstance(context).logEvent("go_back_to_home")
                }
                return Unit
            }

            19 -> {
                val callback = receiver as ((InsurerDetailSection?) -> Unit)?
                val section = argument as InsurerDetailSection?
                if (callback != null) {
                    callback.invoke(section)
                }
                return Unit
            }

            20 -> {
                val callback = receiver as ((InsuranceQuote?) -> Unit)?
                val quote = argument as InsuranceQuote?
                return callback?.invoke(quote)
            }

            21 -> {
                val callback = receiver as ((String?) -> Unit)?
                val garage = argument as BookingGarage?
                if (callback != null) {
                    callback.invoke(garage?.urlGarageRoute)
                }
                return Unit
            }

            22 -> {
                val garage = receiver as BookingGarage?
                val callback = argument as ((String, String) -> Unit)?
                val street = garage?.street
                val number = garage?.number
                val district = garage?.district
                // Null parts are inserted as the text "null". For example, street "Rua A", number
                // "10" and district "Centro" give "Rua A, 10 - Centro".
                val address = street + ", " + number + " - " + district
                if (callback != null) {
                    callback.invoke("Endere\u00e7o", address)
                }
                return Unit
            }

            23 -> {
                val callback = receiver as ((VehiclePlate?) -> Unit)?
                val plate = argument as VehiclePlate?
                if (callback != null) {
                    callback.invoke(plate)
                }
                return Unit
            }

            24 -> {
                val countState = receiver as MutableIntState
                val list = argument as List<*>
                // Switches between 1 and the list size. With 5 items, 1 becomes 5, and 5 or 3
                // becomes 1. With an empty list, 1 becomes 0 and the next call sets it back to 1.
                countState.intValue = if (countState.intValue == 1) list.size else 1
                return Unit
            }

            25 -> {
                (receiver as (MagazineFeed?) -> Unit).invoke(argument as MagazineFeed?)
                return Unit
            }

            26 -> {
                val activity = receiver as VehicleEditRegisterActivity
                val state = argument as State<*>
                // Loading is switched on before the event is posted, so the screen shows progress
                // while the cancel request is handled elsewhere.
                activity.isLoading.value = true
                val vehicle: Vehicle? = (state.value as VehicleEditState).vehicle
                val request = CancelTagRequest(null, vehicle?.registrationPlate)
                activity.cancelTagEvent = CancelTagEvent(request)
                // The event is kept on the activity before being posted on the default EventBus.
                // The request carries only the plate, with null in its first field.
                org.greenrobot.eventbus.EventBus.getDefault().post(activity.cancelTagEvent)
                return Unit
            }

            27 -> {
                val callback = receiver as ((List<*>) -> Unit)?
                val list = argument as SnapshotStateList<*>?
                if (callback != null) {
                    // The list must be non-null when a callback exists. The callback gets a plain
                    // copy, so later changes to the snapshot list do not reach it.
                    callback.invoke(list!!.toList())
                }
                return Unit
            }

            28 -> {
                val callback = receiver as ((VehicleVersion?) -> Unit)?
                val version = argument as VehicleVersion?
                if (callback != null) {
                    callback.invoke(version)
                }
                return Unit
            }

            else -> {
                // Any kind not listed above, including negative ones, ends up here and passes the
                // state's uf, or null when the state is null.
                val callback = receiver as ((Any?) -> Unit)?
                val brazilianState = argument as BrazilianState?
                if (callback != null) {
                    callback.invoke(brazilianState?.uf)
                }
                return Unit
            }
        }
    }
}
