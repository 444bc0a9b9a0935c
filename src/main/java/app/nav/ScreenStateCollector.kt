/*
 * Routes each collected value to one of several handlers chosen by kind, casting owner, arg and
 * the value to the types that handler expects, so a kind paired with the wrong owner or arg fails
 * with a ClassCastException at the first cast. Kind 0 drives the fueling checkout from its UI
 * states, and kind 2 runs and then clears the toll tag dashboard's pending actions on each refresh
 * event. Kind 4 retries load states through retryFailedLoads. The remaining kinds forward the
 * value to code on the owner, through a context switch, or downstream.
 */
package app.nav

import android.content.Intent
import android.os.Build
import android.util.Log

import br.com.dormerix.zonaazul.activity.fuel.FuelingCheckoutActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingErrorActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R

import app.state.ErrorState2
import fueling.InlineError
import fueling.OrderLoaded
import app.state.UiState
import app.checkout.Error as DataResultSuccess
import app.checkout.TagOrderEvent as TagDashboardEvent
import app.checkout.TagOrigin
import app.checkout.TollTagRefreshEvent
import app.dispatch.AnalyticsTracker
import app.core.MediaTrackingHelper
import app.ui2.AppConstants
import app.core5.QueryParamUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Flow collector shared by several collectors; [kind] selects which one runs,
 * [owner] and [arg] are the values it captured.
 */
class ScreenStateCollector(
    val kind: Int,
    val owner: Any,
    val arg: Any?,
) : FlowCollector<Any?> {

    /** Retries every load type whose last load ended in an error. */
    suspend fun retryFailedLoads(unit: Unit) {
        val snapshot = owner as p7.g1_2
        val stateHolder = snapshot.h
        // Under the mutex in stateHolder.a, the states come from state.h.F() before state.a is
        // called, so the retries below act on the states as they stood before that call. They are
        // read only once, so a later retry sees no change made by an earlier one.
        val loadStates = stateHolder.a.withLock {
            val state = stateHolder.b
            val states = state.h.F()
            state.a((snapshot.e.b as com.google.firebase.messaging.r_2).d as p7.v2_2)
            states
        }
        val scope = arg as CoroutineScope

        // Each lock section below is its own withLock, so p7.g1_2.c and p7.g1_2.d run with the
        // mutex released.
        suspend fun retry(loadType: p7.e0_2, loadState: p7.b0_2) {
            // Only a state of type p7.y_2 is retried. Any other state leaves its load type
            // untouched.
            if (loadState !is p7.y_2) return
            // Refresh keeps its error state until the retry itself replaces it
            if (loadType != p7.e0_2.REFRESH) {
                // For PREPEND and APPEND, snapshot.k runs under the lock before the hint is read
                // and the retry starts.
                val holder = snapshot.h
                holder.a.withLock { snapshot.k(holder.b, loadType) }
            }
            // REFRESH always passes a null hint. The other types read holder.b.g for their own
            // load type, taken under the lock.
            val hint = when (loadType) {
                p7.e0_2.REFRESH -> null
                else -> {
                    val holder = snapshot.h
                    holder.a.withLock { holder.b.g[loadType] }
                }
            }
            p7.g1_2.c(snapshot, loadType, hint)
            // After a refresh retry, the REFRESH state is read again under the lock, and p7.g1_2.d
            // runs on the caller's scope only if that state is no longer a p7.y_2.
            if (loadType == p7.e0_2.REFRESH) {
                val holder = snapshot.h
                val refreshState = holder.a.withLock { holder.b.h.l(p7.e0_2.REFRESH) }
                if (refreshState !is p7.y_2) {
                    p7.g1_2.d(snapshot, scope)
                }
            }
        }

        // The types run one after another in this order, and each retry finishes suspending before
        // the next starts. Each takes its own entry (a, b, c) from the states read above.
        retry(p7.e0_2.REFRESH, loadStates.a)
        retry(p7.e0_2.PREPEND, loadStates.b)
        retry(p7.e0_2.APPEND, loadStates.c)
    }

    /**
     * The casts to Function2 and to FlowCollector<Any?> in the last branch are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Fueling checkout: shows errors and reacts to the order status
                val state = value as UiState
                val activity = owner as FuelingCheckoutActivity
                // The error check and the OrderLoaded check are separate ifs, not an else chain.
                if (state is ErrorState2) {
                    val ck = state.errorEvent
                    val ce = ck?.throwable
                    // Any field of a null event prints as "null" through the safe calls.
                    Log.i("ScreenApi>", """"lifecycleScope|state: $state -> $ck """ +"\n ${ck?.message}\n $ce\n ${ck?.response?.code()}\n ${ck?.extras}\n ${ck?.handled}")
                    // Nothing is shown once the activity is no longer alive, but the event is
                    // still logged.
                    if (ViewUtils.isActivityAlive(activity)) {
                        // The payment error path handles a null event, an event with a throwable,
                        // one with neither title nor message, and one from InlineError. For
                        // example, an event with title "Denied", no throwable and another source
                        // opens FuelingErrorActivity instead.
                        if (ck == null || ck.throwable != null || (ck.title == null && ck.message == null) || ck.source == InlineError::class.java) {
                            activity.onPaymentError(ck)
                        } else {
                            val t = ck.title
                            activity.startActivityForResult(Intent(activity, FuelingErrorActivity::class.java).apply {
                                putExtra("recoverable", ck.recoverable)
                                putExtra("title", t)
                                putExtra("viewTitle", ck.viewTitle)
                                putExtra("message", ck.message)
                                putExtra("amount", ck.amount)
                                // The session is read from the view model's state at emit time,
                                // not from the event.
                                putExtra("session", activity.viewModel.state.value.session)
                            }, 712)
                        }
                    }
                }
                if (state is OrderLoaded) {
                    // A null order returns from emit, so nothing further runs for this state.
                    val order = activity.viewModel.state.value.order ?: return
                    // A status not listed here is ignored.
                    when (order.getStatus()) {
                        "FINISHED" -> {
                            // The receipt gets the id of the FuelSession passed as arg, or null
                            // when arg is null.
                            activity.openReceipt(((arg as FuelSession?)?.getId()), order)
                            val tracker = AnalyticsTracker.getInstance(activity)
                            val amount = order.getTotal()
                            val id = order.getId()
                            val local = order.getPaymentType()
                            val preferences = activity.vehicle
                            val fd = preferences?.registrationPlate
                            val checkout = activity.confirmedPayment
                            val order2 = checkout?.redeemCode
                            val car = activity.vehicle
                            val carModel = car?.model
                            val wallet = activity.confirmedPayment?.paymentMethod?.getWallet()
                            // Vehicle plate, redeem code, car model and wallet pass through as
                            // null when the vehicle or confirmed payment is absent.
                            tracker.trackPurchase(amount, id, "FUEL", local, fd, order2, null, null, carModel, null, wallet)
                        }
                        "AUTH_CHALLENGE" -> {
                            activity.startChallengeAuth(order.getId(), "FUEL")
                        }
                        "AUTH_FINGERPRINT" -> {
                            activity.startFingerprintAuth(order.getId(), "FUEL")
                        }
                        "PAYMENT_REJECTED" -> {
                            // The order's own title wins, and the string resource is used only
                            // when it is null.
                            val title = order.getTitle() ?: activity.getString(R.string.global_payment_denied_title)
                            val ctx = MediaTrackingHelper.showOverlay(activity, null)
                            AppConstants.showAlert(ctx, title, order.getMessage(), 300L, "ERROR", 16)
                        }
                    }
                }
            }
            1 -> {
                (owner as g9.g_2).e(arg as k9.o_2, value as g9.c_2)
            }
            2 -> {
                // Toll tag dashboard: shows errors and runs the actions pending until the dashboard loaded
                val uiEvent = value as TagDashboardEvent
                val activity = owner as TagDashboardActivity
                if (uiEvent is DataResultSuccess) {
                    val ck = uiEvent.errorEvent
                    val ce = ck?.throwable
                    Log.i("InsurerDashboard>>", """"lifecycleScope|state: $uiEvent -> $ck """ +"\n ${ck?.message}\n $ce\n ${ck?.response?.code()}\n ${ck?.extras}\n ${ck?.handled}")
                    if (ViewUtils.isActivityAlive(activity)) {
                        activity.showError(ck)
                    }
                }
                if (uiEvent is TollTagRefreshEvent) {
                    // balance is true only when a dashboard exists and it carries a non-null
                    // balance.
                    val balance = (activity.dashboardState.value.dashboard?.balance != null)
                    if (activity.reloadPending) activity.reload(false)
                    // Recharge opens only with a balance, and activation runs only without one.
                    // For example, a recharge request made while balance is null opens nothing,
                    // and the flag is still cleared below, so that request is dropped.
                    if (activity.showBalanceOnLoad || activity.showRechargeOnLoad) if(balance) activity.openRecharge()
                    if (activity.activationPending && !balance) activity.activateTag()
                    if (activity.tagRequestPending) activity.openTagRequest(activity.dashboardState.value.dashboard, TagOrigin.TAG_REQUEST.value, null)
                    // The deep link's "action" and "reason" query values go to openTagAction, or
                    // nulls when deepLink is null.
                    if (activity.deepLinkPending) activity.openTagAction(activity.dashboardState.value.dashboard, activity.deepLink?.let {
                        QueryParamUtil.extractQueryParam(it, "action") }
                        , activity.deepLink?.let {
                            QueryParamUtil.extractQueryParam(it, "reason") })
                    // Every pending flag and the deep link are cleared after the actions run, so a
                    // later refresh event does not repeat them.
                    activity.reloadPending = false
                    activity.showRechargeOnLoad = false
                    activity.showBalanceOnLoad = false
                    activity.activationPending = false
                    activity.tagRequestPending = false
                    activity.deepLinkPending = false
                    activity.deepLink = null
                    activity.initialAction?.let {
                        // initialActionHandled is set before acting and is never reset here, so
                        // the initial action runs at most once. Only "ACTIVATE_TAG" and
                        // "REQUEST_TAG" do anything.
                        if (!activity.initialActionBlocked && !activity.initialActionHandled) {
                            activity.initialActionHandled = true
                            if (it == "ACTIVATE_TAG") activity.activateTag()
                            else if (it == "REQUEST_TAG") activity.openTagRequest(activity.dashboardState.value.dashboard, TagOrigin.TAG_REQUEST.value, null)
                        }
                    }
                    // A null tagOrderId counts as -1, so only a positive id reaches the navigation
                    // below. For example, an id of 42 passes.
                    if ((activity.tagOrderId?.toLong() ?: -1L) > 0L) {
                        // A "PENDING" arg reloads and keeps the dashboard open. Both other paths
                        // start a screen and then close the dashboard.
                        if (arg as String? == "PENDING") {
                            activity.reload(true)
                        } else if (activity.showDeliveryStatus) {
                            activity.startActivity(Intent(activity, TagDeliveryStatusActivity::class.java).apply {
                                putExtra("tagOrderId", activity.tagOrderId)})
                            activity.close()
                        } else {
                            activity.confirmationLauncher.launch(Intent(activity, TagRequestConfirmationActivity::class.java).apply {
                                putExtra("tagOrderId", activity.tagOrderId)
                                putExtra("REQUEST_CODE", 376) })
                            activity.close()
                        }
                    }
                }
            }
            3 -> {
                p7.g1_2.b(owner as p7.g1_2, arg as p7.e0_2, value as p7.t_2)
            }
            4 -> {
                // retryFailedLoads reads only owner and arg, not the Unit value.
                retryFailedLoads(value as Unit)
            }
            5 -> {
                // Logs the collected event and handles it on the presenter's context
                val page = value as p7.p0_2
                // The verbose log is written only when the "Paging" tag is loggable at level 2.
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    Log.v("Paging", "Collected $page", null)
                }
                val presenter = owner as q7.a_2
                // emit suspends until the block built by a4.w_2 finishes on presenter.a's context.
                withContext(
                    presenter.a,
                    a4.w_2(page, presenter, arg as p7.r1, null, 25) as suspend CoroutineScope.() -> Unit,
                )
            }
            else -> {
                // Transforms the event and passes the result downstream
                val invoke = (value as p7.p0_2).a(arg as Function2<Any?, Any?, Any?>)
                (owner as FlowCollector<Any?>).emit(invoke)
            }
        }
    }
}
