/*
 * Bundles many one-argument callbacks into one class that stores up to four captured values and an
 * integer kind. invoke() uses one of two tables. When forwarding is false, kind 0 and any other
 * value select between two animation helpers that use all four captured values. When it is true,
 * kinds 0 to 28 and a final default each cast receiver, extra and the argument to the types they
 * expect. The argument is supplied by the caller, for example a disposable-effect scope, a tapped
 * link, an action name or a list scope. A branch whose types do not match the captured values
 * fails with a ClassCastException.
 */
package androidx.compose.animation.core

import app.screens.itemContent
import actionlambdas.ActivityActionLambda
import activity.base.BaseActivity
import app.dispatch.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.style.URLSpan
import android.view.SurfaceView
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import br.com.dormerix.zonaazul.activity.BankSlipActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentHistoryActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoStatusDetailActivity
import br.com.dormerix.zonaazul.model.FuelingReceipt
import br.com.dormerix.zonaazul.model.TaxesDetails
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails
import br.com.dormerix.zonaazul.utils.DeepLinkNavigator
import callbacks.CallbackResult
import effects.RemoveListenerEffect
import events.PaymentHistoryEvent
import fueling.FuelingDialogType
import fuelinghome.FuelingHomeUiState
import fuelreceipt.ReceiptSingletons
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.element
import links.ExternalLinkHelper
import listeners.ResultListener
import listeners.StateListener
import org.greenrobot.eventbus.EventBus
import params.ParamsBuilder
import receiptui.TaxesContentLambda
import receiptui.TextContentLambda
import registry.CallbackRegistry
import screentracking.ScreenTracker
import surfacefix.SurfaceViewFixLambda

/**
 * forwarding defaults to false, so only the three-value constructor below selects the second
 * table; there extra2 and extra3 are null, and no forwarding branch reads them.
 */
class DispatchingLambda(
    val receiver: Any?,
    val extra: Any?,
    val extra2: Any?,
    val extra3: Any?,
    val kind: Int,
    private val forwarding: Boolean = false,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Runs one of several callbacks, chosen by [kind], with [receiver] and [extra] as its captured values.
     */
    constructor(kind: Int, receiver: Any?, extra: Any?) : this(receiver, extra, null, null, kind, true)

    /**
     * In the four-value table any kind other than 0 reaches the infinite-transition helper, whose
     * argument is cast to Long.
     */
    override fun invoke(p1: Any?): Any? = if (forwarding) invokeForwarding(p1) else when (kind) {
        0 -> `Animatable$runAnimation$2`.f(
            receiver as Animatable<*, *>,
            extra as AnimationState<*, *>,
            extra2 as kotlin.jvm.functions.Function1<*, *>,
            extra3 as Ref.BooleanRef,
            p1 as androidx.compose.animation.core.AnimationScope<*, *>,
        )
        else -> `InfiniteTransition$run$1$1`.f(
            receiver as MutableState<*>,
            extra as InfiniteTransition,
            extra2 as Ref.FloatRef,
            extra3 as coroutines.CoroutineScope,
            p1 as Long,
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeForwarding(p0: Any?): Any? {
        // Kinds 0 to 17 forward to library helpers; the rest carry app logic and return Unit,
        // null, an effect object or nothing built at all.
        return when (kind) {
            0 -> InfiniteTransitionKt.b(
                receiver as InfiniteTransition,
                extra as InfiniteTransition.TransitionAnimationState<*, *>,
                p0 as DisposableEffectScope,
            )
            1 -> SuspendAnimationKt.c(
                receiver as Function2<*, *, *>,
                extra as TwoWayConverter<*, *>,
                p0 as AnimationScope<*, *>,
            )
            2 -> Transition.b(
                receiver as CoroutineScope,
                extra as Transition<*>,
                p0 as DisposableEffectScope,
            )
            3 -> TransitionKt.e(
                receiver as Transition<*>,
                extra as Transition<*>,
                p0 as DisposableEffectScope,
            )
            4 -> TransitionKt.h(
                receiver as Transition<*>,
                extra as Transition<*>.DeferredAnimation<*, *>,
                p0 as DisposableEffectScope,
            )
            5 -> TransitionKt.g(
                receiver as Transition<*>,
                extra as Transition<*>.TransitionAnimationState<*, *>,
                p0 as DisposableEffectScope,
            )
            6 -> ContextMenuAreaKt.c(
                receiver as Function0<*>,
                extra as ContextMenuState,
                p0 as Offset,
            )
            7 -> SelectionContainerKt.l(
                receiver as CoroutineScope,
                extra as Clipboard,
                p0 as AnnotatedString,
            )
            8 -> SelectionManager.b(
                receiver as SelectionManager,
                extra as Function1<*, *>,
                p0 as Selection?,
            )
            9 -> SelectionManagerKt.b(
                receiver as SelectionManager,
                extra as ContextMenuState,
                p0 as ContextMenuScope,
            )
            10 -> SelectionManager_androidKt.h(
                receiver as SelectionManager,
                extra as Context,
                p0 as TextContextMenuBuilderScope,
            )
            11 -> Recomposer.g(
                receiver as Recomposer,
                extra as Throwable?,
                p0 as Throwable?,
            )
            12 -> Recomposer.b(
                receiver as ControlledComposition,
                extra as MutableScatterSet<Any>?,
                p0,
            )
            13 -> Operations.a(
                receiver as Operations,
                extra as String,
                p0,
            )
            14 -> `SnapshotStateList$Companion$CREATOR$1`.a(
                receiver as Parcel,
                extra as ClassLoader?,
                p0 as Int,
            )
            15 -> FontFamilyResolverImpl.c(
                receiver as FontFamilyResolverImpl,
                extra as TypefaceRequest,
                p0 as Function1<*, *>,
            )
            16 -> TypefaceRequestCache.a(
                receiver as TypefaceRequestCache,
                extra as TypefaceRequest,
                p0 as TypefaceResult,
            )
            17 -> EditProcessor.a(
                receiver as EditCommand,
                extra as EditProcessor,
                p0 as EditCommand,
            )
            18 -> {
                val details = receiver as CredentialDetails
                val context = extra as Context
                val span = p0 as URLSpan
                var result: Any? = null
                // Nothing happens and null is returned when the details lack a bottom card or the
                // card lacks a link; the opened link comes from the card, not from the span.
                val bottomCard = details.bottomCard
                if (bottomCard != null) {
                    val link = bottomCard.link
                    if (link != null) {
                        val uri = Uri.parse(link)
                        try {
                            // Links containing the app's own marker go to the in-app deep-link
                            // navigator, which needs the context to be a BaseActivity. Other links
                            // whose scheme is neither http nor https, including a null scheme, get
                            // a VIEW intent, and web links open through the external link helper.
                            if (link.contains("parkline-app", false)) {
                                DeepLinkNavigator.open(context as BaseActivity, uri, false, true, false)
                            } else if (uri.scheme != "http" && uri.scheme != "https") {
                                context.startActivity(Intent("android.intent.action.VIEW", uri))
                            } else {
                                ExternalLinkHelper(10).build().launchUrl(context, uri)
                            }
                        } catch (e: ActivityNotFoundException) {
                            // No app can open the link; it is ignored.
                        }
                        // The result is Unit whenever a link existed, even when no activity could
                        // handle it.
                        result = Unit
                    }
                }
                result
            }
            19 -> {
                val id = receiver as String?
                val activity = extra as ParkingMonthlyPaymentHistoryActivity
                val period = p0 as Long
                var result: Any? = null
                // A null id skips the request and returns null; otherwise loading is shown and the
                // event is stored on the activity before it is posted, so the activity keeps the
                // last request it sent.
                if (id != null) {
                    activity.showLoading()
                    activity.paymentHistoryEvent = PaymentHistoryEvent(id, period)
                    EventBus.getDefault().post(activity.paymentHistoryEvent)
                    result = Unit
                }
                result
            }
            20 -> {
                val activity = receiver as FuelingCodeActivity
                val state = extra as State<*>
                val action = p0 as String
                // The action and state are handed to a coroutine on the activity's scope; this
                // branch does not wait for it.
                activity.scope.launch(
                    block = ActivityActionLambda(activity, action, state, null, 7)
                        as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            21 -> {
                val state = receiver as State<*>
                val activity = extra as FuelingHomeActivity
                val action = p0 as String
                // Any action other than the three below has no effect and still returns Unit.
                when (action) {
                    "request" -> {
                        // Both values come from the current UI state; with no fueling home the
                        // request goes out with a null session id and serviceUnavailable false,
                        // and a null serviceUnavailable also counts as false.
                        var serviceUnavailable = false
                        val home = (state.value as FuelingHomeUiState).fuelingHome
                        if (home != null) {
                            serviceUnavailable = home.serviceUnavailable == true
                        }
                        var sessionId: Long? = null
                        val currentHome = (state.value as FuelingHomeUiState).fuelingHome
                        if (currentHome != null) {
                            sessionId = currentHome.sessionId
                        }
                        activity.requestFueling(sessionId, serviceUnavailable)
                    }
                    "help" -> {
                        // The dialog type is set before the show flag, so the help type is in
                        // place when the dialog becomes visible.
                        activity.dialogType.value = FuelingDialogType.HELP
                        activity.showDialog.value = true
                    }
                    "pending" -> {
                        val home = (state.value as FuelingHomeUiState).fuelingHome
                        if (home != null) {
                            val pendingOrder = home.pendingOrder
                            // Only bank slip and Pix payment types open a screen; any other type,
                            // or a missing order or type, does nothing.
                            if (pendingOrder != null && pendingOrder.paymentType != null) {
                                var intent: Intent? = null
                                if (pendingOrder.paymentType == "BANKSLIP") {
                                    intent = Intent(activity, BankSlipActivity::class.java)
                                } else if (pendingOrder.paymentType == "PIX") {
                                    intent = Intent(activity, PixPaymentActivity::class.java)
                                }
                                if (intent != null) {
                                    intent.putExtra("autoAsyncPayment", true)
                                    intent.putExtra("pendingOrder", pendingOrder)
                                    intent.putExtra("VEHICLE_EXTRA", activity.vehicle.value as Parcelable?)
                                    intent.putExtra("paymentType", "FUEL")
                                    // The payment screen is started for a result, so this activity
                                    // is called back when it closes, and the forward transition is
                                    // applied after starting it.
                                    activity.startActivityForResult(intent, 321)
                                    activity.applyForwardTransition()
                                }
                            }
                        }
                    }
                }
                Unit
            }
            22 -> {
                val tracker = receiver as ScreenTracker
                val name = extra as String
                val params = p0 as ParamsBuilder
                // The screen name is put under the tracker's key before decorate runs; the branch
                // then returns null.
                params.put(ScreenTracker.PARAM_KEY, name)
                tracker.decorate(params, name)
                null
            }
            23 -> {
                val registry = receiver as CallbackRegistry
                val listener = extra as ResultListener
                val scope = p0 as DisposableEffectScope
                // The listener is registered now and the returned effect object goes back to the
                // disposable effect; kinds 23 and 24 differ only in listener type and the number
                // given to RemoveListenerEffect.
                registry.addResultListener(listener)
                RemoveListenerEffect(1, registry, listener)
            }
            24 -> {
                val registry = receiver as CallbackRegistry
                val listener = extra as StateListener
                val scope = p0 as DisposableEffectScope
                registry.addStateListener(listener)
                RemoveListenerEffect(2, registry, listener)
            }
            25 -> {
                val scope = receiver as CoroutineScope
                val state = extra as MutableState<*>
                val view = p0 as SurfaceView
                // The fix is launched on the main dispatcher only on API level 34 and when the
                // build fingerprint is not "robolectric" (case ignored); in every other case this
                // branch does nothing.
                if (Build.VERSION.SDK_INT == 34 && !Build.FINGERPRINT.equals("robolectric", true)) {
                    scope.launch(
                        Dispatchers.Main,
                        block = SurfaceViewFixLambda(view, state, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }
            26 -> {
                val details = receiver as TaxesDetails
                val receipt = extra as FuelingReceipt?
                val scope = p0 as LazyListScope
                // The header item is always added. The taxes item is added only for a non-empty
                // item list, and the promotion item only for a receipt with promotion text.
                // Example: no items and no receipt give a list with just the header.
                scope.item(content = ReceiptSingletons.header)
                val items = details.items
                if (items != null && !items.isEmpty()) {
                    scope.item(
                        content = itemContent(composableLambdaInstance(-665795649, true, TaxesContentLambda(details, 14)))
                    )
                }
                if (receipt != null) {
                    val promotionText = receipt.promotionText
                    if (promotionText != null) {
                        scope.item(
                            content = itemContent(composableLambdaInstance(49279578, true, TextContentLambda(promotionText, 2)))
                        )
                    }
                }
                Unit
            }
            27 -> {
                val activity = receiver as ActivationAutoStatusDetailActivity
                val state = extra as State<*>
                val action = p0 as String
                activity.scope.launch(
                    block = ActivityActionLambda(activity, action, state, null, 10)
                        as suspend CoroutineScope.() -> Unit
                )
                // The event is logged right after the launch, without waiting for the launched
                // work.
                AnalyticsTracker.getInstance(activity).logEvent("confirm_cad_auto_deactivation")
                Unit
            }
            28 -> {
                val keySerializer = receiver as KSerializer<*>
                val valueSerializer = extra as KSerializer<*>
                val builder = p0 as ClassSerialDescriptorBuilder
                // Declares two elements, key then value, in that order, each described by its own
                // serializer's descriptor.
                builder.element("key", keySerializer.descriptor)
                builder.element("value", valueSerializer.descriptor)
                Unit
            }
            else -> {
                // The job is cancelled first, then the result is offered to the channel without
                // suspending; trySend does not throw, and its returned result is not checked here.
                val job = receiver as Job
                val channel = extra as ProducerScope<Any?>
                val value = p0 as CallbackResult
                job.cancel(null)
                channel.trySend(value)
                Unit
            }
        }
    }
}
