/*
 * Packs many small UI callbacks into one class. A constructor stores an action number in kind and
 * up to three captured values. invoke later branches on kind, casts first, second and third to the
 * types that branch expects, and runs it. Most branches act on Compose state, view models,
 * activities or callbacks and return Unit. The forwarding branches instead return whatever their
 * static helper returns. Callers must pair each kind with values of the matching types, or the
 * casts throw ClassCastException when invoke runs.
 */
package app.ui.lambda

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import composeui.LazyItemScopeImpl
import composeui.LazyListItemProviderKt
import androidx.compose.foundation.lazy.LazyListState
import composeui.LazyLayoutPagerKt
import composeui.BringIntoViewResponderNode
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.SheetState
import composeui.Anchor
import androidx.compose.runtime.MutableState
import composeui.SlotWriter
import androidx.compose.runtime.State
import composeui.OperationErrorContext
import composeui.OperationKt
import composeui.AwaiterQueue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.media3.exoplayer.ExoPlayer
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import io.intercom.android.sdk.AppIdentityInjector
import io.intercom.android.sdk.m5.conversation.states.HeaderMenuItem
import io.intercom.android.sdk.m5.conversation.ui.components.ConversationKebabKt
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.a
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.connection.a
import kotlin.jvm.internal.Ref
import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.HiredAssistanceActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.ServicesDetailActivity
import br.com.dormerix.zonaazul.model.InsurerCategoryDetail
import br.com.dormerix.zonaazul.model.Link
import br.com.dormerix.zonaazul.model.RechargeOption
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceCategory
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentInvoice
import app.dispatch.AnalyticsTracker
import app.flow.MultiStepCoroutine
import app.flow.MultiSuspendLambda2
import app.logging.Logger
import app.ui.BottomSheetAction
import app.ui.BrazilianState
import app.checkout.FormState
import app.forms.FormFieldModel
import app.forms.FormFieldViewModel
import app.forms.SelectableFieldState
import app.forms.InputFieldState as TextFieldState
import app.checkout.AddressFormState
import app.checkout.TagOrderViewModel
import assistance.HiredAssistanceState as HiredAssistanceUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.constraints.ConstraintTags
import android.net.ConnectivityManager.NetworkCallback as NetworkCallbackHandler
import app.payload.FormPayload
import routing.AppLinkRouter

/**
 * Shared no-argument callback; [kind] selects which action runs on [invoke]
 * and how [first], [second] and [third] are read.
 */
class DispatchLambda : () -> Any?
{
   /**
    * Selects the branch in invoke. Values 0 to 28 have their own branch, and every other value
    * falls through to the form-continue branch.
    */
   val kind: Int
   /**
    * first, second and third are untyped slots, and their meaning depends entirely on kind. The
    * same slot holds a state in one branch and a view model or callback in another.
    */
   val first: Any?
   val second: Any?
   val third: Any?

   constructor(third: Function1<*, *>?, first: HeaderMenuItem?, second: Function1<*, *>?)
   {
      this.kind = 11
      this.third = third
      this.first = first
      this.second = second
   }

   /**
    * Constructors at 105, 113 and 121 take kind explicitly. They differ only in parameter types
    * and order, so each call site resolves to exactly one overload.
    */
   constructor(second: Any?, third: Any?, first: MutableState<*>?, kind: Int)
   {
      this.kind = kind
      this.second = second
      this.third = third
      this.first = first
   }

   constructor(first: Any?, third: Function1<*, *>?, second: Any?, kind: Int)
   {
      this.kind = kind
      this.first = first
      this.third = third
      this.second = second
   }

   constructor(first: Any?, second: Any?, kind: Int, third: Any?)
   {
      this.kind = kind
      this.first = first
      this.second = second
      this.third = third
   }

   /**
    * Fixes kind to 22, the single-choice form field branch, so callers cannot pair these argument
    * types with a different branch.
    */
   constructor(second: FormFieldViewModel?, first: MutableState<*>?, third: FormField?)
   {
      this.kind = 22
      this.second = second
      this.first = first
      this.third = third
   }

   override fun invoke(): Any?
   {
      // Stays Unit unless a forwarding branch assigns its helper's return value.
      var result: Any? = Unit
      when (kind)
      {
         0 ->
         {
            // Writes the new balance into the state before notifying the optional listener, so the
            // listener sees the state already updated.
            val wallet = first as MutableState<ParkingAccessBalance?>
            val balance = second as ParkingAccessBalance?
            val onBalanceUpdated = third as ((ParkingAccessBalance?) -> Unit)?
            wallet.value = balance
            if (onBalanceUpdated != null)
            {
               onBalanceUpdated.invoke(balance)
            }
         }
         1 ->
         {
            // Branches 1 to 5 only forward the three slots to a static helper and return its
            // result unchanged.
            result = LazyListItemProviderKt.b(
               first as State<*>?, second as LazyListState?, third as LazyItemScopeImpl?
            )
         }
         2 ->
         {
            result = LazyLayoutPagerKt.e(first as State<*>?, second as State<*>?, third as Function0<*>?)
         }
         3 ->
         {
            result = BringIntoViewResponderNode.a(
               first as BringIntoViewResponderNode?, second as LayoutCoordinates?, third as Function0<*>?
            )
         }
         4 ->
         {
            result = OperationKt.a(first as Anchor?, second as SlotWriter?, third as OperationErrorContext?)
         }
         5 ->
         {
            result = AwaiterQueue.a(first as AwaiterQueue.Awaiter?, second as AwaiterQueue?, third as Ref.IntRef?)
         }
         6 ->
         {
            val download = first as PaymentInvoice?
            val onDownload = second as ((String, String?) -> Any?)?
            val userMail = third as String?
            if (download != null)
            {
               // Download runs only when the invoice, its URL and the callback are all present;
               // the user mail may still be null.
               val urlDownloadInvoice = download.urlDownloadInvoice
               if (urlDownloadInvoice != null && onDownload != null)
               {
                  onDownload.invoke(urlDownloadInvoice, userMail)
               }
            }
         }
         7 ->
         {
            // If the activity has no coroutineScope, the safe call skips the launch and nothing
            // happens.
            val activity = first as FuelingHomeActivity
            val sheetState = second as SheetState?
            val state = third as State<*>?
            activity.coroutineScope?.launch(block = MultiSuspendLambda2(sheetState, activity, state, null, 8))
         }
         8 ->
         {
            // Unregisters only when the flag records an earlier registration; unregistering a
            // callback that was never registered would make ConnectivityManager throw.
            val callbackRegistered = first as Ref.BooleanRef
            val connectivityManager = second as ConnectivityManager
            val networkCallback = third as NetworkCallbackHandler
            if (callbackRegistered.element)
            {
               Logger.get().log(ConstraintTags.TAG, "NetworkRequestConstraintController unregister callback")
               connectivityManager.unregisterNetworkCallback(networkCallback)
            }
         }
         9 ->
         {
            // Branches 9, 10 and 11 forward to static helpers and return their results.
            result = AppIdentityInjector.c(first as String?, second as String?, third as Application?)
         }
         10 ->
         {
            result = AppIdentityInjector.b(first as String?, second as AppIdentityInjector?, third as Application?)
         }
         11 ->
         {
            result = ConversationKebabKt.g(
               third as Function1<*, *>?, first as HeaderMenuItem?, second as Function1<*, *>?
            )
         }
         12 ->
         {
            val assistance = first as HiredAssistance
            val activity = second as HiredAssistanceActivity
            val state = third as State<HiredAssistanceUiState>
            // With no services, the tap does nothing. Otherwise the detail screen receives the
            // services and a title read from the current UI state, which may be null.
            val services = assistance.services
            if (services != null)
            {
               val intent = Intent(activity, ServicesDetailActivity::class.java)
               intent.putExtra("services", services)
               intent.putExtra("title", state.value.hiredAssistance?.title)
               activity.startActivity(intent)
               // Runs after startActivity so the transition applies to the screen just launched.
               activity.applyForwardTransition()
            }
         }
         13 ->
         {
            val isVisible = first as MutableState<Boolean>
            val onConfirm = third as ((Any?) -> Any?)?
            val valueState = second as MutableState<*>
            // Hands over the held value only while the dialog is visible, so a stale confirm after
            // hiding is ignored.
            if (isVisible.value && onConfirm != null)
            {
               onConfirm.invoke(valueState.value)
            }
         }
         14 ->
         {
            val context = second as Context?
            val player = third as ExoPlayer?
            val started = first as MutableState<Boolean>
            // The first tap only marks the video as started and logs the analytics event; each
            // later tap toggles playWhenReady. Example: tap 1 logs, tap 2 pauses or plays, and tap
            // 3 flips it back.
            if (!started.value)
            {
               started.value = true
               AnalyticsTracker.getInstance(context).logEvent("watch_video_tutorial")
            }
            else if (player != null)
            {
               player.playWhenReady = !player.playWhenReady
            }
         }
         15 ->
         {
            // A URL takes precedence: the action string is used only when url is null. If both are
            // missing, or there is no callback, nothing happens.
            val link = first as Link
            val context = second as Context
            val onAction = third as ((String) -> Unit)?
            val url = link.url
            if (url != null)
            {
               AppLinkRouter.instance().openUri(context, Uri.parse(url))
            }
            else
            {
               val action = link.action
               if (action != null && onAction != null)
               {
                  onAction.invoke(action)
               }
            }
         }
         16 ->
         {
            // Starts the animation coroutine in the given scope and returns at once, without
            // waiting for it.
            val scope = first as CoroutineScope
            val animatable = second as Animatable<*, *>?
            val spec = third as TweenSpec<*>?
            scope.launch(block = MultiStepCoroutine(animatable, spec, null, 22) as suspend CoroutineScope.() -> Unit)
         }
         17 ->
         {
            val viewModel = first as TagOrderViewModel
            val onAddressApplied = third as ((Any?) -> Unit)?
            val formState = second as State<AddressFormState>
            // The eight fields are read here in one order but passed to UserAddress in constructor
            // order: zip, city, state, neighborhood, street, number, complement, label. Reordering
            // them would swap address parts.
            val zipCode = formState.value.address.zipCode
            val street = formState.value.address.street
            val number = formState.value.address.number
            val complement = formState.value.address.complement
            val neighborhood = formState.value.address.neighborhood
            val city = formState.value.address.city
            val state = formState.value.address.state
            val label = formState.value.address.label
            viewModel.applyAddress(
               UserAddress(zipCode, city, state, neighborhood, street, number, complement, label), true
            )
            // Called only after applyAddress, and always with null rather than the address.
            if (onAddressApplied != null)
            {
               onAddressApplied.invoke(null)
            }
         }
         18 ->
         {
            val viewModel = second as TagOrderViewModel
            val brazilianState = third as BrazilianState
            val isVisible = first as MutableState<Boolean>
            // Stores the state's uf code in the uf form field, then hides the picker.
            viewModel.updateField(brazilianState.uf, FormState::uf)
            isVisible.value = false
         }
         19 ->
         {
            val isVisible = first as MutableState<Boolean>
            val viewModel = second as TagOrderViewModel
            val selectedRecharge = third as MutableState<RechargeOption?>
            // Hides the sheet first, then hands the chosen recharge, possibly null, to the view
            // model.
            isVisible.value = false
            viewModel.selectRecharge(selectedRecharge.value, false)
         }
         20 ->
         {
            val selectedId = first as MutableState<String?>
            val option = second as FormOption
            val textFieldState = third as TextFieldState
            // A null option id selects null, and the text field shows an empty string instead.
            selectedId.value = option.id
            val id = option.id
            textFieldState.text.value = id ?: ""
         }
         21 ->
         {
            val selectedId = first as MutableState<String?>
            val option = second as FormOption
            val selectableFieldState = third as SelectableFieldState
            selectedId.value = option.id
            // Same as branch 20, and also sets the visible option text and clears the selected
            // flag.
            val id = option.id
            selectableFieldState.text.value = id ?: ""
            selectableFieldState.setOptionText(option.text)
            selectableFieldState.setSelected(false)
         }
         22 ->
         {
            val viewModel = second as FormFieldViewModel
            val selectedId = first as MutableState<String?>
            val field = third as FormField
            // The interruption listener is notified before the selection changes, with the field's
            // interruption ref or null.
            val interruptionListener = viewModel.onProcessInterruption
            if (interruptionListener != null)
            {
               val processInterruption = field.processInterruption
               interruptionListener.invoke(processInterruption?.ref)
            }
            selectedId.value = field.id
            val id = field.id
            // A null field id is stored as an empty string in idState, while selectedId keeps the
            // null.
            viewModel.idState.value = id ?: ""
            val metrics = field.metrics
            viewModel.fieldNameState.value = metrics?.fieldName
            // Computed after the write above, so the string reflects the selection just made.
            viewModel.setSelectedString((selectedId.value == field.id).toString())
         }
         23 ->
         {
            // Calls back only for categories whose contactType is exactly "PHONE"; the phone
            // number itself may be null.
            val category = first as HiredAssistanceCategory
            val onCall = third as ((String?) -> Any?)?
            val phone = second as String?
            if (category.contactType == "PHONE" && onCall != null)
            {
               onCall.invoke(phone)
            }
         }
         24 ->
         {
            val onDetail = first as ((String, Any?) -> Unit)?
            val title = second as String?
            val detail = third as InsurerCategoryDetail?
            if (onDetail != null)
            {
               // Precondition: when onDetail is set, title and detail must be non-null, otherwise
               // the !! operators throw NullPointerException.
               onDetail.invoke(title!!, detail!!.detail)
            }
         }
         25 ->
         {
            // Branches 25 and 26 forward to static helpers and return their results.
            result = CertificatePinner.a(first as CertificatePinner?, second as List<*>?, third as String?)
         }
         26 ->
         {
            result = ConnectPlan.a(first as CertificatePinner?, second as Handshake?, third as Address?)
         }
         27 ->
         {
            // Launches the bottom-sheet action in the given scope with the sheet state.
            val activity = first as BalanceDashboardActivity
            val scope = second as CoroutineScope
            val sheetState = third as ModalBottomSheetState?
            scope.launch(block = BottomSheetAction(sheetState, null, 4))
         }
         // Passes the string from third first and the current value of the first state second.
         28 ->
         {
            (second as (String?, String?) -> Any?).invoke(third as String?, (first as MutableState<String?>).value)
         }
         else ->
         {
            // Any kind outside 0 to 28 lands here. It logs the number of form fields, then hands
            // the payload and model to the continue callback.
            val formFieldModel = first as FormFieldModel
            val onContinue = second as (FormPayload?, FormFieldModel) -> Any?
            val payload = third as FormPayload?
            Log.i("FORM>>", "CONTINUAR: " + formFieldModel.fields.size)
            onContinue.invoke(payload, formFieldModel)
         }
      }
      return result
   }
}
