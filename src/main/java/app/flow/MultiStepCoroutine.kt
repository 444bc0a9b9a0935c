/*
 * One suspend lambda holds many unrelated coroutine bodies, and the kind fixed at construction
 * picks which one invokeSuspend runs. Callers build a template with the constructors; create then
 * makes a fresh copy for each invocation, and invoke starts that copy with a Unit result. Each
 * body is a small state machine. Before each suspending call it sets label and passes this object
 * as the continuation, so the resumed result comes back through invokeSuspend to the matching
 * branch. The bodies cover flow collection, channel consumption, delays, animations, and
 * view-model requests that update a state flow and emit events. Two bodies hide a bottom sheet and
 * then run the PDF password check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.flow

import app.flow.a0_2
import app.flow.a1_2
import app.flow.d_2
import app.flow.i_2
import app.flow.l0_2
import app.flow.o1_2
import app.flow.r_2
import app.flow.v
import app.flow.w_2
import app.flow.y0_2
import activation.ActivationFailed
import activation.ActivationLoaded
import activation.ActivationUiState
import activation.ActivationViewModel
import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import api.ApiResult
import br.com.dormerix.zonaazul.activity.fuel.FuelingCheckoutActivity
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ContractRequest
import br.com.dormerix.zonaazul.utils.Utils
import br.com.jalravo.ssa.R
import app.nav.ScreenStateCollector as ActivityEventCollector
import app.state.ErrorState2 as FuelFailed
import fuel.FuelItemsLoaded
import app.handlers.ActionDispatcher as FuelRepository
import java.io.File
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import messages.MessageBar
import org.json.JSONException
import org.json.JSONObject
import app.presenter.m2_2
import tagorder.TagOrderFailed
import tagorder.TagOrderIdle
import tagorder.TagOrderLoaded
import tagorder.TagOrderLoading
import tagorder.TagOrderUiState
import app.checkout.TagOrderViewModel
import app.state.FuelingCheckoutViewModel
import status.Idle as IdleState
import status.Loading as LoadingState

/**
 * Suspend lambda shared by several call sites: [kind] selects the body, [label] is the resume point.
 */
class MultiStepCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point shared by every body. Zero means the body has not started. A body sets it just
     * before each suspending call, so the resumed invokeSuspend knows which call has finished. A
     * value that the running body does not expect goes to the error path, which returns null.
     */
    @JvmField var label = 0
    /**
     * Picks the body in invokeSuspend and in create. It never changes after construction, and
     * create copies it into each new instance.
     */
    @JvmField val kind: Int
    /**
     * Per-invocation input. Kinds 0, 2, 6, 16, 19 and 27 receive the invocation argument here
     * through create. Kind 3 uses it as scratch space to keep the consumer across a suspension.
     */
    @JvmField var first: Any? = null
    /**
     * Second input, captured at construction and never reassigned. Every body casts it to the type
     * that body expects.
     */
    @JvmField val seed: Any?

    constructor(function: Function2<*, *, *>, data: d_2, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 1
        this.first = function
        this.seed = data
    }

    /**
     * Constructor for bodies that capture only seed. Here first stays null until create fills it,
     * or it is used as scratch space by kind 3.
     */
    constructor(seed: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.seed = seed
    }

    /**
     * Constructor for bodies that capture two values. create reuses it for every kind not listed
     * explicitly, copying first and seed.
     */
    constructor(first: Any?, seed: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.seed = seed
    }

    /**
     * Returns a new instance so that each invocation starts with label 0 and shares no progress
     * with earlier runs. Only the kinds in the first branch keep the invocation argument; the
     * other branches ignore value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created = when (kind) {
            // These bodies receive the invocation argument in [first].
            0, 2, 6, 16, 19, 27 -> MultiStepCoroutine(seed, continuation, kind).also { it.first = value }
            // Kind 1 is rebuilt through its own constructor, which sets kind back to 1 and
            // restores the block and holder.
            1 -> MultiStepCoroutine(first as Function2<*, *, *>, seed as d_2, continuation)
            // Kind 3 starts with first null because it fills first itself while looping. The
            // invocation argument is dropped.
            3 -> MultiStepCoroutine(seed, continuation, 3)
            else -> MultiStepCoroutine(first, seed, continuation, kind)
        }
        // The body result type is erased here; invoke relies on the cast back to
        // MultiStepCoroutine.
        return created as Continuation<Unit>
    }

    /**
     * Runs the body on a fresh instance, starting with Unit as the first resume value. It returns
     * the body's result, or COROUTINE_SUSPENDED if the body is now waiting for a callback.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as MultiStepCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * The value parameter is the result of the call the body last suspended on. Calling getOrThrow
     * on it rethrows that call's failure inside the body, at the point where the body is waiting.
     */
    public override fun invokeSuspend(value: Result<Any?>): Any? {
        when (kind) {
            // Kind 0 hands the seed list and the y0_2 argument to i_2.a and returns Unit once that
            // call completes.
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        // Error path used by every body when label does not match any of its
                        // resume points. It returns null instead of a result.
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the result is discarded, but a failure is still rethrown before
                    // Unit is returned.
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val collector = first as y0_2
                    val items = seed as List<*>
                    label = 1
                    if (i_2.a(items, collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 1 tail-calls the block. Its direct result, including COROUTINE_SUSPENDED, is
            // returned unchanged, and on resume the delivered value becomes the result of this
            // lambda.
            1 -> {
                if (label != 0) {
                    if (label == 1) {
                        return value.getOrThrow()
                    }
                    io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                value.getOrThrow()
                val block = first as Function2<Any?, Any?, Any?>
                label = 1
                return block.invoke((seed as d_2).b, this)
            }
            // Kind 2 passes the seed l0_2 and the a1_2 argument to l0_2.c and ignores its result.
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    label = 1
                    if (l0_2.c(seed as l0_2, first as a1_2, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 3 drains a channel while a shared counter, outer.d.a, stays positive. Each loop
            // checks that the scope is still active, receives a message, runs the consumer on it,
            // and decrements the counter. For example, a counter of 3 means three messages are
            // handled, and the third decrement reaches 0 and returns Unit. Starting with a count
            // of zero or less takes the "Check failed." path.
            3 -> {
                val outer = seed as o1_2
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        value.getOrThrow()
                    } else {
                        // Resuming at label 1 means the receive has finished. The consumer was
                        // saved in first because locals do not survive a suspension, and value
                        // holds the received message.
                        val consumer = first as Function2<Any?, Any?, Any?>
                        val message = value.getOrThrow()
                        // The consumer reference is released before the consumer runs. Label 2
                        // then marks that the next resume comes from the consumer, not from the
                        // channel.
                        first = null
                        label = 2
                        if (consumer.invoke(message, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // Runs after the consumer finishes, whether it resumed or returned directly,
                    // so each message decrements the counter exactly once.
                    if (outer.d.a.decrementAndGet() == 0) return Unit
                } else {
                    value.getOrThrow()
                    if (outer.d.a.get() <= 0) {
                        io.realm.d_2.t("Check failed.")
                        return null
                    }
                }
                // Consume queued messages until the pending count reaches zero.
                while (true) {
                    // Throws CancellationException if the surrounding scope has been cancelled, so
                    // a cancelled producer stops before receiving another message.
                    outer.a.coroutineContext.ensureActive()
                    val consumer = outer.b as Function2<Any?, Any?, Any?>
                    val channel = outer.c
                    // Saved before the receive can suspend, because the label 1 resume path reads
                    // the consumer from first.
                    first = consumer
                    label = 1
                    val message = channel.n(this)
                    // Breaking out returns COROUTINE_SUSPENDED, and the next invokeSuspend
                    // continues from the label set just above.
                    if (message === COROUTINE_SUSPENDED) break
                    first = null
                    label = 2
                    if (consumer.invoke(message, this) === COROUTINE_SUSPENDED) break
                    if (outer.d.a.decrementAndGet() == 0) return Unit
                }
                return COROUTINE_SUSPENDED
            }
            // Kind 4 works like kind 1 but passes the a8.x_2 seed directly. The block's result, or
            // its later resumed value, becomes the result of this lambda.
            4 -> {
                if (label != 0) {
                    if (label == 1) {
                        return value.getOrThrow()
                    }
                    io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                value.getOrThrow()
                val block = first as Function2<Any?, Any?, Any?>
                val argument = seed as a8.x_2
                label = 1
                return block.invoke(argument, this)
            }
            // Kind 5 forwards each value from the flow into the producer channel. send suspends
            // while the channel buffer is full, so collection of the source flow pauses until the
            // channel has room.
            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val flow = first as Flow<Any?>
                    val producer = seed as ProducerScope<Any?>
                    val collector = FlowCollector<Any?> { producer.send(it) }
                    label = 1
                    // Collection ends when the source flow completes. A failure from the flow or
                    // from send is rethrown on resume by getOrThrow.
                    if (runSuspending { flow.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 6 runs the block in seed with the CoroutineScope received as the invocation
            // argument, and returns Unit when the block finishes.
            6 -> {
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val scope = first as CoroutineScope
                    val block = seed as Function2<Any?, Any?, Any?>
                    label = 1
                    if (block.invoke(scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 7 waits 333 ms, then calls the Function0 in seed. If the coroutine is cancelled
            // during the delay, delay throws and the callback never runs.
            7 -> {
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    label = 1
                    if (runSuspending { delay(333L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                (seed as Function0<*>).invoke()
                return Unit
            }
            // Kind 8 collects the fuel checkout view model's event flow into an
            // ActivityEventCollector built with the activity and the optional FuelSession.
            8 -> {
                val activity = first as FuelingCheckoutActivity
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val events = activity.viewModel.event
                    val collector = ActivityEventCollector(0, activity, seed as FuelSession?)
                    label = 1
                    if (runSuspending { events.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // A normal return from collect is treated as impossible, so this coroutine ends
                // only through cancellation or an exception.
                throw KotlinNothingValueException()
                return null
            }
            // Kind 9 loads a response with source.u() and then passes r_2 to qv.k0_2.v. On success
            // r_2 carries the response with argument 3; on failure it carries the exception with
            // argument 4. Labels 1, 2 and 3 mean the body is waiting for the load, the success
            // dispatch, or the failure dispatch.
            9 -> {
                val repository = seed as FuelRepository
                var loaded: Any? = null
                var failure: Exception? = null
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        try {
                            val source = first as a1.c0_2
                            label = 1
                            loaded = source.u()
                            if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (ex: Exception) {
                            failure = ex
                        }
                    }
                    // A failed load is captured in failure and routed to the failure dispatch
                    // instead of propagating.
                    1 -> try {
                        loaded = value.getOrThrow()
                    } catch (ex: Exception) {
                        failure = ex
                    }
                    // If the success dispatch itself fails, that exception is also routed to the
                    // failure dispatch.
                    2 -> try {
                        value.getOrThrow()
                        return Unit
                    } catch (ex: Exception) {
                        failure = ex
                    }
                    // The failure dispatch has no catch, so an error here propagates out of the
                    // lambda.
                    3 -> {
                        value.getOrThrow()
                        return Unit
                    }
                    else -> {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached only when the load finished without an exception; the null-or-ds.c_2
                // cast below runs inside the same try.
                if (failure == null) {
                    try {
                        val response = loaded as ds.c_2?
                        label = 2
                        if (qv.k0_2.v(vv.q_2.a, r_2(repository, response, null, 3), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    } catch (ex: Exception) {
                        failure = ex
                    }
                }
                // Every exception captured above ends here, so each failure leads to exactly one
                // failure dispatch.
                label = 3
                if (qv.k0_2.v(vv.q_2.a, r_2(repository, failure, null, 4), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 10 reads a subscribers map first. It returns early when no subscriber's a.k()
            // reports true, and otherwise waits for the settings load before deciding whether to
            // register a lifecycle listener on the app.
            10 -> {
                val emitter = first as fp.o_2
                val settings = emitter.b
                var subscribers: Any? = null
                var settingsLoaded = false
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        label = 1
                        subscribers = gp.c_2.a.b(this)
                        if (subscribers === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> subscribers = value.getOrThrow()
                    2 -> {
                        value.getOrThrow()
                        // Resuming after the settings load skips the subscriber check, which
                        // already passed before the suspension.
                        settingsLoaded = true
                    }
                    else -> {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (!settingsLoaded) {
                    // If the map is empty, none returns true, so an empty map also leads to this
                    // early return.
                    if ((subscribers as Map<*, *>).values.none { (it as mn.i_2).a.k() }) {
                        Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                        return Unit
                    }
                    label = 2
                    if (settings.b(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // A local value wins over a remote one, and enabled defaults to true when both are
                // null. For example, local null and remote false gives enabled false, and the body
                // logs instead of registering.
                var enabled = true
                val localEnabled = settings.a.a()
                if (localEnabled != null) {
                    enabled = localEnabled
                } else {
                    val remoteEnabled = settings.b.a()
                    if (remoteEnabled != null) {
                        enabled = remoteEnabled
                    }
                }
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    // app.a() is called before the listener is added to app.j, in this order.
                    val app = emitter.a
                    val listener = com.sun.jna.a_2()
                    app.a()
                    app.j.add(listener)
                }
                return Unit
            }
            // Kind 11 tries to write a b1_2 update into store e. If the write succeeds, the body
            // returns Unit. Only a failed write, whether thrown at once or delivered on resume,
            // leads to the fallback below.
            11 -> {
                val trigger = seed as fp.j0_2
                val state = first as fp.d1_2
                val failure: Exception = when (label) {
                    0 -> {
                        value.getOrThrow()
                        try {
                            val store = state.e
                            val update = fp.b1_2(state, null, 1)
                            label = 1
                            if (store.a(update, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            return Unit
                        } catch (ex: Exception) {
                            ex
                        }
                    }
                    1 -> try {
                        value.getOrThrow()
                        return Unit
                    } catch (ex: Exception) {
                        ex
                    }
                    2 -> {
                        value.getOrThrow()
                        return Unit
                    }
                    else -> {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The failure message is logged before the fallback check. A null message is
                // logged as the text "null".
                Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + failure.message)
                // The fallback runs only when state.e accepts the trigger. It stores a new j0_2 in
                // state.h, hands fp.r0 to qv.k0_2.q, then waits for d1_2.a with FALLBACK.
                if (state.e(trigger)) {
                    val domain = state.b.a(trigger.a)
                    state.h = fp.j0_2.a(trigger, domain, null, null, 4)
                    val scope = state.c
                    // Built from scope.e together with the domain value just computed, so it sees
                    // the same session id that d1_2.a is given below.
                    qv.k0_2.q(qv.g0_2.a(scope.e), null, null, fp.r0(scope, domain, null), 3)
                    val sessionId = domain.a
                    label = 2
                    if (fp.d1_2.a(state, sessionId, fp.z0_2.FALLBACK, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 12 waits 1000 ms and then reports ConstraintsNotMet. If the coroutine is
            // cancelled before the delay ends, delay throws and nothing is sent. trySend does not
            // suspend; if the channel is already closed it returns a failure result instead of
            // delivering.
            12 -> {
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    label = 1
                    if (runSuspending { delay(1000L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                Logger.get().debug(Logger.tagWithPrefix("NetworkRequestConstraintController"), "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms")
                val producer = seed as ProducerScope<Any?>
                producer.trySend(ConstraintsState.ConstraintsNotMet(7))
                return Unit
            }
            // Kind 13 fetches items by the seed key. It sets LoadingState, then on success stores
            // the dashboard with IdleState and emits FuelItemsLoaded. On failure it emits
            // FuelFailed and then sets IdleState. When the service is null, the response stays
            // null and the body returns at the null check, with no state reset after the
            // LoadingState set.
            13 -> {
                val viewModel = first as FuelingCheckoutViewModel
                val events = viewModel._event
                val state = viewModel._state
                var response: ApiResult<*>? = null
                var failed = false
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        // A compareAndSet retry loop: if another writer changes the state between
                        // the read and the write, the copy is rebuilt from the newer value, so
                        // concurrent field changes are not lost.
                        while (true) {
                            val current = state.value
                            if (state.compareAndSet(current, current.copy(state = LoadingState))) break
                        }
                        val repository: FuelRepository? = viewModel.service
                        if (repository != null) {
                            label = 1
                            val loaded = runSuspending { repository.fetchByKey(seed as String) }
                            if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            response = loaded as ApiResult<*>?
                        }
                    }
                    1 -> response = value.getOrThrow() as ApiResult<*>?
                    2 -> {
                        value.getOrThrow()
                        return Unit
                    }
                    3 -> {
                        value.getOrThrow()
                        // Resuming after the failure event skips the result checks and goes
                        // straight to the Idle reset below.
                        failed = true
                    }
                    else -> {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (!failed) {
                    if (response is ApiResult.Success) {
                        while (true) {
                            val current = state.value
                            if (state.compareAndSet(current, current.copy(state = IdleState, dashboard = response.data as List<Any>?))) break
                        }
                        label = 2
                        // The success path returns after the event, so the Idle reset below runs
                        // only for failures.
                        return if (runSuspending { events.emit(FuelItemsLoaded) } !== COROUTINE_SUSPENDED) Unit else COROUTINE_SUSPENDED
                    }
                    // Any ApiResult subtype other than Success or Failure, when not null, throws
                    // NoWhenBranchMatchedException.
                    if (response !is ApiResult.Failure) {
                        if (response == null) return Unit
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                    val error = response.error
                    // A null error, or an error whose message is null, gives "Unknown error
                    // occurred".
                    val message = error?.message ?: "Unknown error occurred"
                    label = 3
                    if (runSuspending { events.emit(FuelFailed(error, message)) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // The status is reset only after the failure event has been emitted, so collectors
                // see the event while the status is still LoadingState.
                while (true) {
                    val current = state.value
                    if (state.compareAndSet(current, current.copy(state = IdleState))) break
                }
                return Unit
            }
            // Kind 14 submits the seed order request. On success it stores the order in state and
            // calls handleOrder without resetting the status here. On failure it emits FuelFailed
            // and then sets IdleState.
            14 -> {
                val viewModel = first as FuelingCheckoutViewModel
                val state = viewModel._state
                var response: ApiResult<*>? = null
                var failed = false
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        while (true) {
                            val current = state.value
                            if (state.compareAndSet(current, current.copy(state = LoadingState))) break
                        }
                        val repository: FuelRepository? = viewModel.service
                        if (repository != null) {
                            label = 1
                            val loaded = runSuspending { repository.submitFuelOrder(seed as FuelOrderRequest) }
                            if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            response = loaded as ApiResult<*>?
                        }
                    }
                    1 -> response = value.getOrThrow() as ApiResult<*>?
                    2 -> {
                        value.getOrThrow()
                        return Unit
                    }
                    3 -> {
                        value.getOrThrow()
                        failed = true
                    }
                    else -> {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (!failed) {
                    if (response is ApiResult.Success) {
                        val order = response.data as Order?
                        while (true) {
                            val current = state.value
                            if (state.compareAndSet(current, current.copy(order = order))) break
                        }
                        // Runs after the state already holds the order, so handleOrder sees the
                        // new order both as its argument and in the state.
                        viewModel.handleOrder(order)
                        return Unit
                    }
                    if (response !is ApiResult.Failure) {
                        if (response == null) return Unit
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                    val events = viewModel._event
                    val error = response.error
                    val message = error?.message ?: "Unknown error occurred"
                    label = 3
                    if (runSuspending { events.emit(FuelFailed(error, message)) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                while (true) {
                    val current = state.value
                    if (state.compareAndSet(current, current.copy(state = IdleState))) break
                }
                return Unit
            }
            // Kind 15 passes the seed z4.o0_2 to the h7.b_2 target's c and returns Unit after it
            // finishes.
            15 -> {
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val target = first as h7.b_2
                    val argument = seed as z4.o0_2
                    label = 1
                    if (target.c(argument, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 16 registers a listener on the controller's set f while holding the lock
            // controller.d. The first listener in the set makes the controller read its initial
            // state and call j(). Each newly added listener is immediately given the current state
            // e. The body then suspends in sv.w_2.a with an unregister callback.
            16 -> {
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val producer = first as sv.y_2
                    val tracker = seed as h9.b_2
                    val listener = h9.a_2(tracker, producer)
                    val controller = tracker.a
                    synchronized(controller.d) {
                        // add returns false for a listener already in the set, so a duplicate gets
                        // no initial-state callback.
                        if ((controller.f as LinkedHashSet<Any?>).add(listener)) {
                            // The first listener starts tracking and reads the initial state.
                            if ((controller.f as LinkedHashSet<*>).size == 1) {
                                controller.e = controller.f()
                                c9.y_2.e().a(i9.f_2.a, controller.javaClass.simpleName + ": initial state = " + controller.e)
                                controller.j()
                            }
                            // Called while the lock is held, so the listener gets e before any
                            // other registration can change it.
                            listener.a(controller.e)
                        }
                    }
                    // Built from the same tracker and listener that were registered above, and
                    // handed to sv.w_2.a below as the unregister callback.
                    val unregister = androidx.compose.animation.core.b_2(29, seed as h9.b_2, listener)
                    label = 1
                    if (sv.w_2.a(producer, unregister, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 17 scrolls the list back to item 0 only when the activity's scrollToTop flag is
            // true at start. When the flag is false, it returns Unit at once.
            17 -> {
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    if ((first as HelpCenterActivity).scrollToTop.value) {
                        val listState = seed as LazyListState
                        label = 1
                        if (runSuspending { listState.animateScrollToItem(0) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 18 follows the same pattern as kind 13 for activation. It sets the status to
            // LoadingState, calls requestActivation with the seed contract request, and on success
            // stores the activation sheet and emits ActivationLoaded. On failure it emits
            // ActivationFailed and then sets IdleState. A null repository also leaves the status
            // at LoadingState.
            18 -> {
                val viewModel = first as ActivationViewModel
                val events = viewModel.events
                val state = viewModel.state
                var response: ApiResult<*>? = null
                var failed = false
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        while (true) {
                            val current = state.value
                            if (state.compareAndSet(current, (current as ActivationUiState).copy(status = LoadingState))) break
                        }
                        val repository = viewModel.repository
                        if (repository != null) {
                            label = 1
                            val loaded = runSuspending { repository.requestActivation(seed as ContractRequest) }
                            if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            response = loaded as ApiResult<*>?
                        }
                    }
                    1 -> response = value.getOrThrow() as ApiResult<*>?
                    2 -> {
                        value.getOrThrow()
                        return Unit
                    }
                    3 -> {
                        value.getOrThrow()
                        failed = true
                    }
                    else -> {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (!failed) {
                    if (response is ApiResult.Success) {
                        while (true) {
                            val current = state.value
                            if (state.compareAndSet(current, (current as ActivationUiState).copy(status = IdleState, activationSheet = response.data as ActivationAutoSheet?))) break
                        }
                        label = 2
                        return if (runSuspending { events.emit(ActivationLoaded) } !== COROUTINE_SUSPENDED) Unit else COROUTINE_SUSPENDED
                    }
                    if (response !is ApiResult.Failure) {
                        if (response == null) return Unit
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                    val error = response.error
                    val message = error?.message ?: "Unknown error occurred"
                    label = 3
                    if (runSuspending { events.emit(ActivationFailed(error, message)) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                while (true) {
                    val current = state.value
                    if (state.compareAndSet(current, (current as ActivationUiState).copy(status = IdleState))) break
                }
                return Unit
            }
            19 -> {
                // Parses the fetched session settings and stores them.
                val target = seed as ip.c_2
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val json = first as JSONObject
                    Log.d("FirebaseSessions", "Fetched settings: $json")
                    var enabled: Boolean? = null
                    var sampleRate: Double? = null
                    var timeout: Int? = null
                    var cacheDuration: Int? = null
                    // Each key is read only when present, and any setting whose key is absent
                    // stays null.
                    if (json.has("app_quality")) {
                        val quality = json.get("app_quality") as JSONObject
                        try {
                            if (quality.has("sessions_enabled")) {
                                enabled = quality.get("sessions_enabled") as Boolean
                            }
                            if (quality.has("sampling_rate")) {
                                sampleRate = quality.get("sampling_rate") as Double
                            }
                            if (quality.has("session_timeout_seconds")) {
                                timeout = quality.get("session_timeout_seconds") as Int
                            }
                            if (quality.has("cache_duration")) {
                                cacheDuration = quality.get("cache_duration") as Int
                            }
                        } catch (e: JSONException) {
                            Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                        }
                    }
                    val store = target.e
                    // When cache_duration is absent, the default ip.c_2.g is stored instead, so
                    // the stored duration is never null.
                    val duration = cacheDuration ?: ip.c_2.g
                    val updatedAt = (target.a as fp.i1).a().c
                    label = 1
                    // All four parsed values and the timestamp are stored together in one h_2
                    // record, and the body finishes once the store call completes.
                    if (store.c(ip.h_2(enabled, sampleRate, timeout, duration, updatedAt), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 20 works like kind 8 for the tag dashboard. It collects the view model's
            // eventFlow into an ActivityEventCollector built with the seed String, and it ends
            // only by cancellation or an exception.
            20 -> {
                val activity = first as TagDashboardActivity
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val events = activity.getViewModel().eventFlow
                    val collector = ActivityEventCollector(2, activity, seed as String)
                    label = 1
                    if (runSuspending { events.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                throw KotlinNothingValueException()
                return null
            }
            // Kind 21 waits 300 ms and then passes the text to the callback in first. The text is
            // read from the MutableState after the delay, so the callback gets the latest value.
            // Cancelling during the delay skips the callback.
            21 -> {
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    label = 1
                    if (runSuspending { delay(300L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                (first as Function1<String, Unit>).invoke((seed as MutableState<String>).value)
                return Unit
            }
            // Kind 22 animates the value to 1 and then back to 0 using the same tween spec both
            // times. Label 1 means the forward animation has finished, and label 2 means the
            // reverse animation has finished.
            22 -> {
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            value.getOrThrow()
                            return Unit
                        }
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val animatable = first as Animatable<Float, *>
                    val spec = seed as TweenSpec<Float>
                    label = 1
                    if (runSuspending { animatable.animateTo(1.0f, spec) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // first and seed are read again because locals from before the suspension are
                // gone.
                val animatable = first as Animatable<Float, *>
                val spec = seed as TweenSpec<Float>
                label = 2
                if (runSuspending { animatable.animateTo(0.0f, spec) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // Kind 23 hides the form's bottom sheet and then runs the password check. The PDF uri
            // state is looked up first, but its value is read only after the hide finishes.
            23 -> {
                val pwd = seed as String
                val activity = first as InsurerFormActivity
                val result = activity.pdfUri
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val sheetState = activity.modalBottomSheetState
                    label = 1
                    if (runSuspending { sheetState.hide() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // If hide is cancelled or fails, getOrThrow rethrows on resume and the password
                // check never runs.
                checkPassword(activity, result, pwd) { activity.openPdf(it) }
                return Unit
            }
            // Kind 24 works like kind 23 for the saved-insurer screen, but it also hides the
            // software keyboard before the password check. A null keyboard controller is skipped.
            24 -> {
                val pwd = seed as String
                val activity = first as InsurerSavedActivity
                val result = activity.pdfUri
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val sheetState = activity.modalBottomSheetState
                    label = 1
                    if (runSuspending { sheetState.hide() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val kb = activity.keyboardController
                kb?.hide()
                checkPassword(activity, result, pwd) { activity.openPdf(it) }
                return Unit
            }
            // Kind 25 delegates to updateAndEmit, which keeps its own label-driven state machine.
            25 -> return updateAndEmit(value)
            // Kind 26 collects the tv.i_2 flow through an l1_2 wrapper around an a0_2 collector
            // built on the lifecycle seed. Each run gets a new IntRef counter.
            26 -> {
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val flow = first as tv.i_2
                    val collector = a0_2(seed as androidx.lifecycle.i1, 20)
                    label = 1
                    val counter = Ref.IntRef()
                    if (flow.collect(tv.l1_2(counter, collector), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 27 delegates to collectFlow.
            27 -> return collectFlow(value)
            else -> {
                // Runs for any kind not matched above. It collects the flow that tv.x_2.j builds
                // from first's g into an a0_2 collector built on the seed m2_2.
                if (label != 0) {
                    if (label != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    val flow = tv.x_2.j((first as p7.g1_2).g)
                    val collector = a0_2(seed as m2_2, 22)
                    label = 1
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
        }
    }

    // Starts a suspend call with this lambda as its completion, so its result resumes the state machine.
    private fun runSuspending(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Kind 25 sends TagOrderLoading through sendEvent and then fetches the tag order for the seed
     * id, which may be null. On success it stores the order and TagOrderIdle in one update and
     * emits TagOrderLoaded. On failure it emits TagOrderFailed and then resets the status. A null
     * repository or a null response returns with no reset.
     */
    private fun updateAndEmit(value: Result<Any?>): Any? {
        val viewModel = first as TagOrderViewModel
        val events = viewModel.orderEvents
        val state = viewModel.orderState
        var response: ApiResult<*>? = null
        var failed = false
        when (label) {
            0 -> {
                value.getOrThrow()
                viewModel.sendEvent(TagOrderLoading)
                val repository = viewModel.repository
                if (repository != null) {
                    label = 1
                    // The seed id is passed through unchanged even when it is null.
                    val loaded = runSuspending { repository.getTagOrder(seed as Long?) }
                    if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    response = loaded as ApiResult<*>?
                }
            }
            1 -> response = value.getOrThrow() as ApiResult<*>?
            2 -> {
                value.getOrThrow()
                return Unit
            }
            3 -> {
                value.getOrThrow()
                failed = true
            }
            else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (!failed) {
            if (response is ApiResult.Success) {
                while (true) {
                    val current = state.value
                    // Read inside the loop, so each retry builds its copy from the newest state
                    // and the same order.
                    val order = response.data as TagOrder?
                    if (state.compareAndSet(current, (current as TagOrderUiState).copy(tagOrder = order, status = TagOrderIdle))) break
                }
                label = 2
                return if (runSuspending { events.emit(TagOrderLoaded) } !== COROUTINE_SUSPENDED) Unit else COROUTINE_SUSPENDED
            }
            // As in the other request bodies, any result that is neither Success, Failure nor null
            // throws NoWhenBranchMatchedException.
            if (response !is ApiResult.Failure) {
                if (response == null) return Unit
                throw NoWhenBranchMatchedException()
                return null
            }
            val error = response.error
            val message = error?.message ?: "Unknown error occurred"
            label = 3
            if (runSuspending { events.emit(TagOrderFailed(error, message)) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        // Reached after the failure event is emitted, or on resume at label 3.
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, (current as TagOrderUiState).copy(status = TagOrderIdle))) break
        }
        return Unit
    }

    /**
     * Kind 27 wraps item.c.c in a chain of flow stages, each wrapping the one before it, and
     * collects the outer flow into an ip.l_2 built on the collector in first. Nothing upstream
     * runs until that collect starts at label 1.
     */
    private fun collectFlow(value: Result<Any?>): Any? {
        val item = seed as p7.s0_2
        if (label != 0) {
            if (label != 1) {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            value.getOrThrow()
        } else {
            value.getOrThrow()
            val collector = first as m2_2
            val fromServer = item.c.c as v
            val mapped = tv.c0_2(fromServer, ht.h_2(2, 1, null))
            val cancelled = p7.r_2(mapped, bt.m(7, item, null, false), null)
            val updated = tv.r1(cancelled)
            val storePolicy = tv.p0_2(updated, 1)
            val converted = p7.s_2.d(w_2(storePolicy, bt.m(null, item, 8), null))
            val sink = ip.l_2(collector, 1)
            label = 1
            if (converted.collect(sink, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        return Unit
    }

    /**
     * Shows the password error when the password is empty or Utils.isPdfPasswordValid rejects it.
     * A valid password with a null uri shows a generic failure message. Otherwise the PDF's path
     * is rewritten from doc.pdf to doc_UNENCRYPTED.pdf, that File is passed to Utils.decryptPdf,
     * and the Uri of the returned file is passed to open.
     */
    private fun checkPassword(activity: Activity, pdfUri: MutableState<Uri?>, password: String, open: (Uri) -> Unit) {
        // The path is taken once here for validation and read again below to build the output
        // file.
        val pdfPath = pdfUri.value?.path ?: ""
        if (password.isNotEmpty()) {
            if (Utils.isPdfPasswordValid(pdfPath, password)) {
                if (pdfUri.value != null) {
                    // A non-null uri whose path is null does nothing and shows no message.
                    pdfUri.value?.path?.let { unencryptedPath ->
                        val fileWithoutPass = File(unencryptedPath.replace(".pdf", "_UNENCRYPTED.pdf", false))
                        // The replace is case-sensitive and changes every ".pdf" in the path. For
                        // example, /a/x.pdf becomes /a/x_UNENCRYPTED.pdf.
                        open(Uri.fromFile(Utils.decryptPdf(fileWithoutPass)))
                    }
                } else {
                    // Shown with the same 100L argument as the password errors, with a fixed
                    // Portuguese text instead of a string resource.
                    MessageBar.make(activity, null).show(100L, "Ocorreu um problema :(")
                }
            } else {
                MessageBar.make(activity, null).show(100L, activity.getString(R.string.global_form_password_error_message))
            }
        } else {
            // The empty-password case shows the same string resource as a wrong password, so the
            // user cannot tell the two apart.
            MessageBar.make(activity, null).show(100L, activity.getString(R.string.global_form_password_error_message))
        }
    }

}
