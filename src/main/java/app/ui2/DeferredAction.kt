/*
 * Runs one of many small deferred UI and cache tasks as a single Runnable, choosing the task by
 * the integer kind given at construction and casting target to the type that task needs. The
 * pairing of kind and target type is the whole contract: a mismatched pair is accepted when built
 * and fails with a ClassCastException only when run. Any kind outside 0 to 28 falls to the
 * receipt-sheet branch at the end. Kinds 5 and 6 clear a dirty mark under a lock and then write
 * outside it, so the store is never called while the lock is held.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.PermissionRequest
import androidx.appcompat.widget.h4_2
import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutFlow
import app.checkout.TagOrderViewModel
import app.core5.UserSession
import app.databinding.ForegroundFlag
import app.dispatch.AnalyticsTracker
import app.runtime.TypedHolder
import app.insurance.ui.BonusViewModel
import app.sheets.BottomSheetLayout
import app.sheets.GpayPromotionBottomSheet
import app.sheets.InsurerBonusSheet
import app.sheets.InsurerConfirmationSheet
import app.sheets.InsurerLandingSheet
import app.sheets.InsurerNumberWheelBottomSheet
import app.sheets.ReceiptConfirmationSheet
import app.wheel.WheelCallback
import activity.base.BaseActivity4
import activity.base.LoadingHolder
import cache.ReceiverHolder
import br.com.dormerix.zonaazul.activity.ActivationBalanceCheckActivity
import br.com.dormerix.zonaazul.activity.FineAppealResumeActivity
import br.com.dormerix.zonaazul.activity.ForgotPasswordActivity
import br.com.dormerix.zonaazul.activity.MainActivity
import br.com.dormerix.zonaazul.activity.NpsActivity
import br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity
import br.com.dormerix.zonaazul.activity.RegisterInfoActivity
import br.com.dormerix.zonaazul.activity.SplashActivity
import br.com.dormerix.zonaazul.activity.SubMenuLabsActivity
import br.com.dormerix.zonaazul.activity.TollPlannerRouteDetailActivity
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity
import br.com.dormerix.zonaazul.activity.VehicleMarketValueActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerInformLandingActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsuranceListActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import storage.CacheEntries
import persist.MetadataStore as CacheWriter
import ui.CallbackAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Both target and kind are fixed for the object's life, so one instance replays the same task each
 * time it is run.
 */
class DeferredAction(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Retries only if a dismiss listener is set; a null listener makes this a no-op.
            0 -> (target as RetrieveMessageView).dismissListener?.retry()
            1 -> (target as SelectVehicleBottomSheet).open()
            // Passing true also interrupts the scheduled task if it is already running.
            2 -> (target as ScheduledFuture<*>).cancel(true)
            // Completes the adapter's future with null as its value.
            3 -> (target as CallbackToFutureAdapter.Completer<Any?>).set(null)
            4 -> {
                target as TagOrderViewModel
                val checkout = target.pendingState
                // The cast throws if the pending state is null or holds anything other than a
                // TagCheckoutBody.
                val body = checkout.value as TagCheckoutBody
                checkout.value = body
                // The flow runs in the view model's scope, so it is cancelled when the view model
                // is cleared; it works on the body captured just above.
                target.viewModelScope.launch { CheckoutFlow(1, target, body).invoke() }
            }
            5 -> {
                target as h4_2
                // The reference's mark acts as a dirty flag: marked means its value has not yet
                // been written.
                val ref = target.g as AtomicMarkableReference<String?>
                var rawUrl: String? = null
                var hasChanged = false
                // Reading the value and clearing the mark inside one lock stops two runs from both
                // writing the same change; a value marked again after this block is left for a
                // later run.
                synchronized(ref) {
                    if (ref.isMarked) {
                        rawUrl = ref.reference
                        ref.set(rawUrl, false)
                        hasChanged = true
                    }
                }
                // The write happens outside the lock so a slow store never blocks code that locks
                // ref, and a null rawUrl is passed on as it is.
                if (hasChanged) {
                    (target.a as CacheWriter).writeString(target.c as String, rawUrl)
                }
            }
            6 -> {
                target as ReceiverHolder
                (target.pendingWrite as AtomicReference<Any?>).set(null)
                var dataToSave: MutableMap<String, Any?>? = null
                // The outer lock on target guards the mark, while the inner lock on the entries
                // guards their values during the HashMap copy.
                synchronized(target) {
                    val entriesRef = target.entriesRef as AtomicMarkableReference<CacheEntries>
                    if (entriesRef.isMarked) {
                        val cacheData = entriesRef.reference
                        synchronized(cacheData) {
                            // The copy is wrapped unmodifiable, so the write below works on a
                            // fixed snapshot even if the entries change afterwards.
                            dataToSave = Collections.unmodifiableMap(HashMap(cacheData.values))
                        }
                        // The mark is cleared only after the snapshot exists, keeping the same
                        // entries reference.
                        entriesRef.set(entriesRef.reference, false)
                    }
                }
                // Nothing is written when the mark was unset; otherwise the snapshot is written
                // together with the holder's isInternal flag.
                if (dataToSave != null) {
                    val owner = target.metadata as h4_2
                    (owner.a as CacheWriter).writeMap(owner.c as String, dataToSave, target.isInternal)
                }
            }
            7 -> {
                val binding7 = target as ActivationBalanceCheckActivity
                binding7.isLoading = false
                val binding8 = binding7.binding
                binding8.loadingView.visibility = View.GONE
            }
            8 -> {
                // A BadTokenException from show() is caught, so showing on a window that has gone
                // away does nothing.
                try {
                    target as BaseActivity4
                    // The dialog is shown only while the foreground flag reads false and the
                    // activity is not finishing.
                    if (!ForegroundFlag.isInForeground.get() && !target.isFinishing) {
                        target.dialog?.show()
                    }
                } catch (e: WindowManager.BadTokenException) {
                    // the activity window is no longer valid
                }
            }
            9 -> {
                val h12 = (target as LoadingHolder).activity
                DialogHelper.showDialog(h12, h12.dialogData)
            }
            10 -> {
                (target as FineAppealResumeActivity).binding.loading.hide()
            }
            11 -> {
                val binding11 = target as ForgotPasswordActivity
                binding11.documentInput?.receiver = binding11.inputReceiver
            }
            12 -> {
                val activity5 = target as MainActivity
                val homeStatus = activity5.publicParkingLogin
                // Opens the regularization sheet only when login data exists and reports a
                // regularization; a null sheet is skipped.
                if (homeStatus != null && homeStatus.hasRegularization) {
                    activity5.regularizationSheet?.open()
                }
            }
            13 -> {
                (target as NpsActivity).submitAnswer(true, true)
            }
            14 -> {
                val binding14 = target as OTPRequestCodeNewActivity
                // The keyboard is requested only if the input and its edit text exist and the
                // focus request succeeds; a null or a refused focus skips it.
                binding14.codeInput?.editText?.takeIf { it.requestFocus() }?.let {
                    (binding14.getSystemService("input_method") as InputMethodManager).showSoftInput(it, 1)
                }
            }
            15 -> {
                val binding15 = target as RegisterInfoActivity
                val sheet = binding15.imageBottomSheet
                sheet.open()
            }
            16 -> {
                (target as SplashActivity).proceed()
            }
            17 -> {
                (target as SubMenuLabsActivity).loading.value = false
            }
            18 -> {
                val activity18 = target as TollPlannerRouteDetailActivity
                val intent = Intent(activity18, TagDashboardActivity::class.java)
                // A missing vehicle is taken from the session's selected vehicle and stored back
                // on the activity, so a later run reuses it.
                var vehicle = activity18.vehicle
                if (vehicle == null) {
                    vehicle = UserSession.getSelectedVehicle(activity18)
                }
                activity18.vehicle = vehicle
                // The plate extra is added only when a vehicle was found; otherwise the dashboard
                // opens without it.
                if (vehicle != null) {
                    intent.putExtra("registrationPlate", vehicle.registrationPlate)
                }
                activity18.startActivity(intent)
                activity18.applyForwardTransition()
            }
            19 -> {
                val binding19 = target as UploadGalleryActivity
                binding19.loadGallery()
            }
            20 -> {
                val binding20 = target as VehicleCRLVActivity
                binding20.isRefreshing = false
                // Refreshing is turned off every time, while loading stays on for as long as the
                // CRLV data is not loaded.
                binding20.setLoading(!binding20.viewModel.crlv.isLoaded())
            }
            21 -> {
                (target as VehicleMarketValueActivity).loadMarketValue()
            }
            22 -> {
                val request = target as PermissionRequest
                // Grants every resource the page requested, with no filtering.
                request.grant(request.resources)
            }
            23 -> {
                val sheet = target as BottomSheetLayout
                sheet.fadeBlock(false)
                sheet.confirm = false
                // currentState is set first and then passed to the behaviour, so the field and the
                // sheet behaviour hold the same state value.
                sheet.currentState = 3
                sheet.bottomSheetBehavior.setState(sheet.currentState)
            }
            24 -> {
                val bonusSheet = target as InsurerBonusSheet
                val listener = bonusSheet.dismissListener
                // Runs only with a listener, which must be a TypedHolder wrapping a BonusViewModel
                // or the cast throws.
                listener?.run {
                    val v = bonusSheet.selected
                    val vm = (listener as TypedHolder).target as BonusViewModel
                    vm.bonusClass.intValue = v
                    // The selected class is stored, then passed to updateSelection under the
                    // current selected key both as text and as a number.
                    vm.updateSelection(vm.selectedKey.value as String, v.toString(), v)
                    AnalyticsTracker.getInstance(vm).logEvent(Bundle().apply {
                        putString("class", v.toString())
                        // journey_version is logged as an empty string when the view model has
                        // none.
                        putString("journey_version", vm.journeyVersion ?: "")
                    }, "select_bonus_class")
                }
            }
            25 -> {
                val confirmationSheet = (target as InsurerConfirmationSheet).run {
                    // Forwards the sheet's quote, quote number, label and confirmed flag; nothing
                    // happens without a listener.
                    listener?.onQuoteConfirmed(quote, quoteNumber, label, confirmed)
                }
            }
            26 -> {
                val landingSheet = target as InsurerLandingSheet
                landingSheet.listener?.run {
                    // The listener must be a CallbackAdapter wrapping an
                    // InsurerInformLandingActivity; the intent carries that activity's vehicle and
                    // an explicitly null insurer extra.
                    val activity = (this as CallbackAdapter).target as InsurerInformLandingActivity
                    Intent(activity, InsuranceListActivity::class.java).apply {
                        putExtra("VEHICLE_EXTRA", activity.vehicle)
                        putExtra("insurer", null as Parcelable?)
                        // Started for a result, which comes back to the landing activity under
                        // request code 125.
                        activity.startActivityForResult(this, 125)
                        activity.applyForwardTransition()
                    }
                }
            }
            27 -> {
                val listener = (target as InsurerNumberWheelBottomSheet).run {
                    dismissListener?.let {
                        val v = selected
                        // Same update as the bonus sheet's branch but on wheelNumber, and no
                        // analytics event is logged.
                        val vm = (it as WheelCallback).target as BonusViewModel
                        vm.wheelNumber.intValue = v
                        vm.updateSelection(vm.selectedKey.value as String, v.toString(), v)
                    }
                }
            }
            28 -> {
                val sheet = target as GpayPromotionBottomSheet
                // Passes the sheet's current usePayWith value to the listener, if one is set.
                sheet.eventListener?.onToggle(sheet.usePayWith)
            }
            else -> {
                // Every unmatched kind lands here, so a wrong kind paired with any other target
                // type fails at this cast.
                val parent = target as ReceiptConfirmationSheet
                parent.eventListener?.dismiss()
            }
        }
    }
}
