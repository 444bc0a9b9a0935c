// SuspendLambda and SafeContinuation are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import adapters.ResumingCallback
import android.content.Context
import android.content.ContextWrapper
import android.view.View

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.work.impl.workers.ConstraintTrackingWorker

import blocks.ChannelSuspendBlock
import blocks.SuspendBlock
import blocks.ViewSuspendBlock
import bytes.ByteChannel
import bytes.WriterScope
import callbacks.AnimationCallback
import channels.ChannelIterator
import common.ContextLoader
import common.ExecutorTask
import concurrent.FutureAwait
import constraints.WorkConstraintsTracker
import coroutines.Builders
import coroutines.CoroutineDispatcher
import coroutines.CoroutineScope
import coroutines.CoroutineScopes
import coroutines.Dispatchers
import coroutines.GlobalScope
import coroutines.Job
import coroutines.JobKey
import errors.Failures
import flow.CountPredicate
import flow.Flow
import flow.FlowCollector
import flow.FlowOperators
import flow.MutableSharedFlow
import flow.SharingCommand
import flow.SharingModes
import flow.SharingStarted
import helpers.Channels
import helpers.FutureAdapter

import java.io.InputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.SafeContinuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

import loading.IdLoadRequest
import loading.LoadRequest
import loading.LoadResult
import mainloop.MainDispatcherHolder
import media.Player
import media.SnapshotSuspendBlock
import model.WorkSpec
import paging.ChannelFlowBlock
import paging.ErrorState
import paging.FetcherSnapshot
import paging.LoadState
import paging.LoadStateUpdate
import paging.LoadStates
import app.presenter.LoadType
import paging.SimpleProducerScope
import paging.StateHolder
import playback.BasePlayer
import pools.ObjectPool
import scheduling.IoDispatcher
import sharing.AbstractSharedFlow
import sync.Mutex
import sync.MutexImpl
import text.Strings
import utils.WorkForegroundLog
import utils.WorkForegroundUpdater
import work.ForegroundInfo
import work.Logger
import work.Worker
import workers.ConstraintWaits
import workutil.WorkerFutures

/**
 * Suspend lambda shared by several call sites: [a] selects which body runs,
 * [b] is the resume label and [c], [d], [e] and [f] hold the captured values.
 */
class p0_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume label for whichever body [a] selects. A fresh copy starts at 0. Each body stores the
     * next label just before a suspending call, so that invokeSuspend re-enters at the step that
     * follows. A label the selected body never stores takes that body's error branch.
     */
    @JvmField
    var b: Int = 0

    /**
     * Set once by a constructor and never changed afterwards. create passes it on, so every copy
     * runs the same body. Values 0 to 12 have their own branches, and the four-argument
     * ByteChannel constructor stores 13, which reaches the else branches.
     */
    @JvmField
    val a: Int

    /**
     * Besides holding captured values, [e], [f], [c] and [d] are reused as spill slots. Bodies 0,
     * 2, 8, 9 and 10 overwrite them with locals before suspending and read them back on resume, so
     * their meaning depends on both [a] and [b].
     */
    @JvmField
    var e: Any? = null

    @JvmField
    var f: Any? = null

    /**
     * Bodies 4, 11 and 13 read their lambda receiver from this slot, and create writes it there.
     * Body 0 uses the same slot to keep the held mutex across suspension.
     */
    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    /**
     * Builds body 12. The slot layout matches what create and invokeSuspend read for that body: c
     * is the start mode, d is upstream, e is the shared flow and f is the initial value.
     */
    constructor(
        started: SharingStarted?,
        upstream: Flow?,
        shared: MutableSharedFlow?,
        initialValue: Any?,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        a = 12
        c = started
        d = upstream
        e = shared as AbstractSharedFlow?
        f = initialValue
    }

    /**
     * Copies this lambda for a new run. The copy has the same body, the same captured values and
     * the given completion. For bodies 2, 4, 8, 9, 10, 11 and 13 the incoming value is the lambda
     * receiver, and it goes into the slot that body reads as its receiver. Example: body 11 stores
     * the SharingCommand in c, which its branch then switches on. Bodies 0, 1, 3, 5, 6, 7 and 12
     * ignore the value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (a) {
            // The argument order mirrors the mutex constructor, which writes f and e, so the copy
            // sees the same lock and block.
            0 -> p0_2(f as MutexImpl?, e as SuspendLambda? as Function2<Any?, Any?, Any?>?, continuation)
            // The five-argument constructor fills d, e and f from its first three arguments, so
            // the context, request and state land back in their original slots.
            1 -> p0_2(d as Context?, e as LoadRequest?, f as MutableState<*>?, continuation, 1)
            2 -> {
                // The WriterScope receiver goes into d, where body 2 reads it on its first entry.
                val lambda = p0_2(e as ObjectPool?, f as InputStream?, continuation)
                lambda.d = value
                lambda
            }
            // The six-argument constructor writes c, d, e and f in argument order, so the four
            // captured values keep their slots.
            3 -> p0_2(
                c as Player?,
                d as View?,
                e as Function2<Any?, Any?, Any?>?,
                f as Function2<Any?, Any?, Any?>?,
                continuation,
                3
            )
            4 -> {
                val lambda = p0_2(
                    d as SeekableTransitionState<*>?,
                    e as TransitionTarget?,
                    f as Transition<*>?,
                    continuation,
                    4
                )
                // The CoroutineScope receiver is kept in c. Body 4 hands it to its animation
                // callback.
                lambda.c = value
                lambda
            }
            5 -> p0_2(
                c as Worker?,
                d as WorkSpec?,
                e as WorkForegroundUpdater?,
                f as Context?,
                continuation,
                5
            )
            6 -> p0_2(
                c as WorkConstraintsTracker?,
                d as WorkSpec?,
                e as AtomicInteger?,
                f as com.google.common.util.concurrent.d0_2?,
                continuation,
                6
            )
            7 -> p0_2(
                c as ConstraintTrackingWorker?,
                d as Worker?,
                e as WorkConstraintsTracker?,
                f as WorkSpec?,
                continuation,
                7
            )
            // Body 8's SimpleProducerScope receiver goes into d, which invokeSuspend reads as the
            // producer scope.
            8 -> {
                val lambda = p0_2(e as FetcherSnapshot?, continuation, 8)
                lambda.d = value
                lambda
            }
            // Same layout as body 8, but here d receives the FlowCollector that body 9 emits the
            // load-state update to.
            9 -> {
                val lambda = p0_2(e as FetcherSnapshot?, continuation, 9)
                lambda.d = value
                lambda
            }
            10 -> {
                val lambda = p0_2(
                    f as FlowCollector?,
                    d as SuspendLambda? as Function2<Any?, Any?, Any?>?,
                    continuation
                )
                // Body 10 reads its launch scope from e, and keeps the collector in f and the
                // producing lambda in d.
                lambda.e = value
                lambda
            }
            11 -> {
                val lambda = p0_2(
                    d as Flow?,
                    e as AbstractSharedFlow? as MutableSharedFlow?,
                    f,
                    continuation
                )
                // Body 11 switches on the SharingCommand stored in c. d, e and f carry upstream,
                // the shared flow and the initial value.
                lambda.c = value
                lambda
            }
            12 -> p0_2(
                c as SharingStarted?,
                d as Flow?,
                e as AbstractSharedFlow? as MutableSharedFlow?,
                f,
                continuation
            )
            else -> {
                // The ByteChannel constructor sets a to 13. The CoroutineScope receiver is placed
                // in c, where the else branch reads it to find the Job.
                val lambda = p0_2(
                    e as ByteChannel?,
                    d as SuspendLambda? as Function2<Any?, Any?, Any?>?,
                    f as CoroutineDispatcher?,
                    continuation
                )
                lambda.c = value
                lambda
            }
        }
    }

    /**
     * Every branch does the same thing: it casts the first argument to the receiver type that body
     * expects, builds a fresh copy through create, and starts it at label 0 with a dummy success
     * result. Because each call runs on a copy, one instance can be invoked many times. For
     * example, body 12 gives a single body-11 instance to collectLatest.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
        0 -> (create(p1 as CoroutineScope?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        1 -> (create(p1 as CoroutineScope?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        2 -> (create(p1 as WriterScope?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        3 -> (create(p1 as CoroutineScope?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        4 -> (create(p1 as CoroutineScope?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        5 -> (create(p1 as CoroutineScope?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        6 -> (create(p1 as CoroutineScope?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        7 -> (create(p1 as CoroutineScope?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        8 -> (create(p1 as SimpleProducerScope?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        9 -> (create(p1 as FlowCollector?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        10 -> (create(p1 as CoroutineScope?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        11 -> (create(p1 as SharingCommand?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        12 -> (create(p1 as CoroutineScope?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        else -> (create(p1 as CoroutineScope?, p2 as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
    }

    /**
     * State machine for all bodies. The outer switch picks the body by [a], and each body switches
     * on [b]. Returning COROUTINE_SUSPENDED means the caller will call this again later with the
     * outcome of the pending call. On that resume, result.getOrThrow rethrows a failure from the
     * call that suspended.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (a) {
            0 -> {
                val mutex: Mutex
                val action: Any?
                if (b != 0) {
                    if (b != 1) {
                        if (b == 2) {
                            // Label 2: the scoped block has finished. The mutex saved in c is
                            // released whether the block succeeded or failed, and a failure is
                            // rethrown afterwards.
                            val held = c as Mutex
                            try {
                                result.getOrThrow()
                            } catch (t: Throwable) {
                                held.unlock(null)
                                throw t
                            }
                            held.unlock(null)
                            return Unit
                        }
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Label 1: lock suspended and has now been acquired. Mutex and block are
                    // restored from the slots saved at label 0.
                    action = d as SuspendLambda as Function2<Any?, Any?, Any?>
                    mutex = c as Mutex
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The lock and block are saved in c and d before locking, so label 1 can find
                    // them if lock suspends.
                    val lock = f as MutexImpl
                    val block = e as SuspendLambda
                    c = lock
                    d = block
                    b = 1
                    if (lock.lock(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    mutex = lock
                    action = block
                }
                try {
                    // Only the mutex is needed at label 2, so d is cleared once the block has been
                    // wrapped.
                    val scopeBlock = SuspendBlock(action, null, 6)
                    c = mutex
                    d = null
                    b = 2
                    if (CoroutineScopes.coroutineScope(scopeBlock, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (t: Throwable) {
                    // A synchronous throw from coroutineScope still releases the lock before
                    // propagating.
                    mutex.unlock(null)
                    throw t
                }
                // Reached when coroutineScope completed without suspending. When it suspended, the
                // unlock happens at label 2 instead.
                mutex.unlock(null)
                Unit
            }
            1 -> {
                val state: MutableState<Any?>
                val value: Any?
                if (b == 0) {
                    result.getOrThrow()
                    state = f as MutableState<Any?>
                    var context = d as Context
                    val request = e as LoadRequest
                    c = state
                    b = 1
                    // Only IdLoadRequest is handled. Any other request type ends in
                    // noWhenBranchMatched, after b has already been set to 1.
                    if (request !is IdLoadRequest) {
                        Failures.noWhenBranchMatched()
                        return null
                    }
                    // The SafeContinuation wraps the intercepted continuation, and the callback
                    // resumes it. If the result is already there, getOrThrow returns it directly;
                    // otherwise it yields COROUTINE_SUSPENDED and the value arrives later at label
                    // 1.
                    val continuation = SafeContinuation(intercepted())
                    val loader = ContextLoader(context, request.id)
                    val callback = ResumingCallback(continuation, 6)
                    // Walk up the wrapper chain looking for a lifecycle owner.
                    var i = 20
                    // Unwraps ContextWrapper layers for at most 20 steps, stopping early at a
                    // LifecycleOwner or at a context that is not a wrapper. Example: an owner
                    // wrapped twice is reached after two iterations. A chain deeper than 20 ends
                    // with no owner.
                    while (true) {
                        val remaining = i - 1
                        if (i <= 0 || context is LifecycleOwner || context !is ContextWrapper) {
                            break
                        }
                        context = context.baseContext
                        i = remaining
                    }
                    val owner: LifecycleOwner? = if (context is LifecycleOwner) context else null
                    // Without an owner, the load is launched in GlobalScope, so it is not bound to
                    // any lifecycle.
                    val scope: CoroutineScope = if (owner != null) h1.c(owner) else GlobalScope.INSTANCE
                    val defaultDispatcher = Dispatchers.Default
                    // The loader runs on IoDispatcher, and its outcome reaches the continuation
                    // through the callback.
                    Builders.launch(scope, IoDispatcher.INSTANCE, null, SuspendBlock(loader, callback, null, 9), 2)
                    value = continuation.getOrThrow()
                    if (value == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (b != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    state = c as MutableState<Any?>
                    value = result.getOrThrow()
                }
                // Both the direct result and the resumed result end up here. The cast requires the
                // callback to deliver a LoadResult.
                state.value = value as LoadResult
                Unit
            }
            // Body 2 pumps the InputStream into the writer's channel with a pooled buffer. Label 1
            // is the resume after writeFully.
            2 -> {
                val stream = f as InputStream
                val pool = e as ObjectPool
                val buffer: ByteArray
                val writer: WriterScope
                var failure: Throwable? = null
                // On resume, a failure of writeFully is captured instead of thrown, so the buffer
                // and stream are still released below.
                if (b != 0) {
                    if (b != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    buffer = c as ByteArray
                    writer = d as WriterScope
                    try {
                        result.getOrThrow()
                    } catch (t: Throwable) {
                        failure = t
                    }
                } else {
                    result.getOrThrow()
                    writer = d as WriterScope
                    // The buffer is borrowed only on the first entry and is carried across
                    // suspensions in c.
                    buffer = pool.borrow() as ByteArray
                }
                if (failure == null) {
                    try {
                        while (true) {
                            // read returns -1 at end of stream, which ends the loop. A read of 0
                            // bytes skips the write. Example: 512 bytes read means writeFully
                            // sends exactly buffer[0..512).
                            val read = stream.read(buffer, 0, buffer.size)
                            if (read < 0) break
                            if (read != 0) {
                                val channel = writer.channel
                                // The writer and buffer are saved before each write, so that label
                                // 1 can continue the same loop with the same buffer.
                                d = writer
                                c = buffer
                                b = 1
                                if (channel.writeFully(buffer, read, this) == COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                // A failure from reading or writing is passed to the channel through
                // close(failure) instead of being rethrown. If close itself throws, the buffer and
                // stream are still released before that exception propagates.
                if (failure != null) {
                    try {
                        writer.channel.close(failure)
                    } catch (t: Throwable) {
                        pool.recycle(buffer)
                        stream.close()
                        throw t
                    }
                }
                // Both normal completion and a handled failure recycle the buffer and close the
                // stream, then return Unit.
                pool.recycle(buffer)
                stream.close()
                Unit
            }
            // Body 3 attaches a player to a view, using view.tag to remember the current one.
            // Label 1 is the resume after the main-thread block.
            3 -> {
                val release = f as Function2<Any?, Any?, Any?>
                val view = d as View
                val player = c as Player?
                var outcome: Any? = Unit
                if (b != 0) {
                    if (b == 1) {
                        result.getOrThrow()
                    } else {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    // With a player: the previous tag player gets the release callback only when
                    // it is a different player and reports command 27 as available. The new player
                    // is then passed to e and stored in the tag only if it too reports that
                    // command. Otherwise the tag is left unchanged.
                    if (player != null) {
                        val tag = view.tag
                        var previous: Player? = null
                        if (tag is Player) {
                            previous = tag
                        }
                        if (previous != null && previous != player && (previous as BasePlayer).isCommandAvailable(27)) {
                            release.invoke(previous, view)
                        }
                        if ((player as BasePlayer).isCommandAvailable(27)) {
                            (e as Function2<Any?, Any?, Any?>).invoke(player, view)
                            view.tag = player
                        }
                    } else {
                        // With no player, ViewSuspendBlock runs on the main dispatcher with the
                        // view and the release callback.
                        val defaultDispatcher = Dispatchers.Default
                        val mainDispatcher = MainDispatcherHolder.dispatcher
                        val block = ViewSuspendBlock(view, release, null, 6)
                        b = 1
                        if (Builders.withContext(mainDispatcher, block, this) == COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                }
                outcome
            }
            // Body 4 moves a seekable transition to the target. Labels 1 and 2 are the resumes
            // after animateTo and after the manual animation, and both just finish.
            4 -> {
                val target = e as TransitionTarget
                val transitionState = d as SeekableTransitionState<Any?>
                var outcome: Any? = Unit
                if (b != 0) {
                    if (b != 1 && b != 2) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    } else {
                        result.getOrThrow()
                    }
                } else {
                    result.getOrThrow()
                    val scope = c as CoroutineScope?
                    if (transitionState.currentState != target) {
                        val seekable = d as SeekableTransitionState<Any?>
                        b = 1
                        // The suspend block is started inline with this as its completion. If it
                        // finishes without suspending, the body returns Unit at once.
                        if (suspend { seekable.animateTo(target) }
                                .startCoroutineUninterceptedOrReturn(this) != COROUTINE_SUSPENDED
                        ) {
                            return Unit
                        }
                    } else {
                        // The tween length scales with the remaining fraction. Example:
                        // totalDurationNanos 300_000_000 gives 300 ms, and a fraction of 0.5 then
                        // gives tween(150).
                        val totalMillis = (f as Transition<*>).totalDurationNanos / 1000000
                        val fraction = transitionState.fraction
                        val spec: TweenSpec<Float> = tween((transitionState.fraction * totalMillis).toInt())
                        // The callback receives the scope, the state and the target, and gets each
                        // animated value.
                        val callback = AnimationCallback(scope, transitionState, 13, target)
                        b = 2
                        if (suspend {
                                animate(
                                    fraction,
                                    0.0f,
                                    animationSpec = spec,
                                    block = callback as (Float, Float) -> Unit
                                )
                            }.startCoroutineUninterceptedOrReturn(this) != COROUTINE_SUSPENDED
                        ) {
                            return Unit
                        }
                    }
                    outcome = COROUTINE_SUSPENDED
                }
                outcome
            }
            // Body 5 fetches the worker's ForegroundInfo and then applies it. Label 1 resumes with
            // the info, and label 2 with the result of the update future.
            5 -> {
                val workerClassName = (d as WorkSpec).workerClassName
                val worker = c as Worker
                val info: Any?
                if (b != 0) {
                    if (b != 1) {
                        if (b == 2) {
                            return result.getOrThrow()
                        }
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    info = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The worker's future is awaited, and the result becomes info when the await
                    // does not suspend.
                    val future = worker.getForegroundInfoAsync()
                    b = 1
                    info = WorkerFutures.await(future, worker, this)
                    if (info == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val foregroundInfo = info as ForegroundInfo?
                if (foregroundInfo == null) {
                    io.realm.d_2.t(
                        Strings.concat(
                            "Worker was marked important (",
                            workerClassName,
                            ") but did not provide ForegroundInfo"
                        )
                    )
                    return null
                }
                val tag = WorkForegroundLog.TAG
                Logger.get().debug(tag, "Updating notification for $workerClassName")
                val updater = e as WorkForegroundUpdater
                val context = f as Context
                val id: UUID = worker.parameters.id
                // The update is scheduled on the task executor's serial executor and turned into a
                // future. Awaiting that future gives the body's final result.
                val executor = updater.taskExecutor.serialExecutor
                val action = androidx.compose.material.i1(updater, id, foregroundInfo, context, 4)
                val future = FutureAdapter.getFuture(ExecutorTask(5, executor, action))
                b = 2
                val outcome = FutureAwait.await(future, this)
                if (outcome != COROUTINE_SUSPENDED) return outcome
                COROUTINE_SUSPENDED
            }
            // Body 6 waits for a stop reason and publishes it. The AtomicInteger in e receives the
            // reason, and cancel(true) is then called on the object in f.
            6 -> {
                val reason: Any?
                if (b != 0) {
                    if (b != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    reason = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val tracker = c as WorkConstraintsTracker
                    val spec = d as WorkSpec
                    b = 1
                    // Resolves directly, or suspends and resumes at label 1 with the reason.
                    reason = ConstraintWaits.awaitStopReason(tracker, spec, this)
                    if (reason == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // The reason arrives as a boxed number and is narrowed to Int before it is stored.
                val intValue = (reason as Number).toInt()
                (e as AtomicInteger).set(intValue)
                (f as com.google.common.util.concurrent.d0_2).cancel(true)
                Unit
            }
            7 -> {
                // Body 7 returns whatever the delegated call returns. outcome stays
                // COROUTINE_SUSPENDED only when the call suspended, and label 1 later returns the
                // resumed value.
                var outcome: Any? = COROUTINE_SUSPENDED
                if (b != 0) {
                    if (b == 1) {
                        outcome = result.getOrThrow()
                    } else {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    val trackingWorker = c as ConstraintTrackingWorker
                    val worker = d as Worker
                    val tracker = e as WorkConstraintsTracker
                    val spec = f as WorkSpec
                    b = 1
                    val value = ConstraintTrackingWorker.d(trackingWorker, worker, tracker, spec, this)
                    if (value != outcome) {
                        outcome = value
                    }
                }
                outcome
            }
            8 -> {
                val snapshot = e as FetcherSnapshot
                val mutex: Mutex
                val holder: StateHolder
                val producerScope: SimpleProducerScope
                if (b != 0) {
                    if (b == 1) {
                        // Label 1 is never stored by this body, so this state is not reached.
                        val heldHolder = f as MutexImpl as StateHolder
                        if (c as StateHolder? != null) {
                            com.sun.jna.a_2.b()
                            return null
                        }
                        d as SimpleProducerScope
                        result.getOrThrow()
                        try {
                            heldHolder.state.clear(null)
                        } catch (t: Throwable) {
                            throw NullPointerException()
                        }
                        throw NullPointerException()
                    }
                    if (b != 2 && b != 3) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Label 3: the state-holder mutex has been acquired. Mutex, holder and producer
                // scope come back from f, c and d.
                if (b == 3) {
                    mutex = f as MutexImpl
                    holder = c as StateHolder
                    producerScope = d as SimpleProducerScope
                    result.getOrThrow()
                } else {
                    // Label 2: awaitSetup has finished, so only the producer scope needs
                    // restoring.
                    if (b == 2) {
                        producerScope = d as SimpleProducerScope
                        result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        producerScope = d as SimpleProducerScope
                        // The flag is set exactly once. A second collection of the same snapshot
                        // fails with the message below instead of starting again.
                        if (!snapshot.eventFlowCollected.compareAndSet(false, true)) {
                            io.realm.d_2.t("Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call Flow<PagingData<*>>.cachedIn(coroutineScope)?")
                            return null
                        }
                        // Three children are launched in the producer scope. The second and third
                        // both receive the new channel, which connects them.
                        Builders.launch(producerScope, null, null, SuspendBlock(snapshot, producerScope, null, 28), 3)
                        val channel = Channels.create(0, 6, null)
                        Builders.launch(producerScope, null, null, SnapshotSuspendBlock(snapshot, channel, null, 1), 3)
                        Builders.launch(producerScope, null, null, ChannelSuspendBlock(channel, snapshot, null, 24), 3)
                        // Only the producer scope survives the awaitSetup suspension. c and f are
                        // cleared until the lock step refills them.
                        d = producerScope
                        c = null
                        f = null
                        b = 2
                        if (snapshot.awaitSetup(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // After setup, the holder's mutex is locked. Its holder, lock and scope are
                    // saved first so that label 3 can continue.
                    holder = snapshot.stateHolder
                    val lock = holder.mutex
                    d = producerScope
                    c = holder
                    f = lock
                    b = 3
                    if (lock.lock(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    mutex = lock
                }
                // The REFRESH load state is read while the lock is held. The finally block
                // releases the lock even if the lookup throws.
                val refreshState: LoadState = try {
                    holder.state.sourceLoadStates.get(LoadType.REFRESH)
                } finally {
                    mutex.unlock(null)
                }
                // The initial load starts only when REFRESH is not already an error.
                if (refreshState !is ErrorState) {
                    FetcherSnapshot.loadInitial(snapshot, producerScope)
                }
                Unit
            }
            // Body 9 copies the current source load states under the holder's mutex and emits them
            // to the collector. Label 1 is the resume after locking, and label 2 the resume after
            // emit.
            9 -> {
                val collector: FlowCollector
                val mutex: MutexImpl
                val holder: StateHolder
                if (b != 0) {
                    if (b != 1) {
                        if (b == 2) {
                            result.getOrThrow()
                            return Unit
                        }
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    collector = c as FlowCollector
                    mutex = f as MutexImpl
                    holder = d as StateHolder
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    collector = d as FlowCollector
                    holder = (e as FetcherSnapshot).stateHolder
                    mutex = holder.mutex
                    // The holder, mutex and collector are saved before locking, so that label 1
                    // can use them.
                    d = holder
                    f = mutex
                    c = collector
                    b = 1
                    if (mutex.lock(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // The snapshot is taken under the lock and the lock is released in finally. The
                // emit therefore runs without holding it.
                val loadStates: LoadStates = try {
                    holder.state.sourceLoadStates.snapshot()
                } finally {
                    mutex.unlock(null)
                }
                val update = LoadStateUpdate(loadStates, null)
                // Nothing is read after emit, so the slots are cleared. Label 2 only returns Unit.
                d = null
                f = null
                c = null
                b = 2
                if (collector.emit(update, this) != COROUTINE_SUSPENDED) return Unit
                COROUTINE_SUSPENDED
            }
            // Body 10 runs the lambda in d as a producer into a channel, then forwards each
            // received item to the collector in f. Label 1 resumes from hasNext and label 2 from
            // emit.
            10 -> {
                val job: Job
                val iterator: ChannelIterator
                var hasNext: Any?
                if (b == 1) {
                    iterator = c as ChannelIterator
                    job = e as Job
                    hasNext = result.getOrThrow()
                } else {
                    // After a suspended emit (label 2), control falls through to the next hasNext
                    // call.
                    if (b != 0) {
                        if (b != 2) {
                            io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        iterator = c as ChannelIterator
                        job = e as Job
                        result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        // The channel is filled by a child job launched in the receiver scope. The
                        // iterator reads from the same channel.
                        val scope = e as CoroutineScope
                        val channel = Channels.create(0, 6, null)
                        job = Builders.launch(
                            scope,
                            null,
                            null,
                            ChannelFlowBlock(channel, d as SuspendLambda as Function2<Any?, Any?, Any?>, null),
                            3
                        )
                        iterator = ChannelIterator(channel)
                    }
                    e = job
                    c = iterator
                    b = 1
                    hasNext = iterator.hasNext(this)
                    if (hasNext == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // hasNext (label 1) and emit (label 2) alternate. Any suspension leaves the loop
                // and returns COROUTINE_SUSPENDED, and the loop resumes from the label stored.
                do {
                    if (!(hasNext as Boolean)) {
                        // When the channel reports no more items, the producer job is cancelled
                        // and the body ends.
                        job.cancel(null)
                        return Unit
                    }
                    val item = iterator.next()
                    val collector = f as FlowCollector
                    e = job
                    c = iterator
                    b = 2
                    if (collector.emit(item, this) == COROUTINE_SUSPENDED) break
                    e = job
                    c = iterator
                    b = 1
                    hasNext = iterator.hasNext(this)
                } while (hasNext != COROUTINE_SUSPENDED)
                COROUTINE_SUSPENDED
            }
            // Body 11 handles one SharingCommand for the shared flow. Body 12 hands a copy of this
            // body to collectLatest over the distinct commands.
            11 -> {
                val shared = e as AbstractSharedFlow
                if (b != 0) {
                    if (b == 1) {
                        result.getOrThrow()
                        return Unit
                    }
                    io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.getOrThrow()
                    when (c as SharingCommand) {
                        // START collects upstream straight into the shared flow. Label 1 resumes
                        // when that collection ends.
                        SharingCommand.START -> {
                            val upstream = d as Flow
                            b = 1
                            return if (upstream.collect(shared as FlowCollector, this) == COROUTINE_SUSPENDED) {
                                COROUTINE_SUSPENDED
                            } else {
                                Unit
                            }
                        }
                        SharingCommand.STOP -> return Unit
                        // When there is no initial value, the replay cache is cleared. Otherwise
                        // the initial value is emitted again with tryEmit.
                        SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                            val initialValue = f
                            if (initialValue === FlowOperators.NO_VALUE) {
                                (shared as MutableSharedFlow).resetReplayCache()
                                return Unit
                            }
                            (shared as MutableSharedFlow).tryEmit(initialValue)
                            return Unit
                        }
                        else -> Failures.noWhenBranchMatched()
                    }
                }
                null
            }
            // Body 12 starts sharing according to the start mode. EAGERLY uses label 1, LAZILY
            // uses labels 2 then 3, and any other mode uses label 4.
            12 -> {
                val upstream = d as Flow
                val shared = e as AbstractSharedFlow
                if (b != 0) {
                    if (b == 1) {
                        result.getOrThrow()
                        return Unit
                    }
                    if (b != 2) {
                        if (b != 3 && b != 4) {
                            io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        result.getOrThrow()
                        return Unit
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val started = c as SharingStarted
                    // EAGERLY collects upstream into the shared flow at once, without waiting for
                    // subscribers.
                    if (started === SharingModes.EAGERLY) {
                        b = 1
                        if (upstream.collect(shared as FlowCollector, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    if (started !== SharingModes.LAZILY) {
                        // Other modes turn the subscription count into commands and drop repeated
                        // ones. Each command is then handled by a body-11 lambda built with no
                        // completion; that lambda runs only through invoke copies.
                        val commands = FlowOperators.distinctUntilChanged(started.command(shared.subscriptionCount()))
                        val block = p0_2(upstream, shared as MutableSharedFlow, f, null)
                        b = 4
                        if (FlowOperators.collectLatest(commands, block, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    // LAZILY waits for the first subscription count that passes the predicate.
                    // Collection starts only after that.
                    val count = shared.subscriptionCount()
                    val predicate = CountPredicate(2, null)
                    b = 2
                    if (FlowOperators.first(count, predicate, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Reached both after the first call for LAZILY and on resume at label 2. In both
                // cases upstream is then collected, and label 3 finishes.
                b = 3
                if (upstream.collect(shared as FlowCollector, this) != COROUTINE_SUSPENDED) return Unit
                COROUTINE_SUSPENDED
            }
            else -> {
                // Body 13 runs the writer lambda with the channel bound to the scope's Job. Label
                // 1 is the resume after the lambda.
                val dispatcher = f as CoroutineDispatcher?
                val channel = e as ByteChannel
                val failure: Throwable
                if (b != 0) {
                    if (b != 1) {
                        io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Success returns Unit without closing the channel. A failure is kept and
                    // handled below.
                    failure = try {
                        result.getOrThrow()
                        return Unit
                    } catch (t: Throwable) {
                        t
                    }
                } else {
                    result.getOrThrow()
                    val scope = c as CoroutineScope
                    // The scope must carry a Job. Otherwise the non-null assertion throws before
                    // anything is attached.
                    val element: CoroutineContext.Element = scope.coroutineContext.get(JobKey.INSTANCE)!!
                    channel.attachJob(element as Job)
                    val writer = WriterScope(scope, channel)
                    failure = try {
                        val block = d as SuspendLambda
                        b = 1
                        // The lambda receives a WriterScope over the receiver scope and the
                        // channel.
                        return if ((block as Function2<Any?, Any?, Any?>).invoke(writer, this) == COROUTINE_SUSPENDED) {
                            COROUTINE_SUSPENDED
                        } else {
                            Unit
                        }
                    } catch (t: Throwable) {
                        t
                    }
                }
                // With a dispatcher other than Unconfined, the failure is rethrown. With a null or
                // Unconfined dispatcher, it closes the channel instead. Example: a null dispatcher
                // means close(failure) is called and Unit is returned.
                if (dispatcher != Dispatchers.Unconfined && dispatcher != null) {
                    throw failure
                }
                channel.close(failure)
                Unit
            }
        }
    }

    /**
     * Used by create for bodies 3, 5, 6 and 7. It fills c, d, e and f in argument order.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        continuation: Continuation<Any?>?,
        i: Int
    ) : super(2, continuation) {
        a = i
        c = first
        d = second
        e = third
        f = fourth
    }

    /**
     * Used for bodies 1 and 4. It leaves c null; for body 4, create fills c with the receiver
     * afterwards.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        continuation: Continuation<Any?>?,
        i: Int
    ) : super(2, continuation) {
        a = i
        d = first
        e = second
        f = third
    }

    /**
     * Used for bodies 8 and 9. Only the snapshot is captured; the other slots start null and are
     * filled by create or by spills.
     */
    constructor(snapshot: FetcherSnapshot?, continuation: Continuation<Any?>?, i: Int) : super(2, continuation) {
        a = i
        e = snapshot
    }

    /**
     * Builds body 11 with the same d, e and f layout as body 12. This lets body 12 pass its own
     * upstream, shared flow and initial value straight through.
     */
    constructor(
        upstream: Flow?,
        shared: MutableSharedFlow?,
        initialValue: Any?,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        a = 11
        d = upstream
        e = shared as AbstractSharedFlow?
        f = initialValue
    }

    /**
     * Builds body 10. The producing lambda goes into d, and the collector into f.
     */
    constructor(
        collector: FlowCollector?,
        function: Function2<Any?, Any?, Any?>?,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        a = 10
        f = collector
        d = function as SuspendLambda?
    }

    /**
     * Builds body 2. The pool goes into e and the stream into f, and create adds the writer in d.
     */
    constructor(pool: ObjectPool?, stream: InputStream?, continuation: Continuation<Any?>?) : super(2, continuation) {
        a = 2
        e = pool
        f = stream
    }

    /**
     * Builds the else body. The channel goes into e, the writer lambda into d and the dispatcher
     * into f.
     */
    constructor(
        channel: ByteChannel?,
        function: Function2<Any?, Any?, Any?>?,
        dispatcher: CoroutineDispatcher?,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        a = 13
        e = channel
        d = function as SuspendLambda?
        f = dispatcher
    }

    /**
     * Builds body 0. The mutex goes into f and the block into e, until invokeSuspend moves them
     * into c and d.
     */
    constructor(
        mutex: MutexImpl?,
        function: Function2<Any?, Any?, Any?>?,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        a = 0
        f = mutex
        e = function as SuspendLambda?
    }
}
