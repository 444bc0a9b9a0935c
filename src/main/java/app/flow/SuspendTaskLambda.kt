/*
 * Eighteen two-argument suspend lambdas share this class, chosen by caseIndex and closing over
 * subject and argument. invoke calls create, which builds a fresh instance for the same case: in
 * cases 0, 5, 11, 13 and 15 the lambda's parameter becomes the copy's subject, while the other
 * cases keep the captured subject and drop the parameter. The copy then runs invokeSuspend once
 * with a Unit result, so no body suspends. Bodies compare store versions, track screens, fill
 * forms, resume a waiting continuation, write Compose state and run a block on the calling thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.graphics.Bitmap
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import app.api.ApiService
import app.callback.CallbackResult
import app.checkout.OrderFinishFlow
import app.checkout.TagOrderViewModel
import app.dispatch.AnalyticsTracker
import app.handlers.ActionDispatcher
import app.core3.ActionHandler
import app.model.RemoteResponse
import common.ErrorEvent
import api.ApiResult.Failure
import api.toResult
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.SafeContinuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Result

class SuspendTaskLambda(
    var subject: Any?,
    val argument: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Leaves subject null; create fills it in afterwards for the cases that take it from the
     * lambda's parameter.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        this(null, argument, completion, caseIndex)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val c = completion as Continuation<Any?>
        return when (caseIndex) {
            0 -> SuspendTaskLambda(argument as StoreState, c, 0).also { it.subject = value }
            1 -> SuspendTaskLambda(subject as ParkingMonthlyBillingDayActivity, argument as Boolean?, c, 1)
            2 -> SuspendTaskLambda(subject as ParkingMonthlyEnterAddressActivity, argument as String?, c, 2)
            3 -> SuspendTaskLambda(subject as ActionDispatcher, argument as CallbackResult, c, 3)
            4 -> SuspendTaskLambda(subject as ActionDispatcher, argument as Exception, c, 4)
            5 -> SuspendTaskLambda(argument as Set<*>, c, 5).also { it.subject = value }
            6 -> SuspendTaskLambda(subject as View, argument as Function2<*, *, *>, c, 6)
            7 -> SuspendTaskLambda(subject as MutableState<Any?>, argument as Assistance?, c, 7)
            8 -> SuspendTaskLambda(subject as Function1<*, *>, argument as Bitmap?, c, 8)
            9 -> SuspendTaskLambda(subject as String?, argument as MutableState<Any?>, c, 9)
            10 -> SuspendTaskLambda(subject as TagOrderViewModel, argument as TagOrderVehicle?, c, 10)
            11 -> SuspendTaskLambda(argument as vt.p_2, c, 11).also { it.subject = value }
            12 -> SuspendTaskLambda(subject as ActionHandler, argument as String?, c, 12)
            13 -> SuspendTaskLambda(argument as Function0<*>, c, 13).also { it.subject = value }
            14 -> SuspendTaskLambda(subject as Function1<*, *>, argument as MutableState<Any?>, c, 14)
            15 -> SuspendTaskLambda(argument as v7.d_2, c, 15).also { it.subject = value }
            16 -> SuspendTaskLambda(subject as SnapshotStateList<Any?>, argument as List<Any?>?, c, 16)
            else -> SuspendTaskLambda(subject as MutableState<Any?>, argument as VehicleTaxes?, c, 17)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            // Both branches are the same: build a copy with create and run its body with a Unit
            // result.
            0 -> (create(p1, p2 as Continuation<*>) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2 as Continuation<*>) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val u = Unit
        val arg = argument
        return when (caseIndex) {
            0 -> {
                val state = subject as StoreState
                // True only when the incoming state is StoreData whose version is at most the
                // captured state's: versions 3 against 5 give true, 6 against 5 give false.
                state is StoreData && state.version <= (arg as StoreState).version
            }
            1 -> {
                val activity = subject as ParkingMonthlyBillingDayActivity
                val isMigration = arg as Boolean?
                val event = if (isMigration == true || (activity.trackingMigration == true))
                    AnalyticsTracker.buildScreenName(
                        null,
                        br.com.jalravo.ssa.R.string.screen_estapar_parking_monthly_migration_select_billing_details,
                        activity
                    )
                else null
                // screenName stays null unless the argument or the activity's trackingMigration is
                // true, and trackScreen is called either way with that value.
                activity.screenName = event
                AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.screenName)
                u
            }
            2 -> {
                val aq = arg as String?
                val activity = subject as ParkingMonthlyEnterAddressActivity
                // A null view model throws UninitializedPropertyAccessException before the form is
                // changed.
                val vm = activity.enterAddressViewModel
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property enterAddressViewModel has not been initialized"
                    )
                // The form counts as a legal person when a code is given or the saved billing
                // already has one; without a code the saved municipal tax number is used, or an
                // empty string.
                val legal = aq != null || activity.billingAlreadyOk?.legalPerson != null
                vm.updateForm(
                    isLegalPerson = legal,
                    municipalTaxNumber = aq ?: activity.billingAlreadyOk?.legalPerson?.municipalTaxNumber.orEmpty()
                )
                u
            }
            3 -> {
                // Resumes the continuation kept in dispatcher.target with the callback result;
                // case 4 fails the same continuation with the exception. A SafeContinuation throws
                // IllegalStateException if resumed twice, so only one of these may run per wait.
                val dispatcher = subject as ActionDispatcher
                (dispatcher.target as SafeContinuation<Any?>).resumeWith(Result.success(arg as CallbackResult))
                u
            }
            4 -> {
                val dispatcher = subject as ActionDispatcher
                (dispatcher.target as SafeContinuation<Any?>).resumeWith(Result.failure(arg as Exception))
                u
            }
            5 -> {
                val keys = (subject as e4.b_2).a().keys
                // Gathers field a of each key of the subject's map; the list's starting capacity
                // comes from uu.g_2.o(keys, 10).
                val ids = ArrayList<String>(uu.g_2.o(keys, 10))
                for (k in keys as Iterable<e4.e_2>) ids.add(k.a)
                val target = arg as Set<*>
                // True when the target is the shared d4.l_2.a instance; otherwise true only if
                // some target string is missing from those keys, so an empty set gives false.
                if (target === d4.l_2.a) true
                else target.any { !ids.contains(it as String) }
            }
            6 -> {
                val view = subject as View
                val tag = view.tag
                // Only a z4.o0_2 tag is handled: the block runs with the tag and view when u(27)
                // on it is true, and the tag is cleared either way.
                if (tag is z4.o0_2) {
                    val block = arg as Function2<Any?, Any?, Any?>
                    if ((tag as g5.e0_2).u(27)) {
                        block(tag, view)
                    }
                    view.tag = null
                }
                u
            }
            7 -> {
                // The state becomes true when the assistance, its terms, the terms URL or the
                // terms text is null.
                val state = subject as MutableState<Any?>
                val assistance = arg as Assistance?
                state.value = assistance?.terms == null ||
                    assistance.terms?.url == null ||
                    assistance.terms?.text == null
                u
            }
            8 -> {
                (subject as Function1<Bitmap?, Any?>).invoke(arg as Bitmap?)
                u
            }
            9 -> {
                (arg as MutableState<String?>).value = subject as String?
                u
            }
            10 -> {
                val vm = subject as TagOrderViewModel
                val order = arg as TagOrderVehicle?
                val scope = vm.viewModelScope
                // Hands the view model's scope and an OrderFinishFlow built from the order's id
                // and plate, both null for a null order, to qv.k0_2.q.
                qv.k0_2.q(scope, null, null,
                    OrderFinishFlow(vm, order?.id, order?.registrationPlate, null), 3)
                u
            }
            // True when a subject was set; otherwise the result of m() on the argument decides.
            11 -> subject != null || (arg as vt.p_2 as vt.m).m()
            12 -> {
                val handler = subject as ActionHandler
                val code = arg as String?
                try {
                    // Any Throwable from the call or the parsing is wrapped in a Failure
                    // rather than thrown to the caller.
                    val response = (handler.target as ApiService).fetch(code).execute()
                    // A completed call is turned into a result typed by RemoteResponse.
                    response.toResult(RemoteResponse::class.java)
                } catch (e: Throwable) {
                    Failure(ErrorEvent(RemoteResponse::class.java, null, e))
                }
            }
            13 -> {
                // Returns the block's own value, run on the calling thread.
                val scope = subject as qv.f0_2
                val ctx = scope.coroutineContext
                val block = arg as Function0<Any?>
                try {
                    val cont = qv.m2_2()
                    cont.f = qv.k0_2.m(qv.k0_2.k(ctx), true, cont)
                    val state = qv.m2_2.g
                    // Claim the working state before running the block; states 2 and 3 also proceed.
                    while (true) {
                        val s = state.get(cont)
                        if (s != 0) {
                            if (s != 2 && s != 3) {
                                qv.m2_2.l(s)
                                throw NullPointerException()
                            }
                            break
                        }
                        if (state.compareAndSet(cont, s, 0)) break
                    }
                    // cont.k() sits in finally, so it runs after the block whether the block
                    // returns or throws.
                    try {
                        block()
                    } finally {
                        cont.k()
                    }
                } catch (e: InterruptedException) {
                    // An interrupt becomes a CancellationException that keeps the
                    // InterruptedException as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            // Passes the state's current string to the callback; case 9 does the reverse, writing
            // the captured string into a state.
            14 -> {
                (subject as Function1<Any?, Any?>).invoke((arg as MutableState<String?>).value)
                u
            }
            15 -> {
                subject as qv.f0_2
                throw NullPointerException()
            }
            16 -> {
                val list = subject as SnapshotStateList<Any?>
                // Clearing first means a null list leaves the state list empty and a non-null one
                // replaces its contents.
                list.clear()
                val items = arg as List<Any?>?
                if (items != null) list.addAll(items)
                u
            }
            else -> {
                (subject as MutableState<Any?>).value = arg as VehicleTaxes?
                u
            }
        }
    }
}
