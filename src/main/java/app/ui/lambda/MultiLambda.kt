/*
 * Routes one two-argument function type through an integer kind to about two dozen different
 * targets, each of which receives three captured values and the two call arguments. Most kinds
 * hand off to composable content functions that take a Composer and an Int. Others call layout
 * measure helpers or a pointer handler, or do the work inline: drag-to-expand state, seeking a
 * navigation transition, tag dashboard actions, insurer status handling and a map marker icon. The
 * constructors fill kind, first, second and third, and invoke casts each field to the type its
 * branch expects, so the constructor used must match the kind chosen.
 */
package app.ui.lambda

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.compose.animation.core.SeekableTransitionState
import composeui.ContextMenuColors
import composeui.ContextMenuUiKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import composeui.LazyStaggeredGridDslKt
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.pager.PagerState
import composeui.TextFieldSelectionState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import app.parking.monthly.AccessDashboardComponents
import app.parking.monthly.ConfirmationBottomSheetComposable
import app.parking.monthly.bottomCardContent
import app.parking.monthly.credentialContent
import app.parking.monthly.invoiceContent
import br.com.dormerix.zonaazul.model.parking.monthly.BottomCard
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentInvoice
import app.core5.UserSession
import app.debit.DebitStatus
import app.dialog.DialogComponents
import app.payment.PaymentOptions
import app.planner.PlannerLauncher
import app.selection.SelectionComponents
import app.tag.TagMenuOption
import activity.base.TagDashboardState
import policy.InsurerState
import checkprice.faq.PaymentComposables
import com.google.android.gms.maps.model.BitmapDescriptor as c_2
import bk.m
import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity
import br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.ServicesDetailActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.TollTagDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices
import io.intercom.android.sdk.m5.push.IntercomNotificationHandler
import io.intercom.android.sdk.m5.push.IntercomPushData
import io.intercom.android.sdk.m5.push.a
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.core4.w0_2
import app.ui.lambdas.r1
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * A single two-argument lambda whose behaviour is selected by [kind]; each kind forwards the
 * captured values [first], [second] and [third] together with the two call arguments.
 */
class MultiLambda : (Any?, Any?) -> Any? {
    /**
     * Chooses the branch in invoke. The last three constructors fix it at 11, 17 and 22, and the
     * first two take it from a parameter. Any value not matched by 0 to 23 reaches the final
     * checkout content branch.
     */
    val kind: Int
    /**
     * These fields hold no fixed type, and their meaning changes with kind. A value of the wrong
     * type is only found when invoke casts it, and then it throws ClassCastException.
     */
    val first: Any?
    val third: Any?
    val second: Any?

    constructor(account: Any?, navController: Any?, kind: Int, forGrid: Any?) {
        this.kind = kind
        this.first = account
        this.second = navController
        this.third = forGrid
    }

    /**
     * Maps payload to first, bottomPadding to second and itemSpacing to third. Unlike the first
     * constructor, it takes the kind from expandingState.
     */
    constructor(bottomPadding: Any?, itemSpacing: Any?, payload: Any?, volumeIncreased: Boolean, expandingState: Int) {
        this.kind = expandingState
        this.second = bottomPadding
        this.third = itemSpacing
        this.first = payload
    }

    /**
     * Branch 11 passes second, the token, before first and third, so the stored order differs from
     * the call order.
     */
    constructor(authToken: String, onPaymentQR: Function1<*, *>, onPaymentNoQR: Function1<*, *>) {
        this.kind = 11
        this.second = authToken
        this.first = onPaymentQR
        this.third = onPaymentNoQR
    }

    /**
     * In branch 17, third is read as the insurer state, first as the navigation callback and
     * second as the hidden flag.
     */
    constructor(vehicle: InsurerState?, navigateTo: Function1<*, *>, coroutineScope: MutableState<*>) {
        this.kind = 17
        this.third = vehicle
        this.first = navigateTo
        this.second = coroutineScope
    }

    /**
     * Branch 22 passes third, the list, before second, the state, to renderScaffold.
     */
    constructor(viewModel: VehicleNewIpvaActivity, ipvaDate: List<*>, initialHideState: MutableState<*>) {
        this.kind = 22
        this.first = viewModel
        this.third = ipvaDate
        this.second = initialHideState
    }

    /**
     * Generic casts such as MutableState<Float> are not checked at runtime. A wrong element type
     * only fails later, when a value is read or written.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The meaning of p1 and p2 depends on the branch. Composable kinds take a Composer and a
        // changed-flags Int, and kinds 2 and 3 take Density and Constraints. Kind 10 uses only p2
        // as an Offset, kind 12 takes two Bitmaps, and kind 13 uses only p1 as a Float progress.
        return when (kind) {
            0 -> stateContent(first as Function1<*, *>, second as MutableState<*>, third as MutableState<*>, p1 as Composer, p2 as Int)
            // The arguments are reordered here, with second and third passed ahead of first. Kinds
            // 7, 11 and 19 are also reordered, so check the call order before changing a
            // constructor mapping.
            1 -> ContextMenuUiKt.a(second as Modifier, third as ContextMenuColors, first as Function1<*, *>, p1 as Composer, p2 as Int)
            2 -> LazyStaggeredGridDslKt.d(first as PaddingValues, second as StaggeredGridCells, third as Arrangement.Horizontal, p1 as Density, p2 as Constraints)
            3 -> LazyStaggeredGridDslKt.e(first as PaddingValues, second as StaggeredGridCells, third as Arrangement.Vertical, p1 as Density, p2 as Constraints)
            4 -> TextFieldSelectionState.e(first as Ref.LongRef, second as TextFieldSelectionState, third as Ref.LongRef, p1 as PointerInputChange, p2 as Offset)
            5 -> bottomCardContent(first as BottomCard, second as CredentialDetails, third as Context, p1 as Composer, p2 as Int)
            6 -> invoiceContent(first as CredentialDetails, second as PaymentInvoice, third as Context, p1 as Composer, p2 as Int)
            7 -> credentialContent(second as Modifier, third as CredentialDetails, first as Function1<*, *>, p1 as Composer, p2 as Int)
            8 -> AccessDashboardComponents.pagerContent(first as ColumnScope, second as PagerState, third as List<*>, p1 as Composer, p2 as Int)
            9 -> ConfirmationBottomSheetComposable.itemsContent(first as List<*>, second as Function2<*, *, *>, third as ColumnScope, p1 as Composer, p2 as Int)
            10 -> {
                // Kind 10 keeps the accumulated upward drag in second, the expansion fraction in
                // third and a show flag in first.
                val expanded = second as MutableState<Float>
                val expanding = third as MutableState<Float>
                val show = first as MutableState<Boolean>
                val offset = p2 as Offset
                // Only upward drag accumulates; any downward movement resets it.
                if (offset.y > 0f) {
                    expanded.value = 0f
                } else {
                    expanded.value = expanded.value + offset.y
                    // The clamp keeps the accumulated value at or below 0. For example, -100
                    // followed by a drag of -50 gives -150.
                    expanded.value = min(expanded.value, 0f)
                }
                // A drag of -300 gives -300/600 + 1 = 0.5, and -600 gives 0. Beyond -600 the value
                // turns negative. A total of 0 gives 1, which is the cap set by min.
                expanding.value = min(1f, expanded.value / 600f + 1f)
                // Show becomes true once the accumulated drag reaches -600 or further.
                show.value = expanding.value <= 0f
                Unit
            }
            11 -> PaymentOptions.paymentContent(second as String, first as Function1<*, *>, third as Function1<*, *>, p1 as Composer, p2 as Int)
            12 -> IntercomNotificationHandler.a(first as Context, second as IntercomPushData.DeepLinkPushData, third as TaskStackBuilder, p1 as Bitmap, p2 as Bitmap)
            13 -> {
                val scope = first as CoroutineScope
                val transitionState = second as SeekableTransitionState<NavBackStackEntry>
                val entry = third as NavBackStackEntry
                val progress = p1 as Float
                // seekTo runs in a launched coroutine, so invoke returns before the seek finishes.
                // Each call starts a new coroutine, and p2 is ignored.
                scope.launch { transitionState.seekTo(progress, entry) }
                Unit
            }
            14 -> ServicesDetailActivity.servicesContent(first as String, second as ServicesDetailActivity, third as HiredAssistanceServices, p1 as Composer, p2 as Int)
            15 -> {
                val activity = first as TagDashboardActivity
                // The selected vehicle state is filled from UserSession only while it is null.
                // After that, later calls reuse the stored vehicle.
                val vehicleState = activity.selectedVehicle
                val dashboard = second as TollTagDashboard
                val dashboardState = third as State<*>
                val action = p1 as String
                val option = p2 as Int?
                when (action) {
                    "activate" -> activity.activateTag()
                    "recharge" -> activity.startRecharge()
                    "tag" -> {
                        // If UserSession also returns null, the options sheet is not shown.
                        if (vehicleState.value == null) {
                            vehicleState.value = UserSession.getSelectedVehicle(activity)
                        }
                        val vehicle = vehicleState.value as Vehicle?
                        if (vehicle != null) {
                            // Nothing happens when tagOptionsSheet is null. This action passes the
                            // dashboard captured at construction.
                            activity.tagOptionsSheet?.show(activity, vehicle, dashboard)
                        }
                    }
                    "menu" -> when (option) {
                        TagMenuOption.RECHARGE.id -> activity.openRecharge(true)
                        TagMenuOption.PLANNER.id -> PlannerLauncher(activity, "TOLL").start(202)
                        TagMenuOption.STATEMENT.id -> activity.openStatement(null, true, false)
                        TagMenuOption.OPTIONS.id -> {
                            if (vehicleState.value == null) {
                                vehicleState.value = UserSession.getSelectedVehicle(activity)
                            }
                            val vehicle = vehicleState.value as Vehicle?
                            if (vehicle != null) {
                                // Unlike the "tag" action, this option reads the dashboard from
                                // the current dashboardState value. That value must be a
                                // TagDashboardState, or the cast throws.
                                activity.tagOptionsSheet?.show(activity, vehicle, (dashboardState.value as TagDashboardState).dashboard)
                            }
                        }
                        TagMenuOption.DELIVERY.id -> {
                            val intent = Intent(activity, TagDeliveryStatusActivity::class.java)
                            // The delivery screen reads the order from this extra.
                            intent.putExtra("tagOrderId", dashboard.tagOrderId)
                            activity.startActivity(intent)
                            activity.applyTransition()
                        }
                        TagMenuOption.MANUAL.id -> {
                            val intent = Intent(activity, WebViewActivity::class.java)
                            intent.putExtra("url", "https://docs.example/manual")
                            activity.startActivity(intent)
                            activity.applyTransition()
                        }
                        // The replacement uses the current state's dashboard, not the captured
                        // one.
                        TagMenuOption.REPLACE.id -> activity.replaceTag((dashboardState.value as TagDashboardState).dashboard, null, null)
                        else -> {}
                    }
                    "pendingOrder" -> {
                        // When there is no pending order, the action does nothing.
                        val pendingOrder = dashboard.pendingOrder
                        if (pendingOrder != null) {
                            activity.openPendingOrder(pendingOrder)
                        }
                    }
                    "rejectedOrder" -> dashboard.rejectedBillingConfiguration
                    else -> {}
                }
                Unit
            }
            // Unlike most composable kinds, the Composer and Int go to callComposable, and the
            // content call is built inside a block.
            16 -> callComposable(p1 as Composer, p2 as Int) { TagDeliveryStatusActivity.deliveryContent(first as TagDeliveryStatusActivity, second as State<*>, third as List<*>) }
            17 -> {
                val insurerState = third as InsurerState?
                val navigateTo = first as Function1<Vehicle?, Unit>?
                val hidden = second as MutableState<Boolean>
                val status = p1 as String
                val vehicle = p2 as Vehicle?
                hidden.value = status != "settled"
                if (status == "settled") {
                    val registrationPlate = insurerState?.lastVehicle?.registrationPlate
                    // Navigation happens if the plate differs from the last vehicle's plate or
                    // there is no dashboard. For example, a null insurerState and a null vehicle
                    // make both plates null, so the plates compare equal. The missing dashboard
                    // still triggers navigateTo(null).
                    if ((registrationPlate != vehicle?.registrationPlate || insurerState?.dashboard == null) && navigateTo != null) {
                        navigateTo(vehicle)
                    }
                }
                Unit
            }
            18 -> BalanceDashboardActivity.invokeToolbar(first as BalanceDashboardActivity, second as CoroutineScope, third as ModalBottomSheetState, p1 as Composer, p2 as Int)
            19 -> SelectionComponents.listContent(second as Function0<*>, third as List<*>, first as Function1<*, *>, p1 as Composer, p2 as Int)
            20 -> callComposable(p1 as Composer, p2 as Int) { FineAppealCarouselActivity.carouselContent(first as PagerState, second as FineAppealCarouselActivity, third as String) }
            21 -> {
                // c_2 is the imported BitmapDescriptor alias. The marker icon is replaced only
                // when neither an icon nor an icon view was supplied.
                val icon = first as c_2?
                val iconView = second as View?
                val source = third as m?
                val node = p1 as r1
                if (icon == null && iconView == null) {
                    val marker = node.b
                    var descriptor: c_2? = null
                    if (source != null) {
                        descriptor = w0_2.b(source)
                    }
                    // When source is null, this sets a null descriptor.
                    marker.setIcon(descriptor)
                }
                Unit
            }
            // The list in third is passed before the state in second.
            22 -> VehicleNewIpvaActivity.renderScaffold(first as VehicleNewIpvaActivity, third as List<*>, second as MutableState<*>, p1 as Composer, p2 as Int)
            23 -> DialogComponents.dialogContent(first as Function0<*>, second as Function0<*>, third as Function2<*, *, *>, p1 as Composer, p2 as Int)
            else -> PaymentComposables.checkoutContent(first as VehicleTaxesCheckout, second as TaxDebitOrder, third as DebitStatus, p1 as Composer, p2 as Int)
        }
    }
}
