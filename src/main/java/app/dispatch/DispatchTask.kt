/*
 * Runs one of many unrelated small jobs, picked by an integer code, so that a single Runnable type
 * can be handed to executors, handlers and future listeners. The run method switches on index and
 * casts first, second and third to the types that branch expects. A caller that pairs an index
 * with the wrong argument types gets a ClassCastException only when the task runs, not when it is
 * built. Two branches work together: branch 10 starts a worker and registers a new task with code
 * 9 as the listener on that worker's future. Branch 9 then tidies up after the worker finishes.
 */
package app.dispatch

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import androidx.camera.view.PreviewView
import androidx.compose.material.i1
import androidx.fragment.app.k2_2
import androidx.fragment.app.y1_2
import androidx.lifecycle.k0_2
import androidx.work.impl.WorkDatabase

import atd.d.BuildConfig

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.utils.IndexedLambda
import br.com.dormerix.zonaazul.utils.UiUtils

import com.google.firebase.perf.session.SessionManager
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.a.I

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

import activity.base.VerificationScreen
import activity.base.VerifyRequest

import analytics.AnalyticsHolder

import app.core4.FontProviderLookup
import app.core4.InitCallback
import app.core4.ReadTransaction
import app.core4.RequestConverter
import app.core4.TaggedLog

import app.logging.FutureLauncher
import app.logging.Logger
import app.otp.NamePropertyRef
import app.util.ValueHolder

import audio.ReleaseSignal
import audiosink.AudioSinkShared

import booking.compose.BundleUtils

import org.greenrobot.eventbus.EventBus

import camera.LensSelector
import camera.PreviewBuilder
import camera.SurfaceRequestState
import camerafuture.PendingResult
import cameraprovider.EmptyResult

import capture.CaptureRequestListener
import capture.CaptureRequestTracker

import collect.CancellationSuccessContent
import collect.ItemKeyFactory

import configdata.ConfigSnapshot

import coroutines.CoroutineLauncher

import crash.CrashCore
import crashmeta.EventMeta

import emoji.EmojiLoader
import emoji.FontLoader
import emoji.FontLoaderState
import emoji.LoadCallback

import entries.EntryProcessor

import eventlog.EventLogger
import eventlog.EventLoggerImpl

import events.InsetsItems

import futures.FutureHandle
import futures.ResultCompleter

import gating.EntryTarget
import gating.GatedAction

import inject.ObjectProvider

import mediacore.TimelinePeriod

import perfsession.SessionContext

import personalize.PersonalizationTracker

import playback.AnalyticsForwarder
import playback.PlayerBase
import playback.RetrieveMessageClickListener

import relay.ObservedEntry
import relay.ResultRelay

import runnables.IndexedRunnable

import shared.Coordinator

import source.LoadEventData
import source.MediaItemId

import tasks.TaskResultSource

import textcore.LoggingContext

import toggles.ToggleState

import video.SurfaceBinder

import work.BookingAvailabilityItemAction
import work.WorkCompletionListener
import work.WorkProcessor
import work.WorkRunCoroutine
import work.WorkService
import work.WorkSpecLookup
import work.WorkToken

import workdata.WorkSpecEntry

import workutils.WorkCanceller

/**
 * Runnable that performs one of several small tasks, chosen by [index], on the three objects it was given.
 */
class DispatchTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val index: Int,
    @JvmField val third: Any?
) : Runnable {

    /**
     * Secondary constructor for the non-fatal crash path. It fixes the code at 22 and fills the
     * third slot with an empty map, although branch 22 ignores third and uses its own empty map.
     */
    constructor(core: CrashCore, throwable: Throwable) : this(core, throwable, 22, Collections.EMPTY_MAP)

    /**
     * Handles code 16. It finds a font request for the loader's context, gives the loader state
     * the thread pool, and starts an asynchronous load whose callback reports to the listener.
     */
    private fun initializeInternal() {
        val emojiCompat = first as EmojiLoader
        val onInitializedListener = second as InitCallback
        val threadPoolExecutor = third as ThreadPoolExecutor
        try {
            // A missing provider is turned into an exception, so it reaches the same catch block
            // as any other failure.
            val fontRequest = FontProviderLookup.find(emojiCompat.context)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            // The request's b field is used both as the state holding the lock and executor and as
            // the loader that is started.
            val loaderState = fontRequest.b as FontLoaderState
            // The executor is assigned under the state's own lock, so code that reads it under
            // that lock sees the pool before the load begins.
            synchronized(loaderState.lock) {
                loaderState.executor = threadPoolExecutor
            }
            (fontRequest.b as FontLoader).load(LoadCallback(onInitializedListener, threadPoolExecutor))
        } catch (t: Throwable) {
            // On any failure the listener hears about it once here. The pool is then shut down,
            // because no load will use it.
            onInitializedListener.onFailure(t)
            threadPoolExecutor.shutdown()
        }
    }

    /**
     * Handles code 17. It releases an audio track off the main path, then signals completion and
     * updates the shared pending-release count.
     */
    private fun releaseAudioTrack() {
        val audioTrack = first as AudioTrack
        val handler = second as Handler
        val releaseSignal = third as ReleaseSignal
        // Flush and release sit in try so the finally block still signals and updates the count
        // even if either call throws.
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            // Posting to a handler whose looper thread has died would never run, so the signal is
            // posted only while that thread is alive.
            if (handler.looper.thread.isAlive) {
                handler.post(IndexedRunnable(releaseSignal, 11))
            }
            // Shut the shared release executor down once no release is pending.
            synchronized(AudioSinkShared.releaseLock) {
                // The counter is decremented before the comparison. With two pending releases, the
                // first call leaves 1 and does nothing. The second leaves 0 and shuts the executor
                // down.
                if (--AudioSinkShared.pendingReleases == 0) {
                    val executor = AudioSinkShared.releaseExecutor
                    executor.shutdown()
                    // Clearing the field means a later release must set up a fresh executor rather
                    // than reuse the one that was shut down.
                    AudioSinkShared.releaseExecutor = null
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch reads its arguments positionally. Any code other than 0 through 28 falls to
        // the else branch at the end.
        when (index) {
            // Code 0 hands a new surface request to a SurfaceView-based preview's callback, after
            // clearing the callback's earlier state with reset.
            0 -> {
                val preview = first as SurfaceViewPreview
                val request = second as SurfaceRequestState
                val releaseListener = third as SurfaceReleaseListener
                val callback = preview.requestCallback
                callback.reset()
                // If the view is already detached, the request is marked unused and its surface
                // future completes with null, so the requester is not left waiting.
                if (callback.detached) {
                    callback.detached = false
                    request.markUnused()
                    request.surfaceFuture.set(null)
                } else {
                    // Otherwise the request, release listener and target size are stored first,
                    // because tryToComplete and later surface callbacks read them from the
                    // callback.
                    callback.request = request
                    callback.releaseListener = releaseListener
                    val resolution = request.resolution
                    callback.targetSize = resolution
                    callback.surfaceProvided = false
                    // If no surface of the right size exists yet, the holder is given a fixed
                    // size, for example 1920 by 1080. The completion then happens when the new
                    // surface arrives.
                    if (!callback.tryToComplete()) {
                        TaggedLog.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        callback.owner.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }
            }
            // Code 1 ends the container's view transition for the view, then passes the animation
            // info to a call on that same object's fields.
            1 -> {
                val container = first as ViewGroup
                val view = second as View
                val animationInfo = third as androidx.fragment.app.f_2
                container.endViewTransition(view)
                animationInfo.c.a.c(animationInfo)
            }
            // Code 2 passes fields of the two states and two fields of the transition info to
            // y1_2.a, unchanged.
            2 -> {
                val firstState = first as k2_2
                val secondState = second as k2_2
                val transitionInfo = third as androidx.fragment.app.p_2
                y1_2.a(firstState.c, secondState.c, transitionInfo.o, transitionInfo.n)
            }
            // Code 3 forwards its three arguments, cast as shown, to BuildConfig.b.
            3 -> BuildConfig.b(first as BuildConfig, second as String, third as WeakReference<*>)
            // Code 4 logs a personalization assignment for one config key, at most once for each
            // distinct choice id.
            4 -> {
                val tracker = first as PersonalizationTracker
                val configKey = second as String
                val snapshot = third as ConfigSnapshot
                val state = tracker.state
                // If the provider yields no event logger, the branch exits before touching the
                // snapshot or the shared map.
                val analyticsConnector = (state.primary as ObjectProvider).get() as EventLogger?
                if (analyticsConnector == null) {
                    return
                }

                val metadata = snapshot.personalizationMetadata
                // Empty metadata or empty values mean there is nothing to report, so the branch
                // stops.
                if (metadata.length() < 1 || snapshot.values.length() < 1) return

                val jSONObject = metadata.optJSONObject(configKey) ?: return
                // optString returns an empty string when choiceId is missing, and the next check
                // treats that as nothing to log.
                val string = jSONObject.optString("choiceId")
                if (string.isEmpty()) return
                // The check and the put sit in one synchronized block on the shared map. A
                // repeated key and choice pair exits here, so two threads cannot both log the same
                // assignment.
                synchronized(state.secondary as Map<*, *>) {
                    if (string == (state.secondary as Map<*, *>).get(configKey)) {
                        return
                    }
                    (state.secondary as MutableMap<Any?, Any?>).put(configKey, string)
                }

                val bundle = BundleUtils.of("arm_key", configKey)
                bundle.putString("arm_value", snapshot.values.optString(configKey))
                bundle.putString("personalization_id", jSONObject.optString("personalizationId"))
                // The arm index falls back to -1 when the metadata does not carry one.
                bundle.putInt("arm_index", jSONObject.optInt("armIndex", -1))
                bundle.putString("group", jSONObject.optString("group"))
                val eventLogger = analyticsConnector as EventLoggerImpl
                eventLogger.logEvent("fp", "personalization_assignment", bundle)
                // A second, separate event carries only the choice id.
                val bundle2 = Bundle()
                bundle2.putString("_fpid", string)
                eventLogger.logEvent("fp", "_fpc", bundle2)
            }
            // Code 5 runs when a tracked capture request finishes. It logs and drops that future
            // from the tracker's pending list, matching by equals.
            5 -> {
                val tracker = first as CaptureRequestTracker
                val listener = second as CaptureRequestListener
                val future = third as com.google.common.util.concurrent.d0_2
                Log.d("RequestMonitor", "RequestListener $listener done $tracker")
                (tracker.pendingFutures as MutableList<Any?>).remove(future)
            }
            // Codes 6 and 7 run a block only if the shared cancelled flag is still false. If it is
            // already set, the completer is left untouched.
            6 -> {
                val cancelled = first as AtomicBoolean
                val completer = second as ResultCompleter
                val block = third as i1

                if (!cancelled.get()) {
                    try {
                        block.invoke()
                        // Code 6 ignores the block's return value and completes with null. Any
                        // throwable completes the future exceptionally.
                        completer.set(null)
                    } catch (t: Throwable) {
                        completer.setException(t)
                    }
                }
            }
            7 -> {
                val cancelled = first as AtomicBoolean
                val completer = second as ResultCompleter
                val block = third as Function0<*>

                if (!cancelled.get()) {
                    try {
                        // Code 7 completes with whatever the block returns, so callers receive its
                        // value.
                        completer.set(block.invoke())
                    } catch (t: Throwable) {
                        completer.setException(t)
                    }
                }
            }
            // Code 8 lets the service handle the intent. The finally block sets the task's result
            // to null even if handling throws, so waiters are always released.
            8 -> {
                val service = first as com.google.firebase.messaging.e_2
                val intent = second as Intent
                val taskSource = third as TaskResultSource
                try {
                    service.handleIntent(intent)
                } finally {
                    taskSource.setResult(null)
                }
            }
            // Code 9 is the completion listener that branch 10 attaches to a worker's future.
            9 -> {
                val processor = first as WorkProcessor
                val handle = second as FutureHandle
                val worker = third as BookingAvailabilityItemAction

                // The reschedule flag starts as true and stays true if get is interrupted or the
                // future failed. It becomes false only when the future yields false.
                var result = true
                try {
                    result = handle.future.get() as Boolean
                } catch (e: InterruptedException) {
                    // Rescheduling stays the default when the result is unavailable.
                } catch (e: ExecutionException) {
                }

                // Under the processor lock, which branch 10 also holds while it registers the
                // worker.
                synchronized(processor.lock) {
                    val generationalId = RequestConverter.convert(worker.workSpec)
                    val id = generationalId.workSpecId
                    // The entry is removed only if the map still holds this exact worker instance.
                    // A newer worker registered under the same id is left in place.
                    if (processor.findWorker(id) === worker) {
                        processor.removeWorker(id)
                    }
                    Logger.get().debug(
                        WorkProcessor.TAG,
                        "${WorkProcessor::class.java.simpleName} $id executed; reschedule = $result"
                    )
                    // Every registered listener is told the generational id and the reschedule
                    // flag, still inside the lock.
                    for (listener in processor.executionListeners) {
                        (listener as WorkCompletionListener).onExecuted(generationalId, result)
                    }
                }
            }
            // Code 10 starts processing a work token unless it is a duplicate or its generation no
            // longer matches.
            10 -> {
                val holder = first as PairHolder
                val token = second as WorkToken

                val processorOriginal = holder.primary as WorkProcessor
                val workSpecId = token.id
                val id = workSpecId.workSpecId
                // The list is passed into the database lookup and later handed to the Coordinator.
                val arrayList = ArrayList<String>()

                val workSpec = processorOriginal.database.n(
                    WorkSpecLookup(processorOriginal, arrayList, 0, id)
                ) as WorkSpecEntry?
                if (workSpec == null) {
                    Logger.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id $workSpecId")
                    processorOriginal.taskDispatcher.dispatchTask.execute(StateMachineHost(19, processorOriginal, workSpecId))
                    return
                }

                synchronized(processorOriginal.lock) {
                    var containsKey = false
                    // The inner block takes the same lock again, which is allowed because JVM
                    // monitors are reentrant.
                    synchronized(processorOriginal.lock) {
                        if (processorOriginal.findWorker(id) != null) {
                            containsKey = true
                        }
                    }
                    if (containsKey) {
                        val setOfEnqueuedWorkIds = processorOriginal.tokensByWorkId.get(id) as MutableSet<WorkToken>
                        // A worker is already running for this id. A token of the same generation
                        // joins its set, while a differing generation is handed to code 19. Either
                        // way, no second worker starts.
                        if (setOfEnqueuedWorkIds.iterator().next().id.generation == workSpecId.generation) {
                            setOfEnqueuedWorkIds.add(token)
                            Logger.get().debug(WorkProcessor.TAG, "Work $workSpecId is already enqueued for processing")
                        } else {
                            processorOriginal.taskDispatcher.dispatchTask.execute(StateMachineHost(19, processorOriginal, workSpecId))
                        }
                        return
                    }

                    // If the stored spec's generation differs from the token's, for example 3
                    // against 2, the token is stale and is passed to code 19 instead of running.
                    if (workSpec.generation != workSpecId.generation) {
                        processorOriginal.taskDispatcher.dispatchTask.execute(StateMachineHost(19, processorOriginal, workSpecId))
                        return
                    }

                    val coordinator = Coordinator(
                        processorOriginal.context,
                        processorOriginal.configuration,
                        processorOriginal.taskDispatcher,
                        processorOriginal,
                        processorOriginal.database,
                        workSpec,
                        arrayList
                    )
                    val worker = BookingAvailabilityItemAction(coordinator)
                    // The worker's coroutine runs on the dispatcher's context, combined with a
                    // fresh job from CoroutineLauncher.newJob.
                    val deferred = FutureLauncher.launch(
                        worker.taskDispatcher.dispatcher.plus(CoroutineLauncher.newJob()),
                        WorkRunCoroutine(worker, null, 1)
                    )

                    // The listener is added before the worker is stored in the map. This is still
                    // safe, because branch 9 compares and removes only under the same lock, so the
                    // entry exists before that check runs.
                    deferred.future.addListener(
                        DispatchTask(processorOriginal, deferred, 9, worker),
                        processorOriginal.taskDispatcher.dispatchTask
                    )
                    processorOriginal.runningWorkers.put(id, worker)

                    // A fresh token set starts with just this token, and later same-generation
                    // tokens are added to it by the branch above.
                    val workSpecIds = HashSet<WorkToken>()
                    workSpecIds.add(token)
                    processorOriginal.tokensByWorkId.put(id, workSpecIds)
                }

                // Logged after the lock is released. The early-return paths above skip this line.
                Logger.get().debug(WorkProcessor.TAG, "${WorkProcessor::class.java.simpleName}: processing $workSpecId")
            }
            // Code 11 forwards the binder, surface view and runner to SurfaceBinder.bind,
            // unchanged.
            11 -> SurfaceBinder.bind(first as SurfaceBinder, second as SurfaceView, third as TaskRunner)
            // Code 12 forwards the application, config and third argument to I.a, unchanged.
            12 -> I.a(first as Application, second as ClarityConfig, third as com.microsoft.clarity.k.d_2)
            // Code 13 refreshes the player analytics' queue state from a new item list.
            13 -> {
                val forwarder = first as AnalyticsForwarder
                val source = second as CancellationSuccessContent
                val selected = third as MediaItemId?

                val analytics = forwarder.analytics
                val listOf = source.toList()
                val currentMediaState = analytics.queueTracker
                val trackInfoSelector = analytics.player

                // The queue is replaced with a copy, so later changes to the source list do not
                // reach the tracker.
                currentMediaState.queue = ItemKeyFactory.copyOf(listOf)

                if (!listOf.isEmpty()) {
                    currentMediaState.firstId = listOf.get(0) as MediaItemId
                    // When the list is non-empty, selected must be non-null, or the non-null
                    // assertion throws.
                    currentMediaState.targetId = selected!!
                }

                // The current id is computed only when none is set yet, using the player, queue,
                // first id and period. An existing value is kept.
                if (currentMediaState.currentId == null) {
                    currentMediaState.currentId = LoggingContext.findCurrent(
                        trackInfoSelector,
                        currentMediaState.queue as ItemKeyFactory?,
                        currentMediaState.firstId as MediaItemId?,
                        currentMediaState.period as TimelinePeriod?
                    )
                }

                // Timelines are always refreshed from the player's current timeline, even when the
                // list was empty.
                currentMediaState.updateTimelines((trackInfoSelector as PlayerBase).timeline())
            }
            // Code 14 forwards a load event to the owner's analytics listener, with the pair
            // supplying the index and the media id.
            14 -> {
                val forwarder = first as RetrieveMessageClickListener
                val pair = second as Pair<*, *>
                val loadData = third as LoadEventData
                (forwarder.owner.analyticsListener as AnalyticsHolder)
                    .dispatchEvent(pair.first as Int?, pair.second as MediaItemId?, loadData)
            }
            // Code 15 forwards the two functions and the callback to b0_2.b, unchanged.
            15 -> com.microsoft.clarity.g.b0_2.b(first as Function0<*>, second as Function1<*, *>, third as Function0<*>)
            // Code 16 delegates to initializeInternal.
            16 -> initializeInternal()
            // Code 17 delegates to releaseAudioTrack.
            17 -> releaseAudioTrack()
            // Code 18 runs after a pre-checkout request. A present result is stored and its web
            // payment opened; a null result triggers a new request for the quote.
            18 -> {
                val preCheckout = first as InsurerPreCheckout?
                val activity = second as InsurerQuoteActivity
                val quote = third as InsuranceQuote?

                if (preCheckout != null) {
                    activity.preCheckout.value = preCheckout
                    activity.openWebPayment(preCheckout.webPaymentInfo)
                } else {
                    activity.requestPreCheckout(quote, null)
                }
            }
            // Code 19 delivers a relayed result. A non-null error takes priority, and the results
            // list is delivered, possibly as null, only when there is no error.
            19 -> {
                val error = first as Throwable?
                val relay = second as ResultRelay
                val results = third as List<*>?

                if (error != null) {
                    relay.callback.onError(error)
                } else {
                    relay.callback.onResult(results)
                }
            }
            // Code 20 attaches the observer to the first entry whose key matches. No match does
            // nothing.
            20 -> {
                val entries = first as ArrayList<*>
                val observer = second as k0_2
                val key = third as String

                // An IllegalArgumentException raised while attaching the observer is caught and
                // ignored.
                try {
                    val foundGroup = entries.find { (it as ObservedEntry).key() == key } as ObservedEntry?
                    foundGroup?.observable()?.i(observer)
                } catch (iae: IllegalArgumentException) {
                }
            }
            // Code 21 reads the work spec ids for a tag inside a database read transaction, then
            // cancels each id through the work service. An empty list cancels nothing.
            21 -> {
                val database = first as WorkDatabase
                val tag = second as String
                val workService = third as WorkService

                val queries = database.w()
                val workSpecIds = ReadTransaction.perform(queries.database, true, false, IndexedLambda(tag, 12)) as List<String>
                for (workSpecId in workSpecIds) {
                    WorkCanceller.cancel(workService, workSpecId)
                }
            }
            // Code 22 records a throwable as a non-fatal event for the current crash session.
            22 -> {
                val core = first as CrashCore
                val throwable = second as Throwable
                val customKeys = Collections.EMPTY_MAP

                val controller = core.controller
                val exceptionThread = Thread.currentThread()
                val timestamp = System.currentTimeMillis()
                val handler = controller.uncaughtHandler
                // Nothing is written while the uncaught-exception handler reports that it is
                // handling an exception. With no handler present, the write proceeds.
                if (handler == null || !(handler.handlingException as AtomicBoolean).get()) {
                    // The event meta takes whole seconds: 5999 ms becomes 5.
                    val msTimeStamp = timestamp / 1000L
                    val session = controller.currentSessionId()
                    // Without an open session the event is dropped with a warning rather than
                    // persisted.
                    if (session == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val eventMeta = EventMeta(session, msTimeStamp, customKeys)
                        val coordinator = controller.coordinator
                        val message = "Persisting non-fatal event for session $session"
                        // Level 2 is Log.VERBOSE, so the message is built but only logged when
                        // verbose logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        coordinator.persistEvent(throwable, exceptionThread, "error", eventMeta, false)
                    }
                }
            }
            // Code 23 binds a camera preview and image capture for the request's lifecycle.
            23 -> {
                val providerFuture = first as PendingResult
                val request = second as VerifyRequest
                val previewView = third as PreviewView?

                val provider = providerFuture.get() as EmptyResult
                val builder = PreviewBuilder(1).build()
                // A null preview view leaves the preview with no surface supplier.
                val surfaceProvider = if (previewView != null) previewView.surfaceProvider else null
                builder.setSurfaceSupplier(surfaceProvider)
                request.imageCapture = ValueHolder(20).buildImageCaptureConfig()

                // The comparison with true treats a null frontCamera as false, so the back lens is
                // used.
                val cameraSelector = if (request.frontCamera == true) {
                    LensSelector.FRONT
                } else {
                    LensSelector.BACK
                }

                try {
                    // Existing use cases are unbound first, so the new preview and capture replace
                    // them. Binding failures are only logged.
                    provider.registry.unbindAll()
                    provider.bind(request, cameraSelector, builder, request.imageCapture)
                } catch (e: Exception) {
                    Log.e("[BaseCamera]", "Use case binding failed", e)
                }
            }
            // Code 24 calls the screen's verify with the given number and text, passing true and
            // false as the fixed flags.
            24 -> {
                val screen = first as VerificationScreen
                screen.viewModel.verify(true, second as Long?, third as String?, false)
            }
            // Code 25 either prompts for fingerprint setup or stores the credential and posts a
            // login event.
            25 -> {
                val accountUserActivity = first as AccountUserActivity
                val aUserId = second as String
                val aParams = third as String?

                if (!(accountUserActivity.fingerprintEnabled.value as Boolean)) {
                    // When fingerprint is off, the prompt is keyed per user, so each user id gets
                    // its own credential key.
                    UiUtils.promptFingerprint(accountUserActivity, null, "KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_$aUserId")
                } else {
                    accountUserActivity.credentialManager().store(aUserId, NamePropertyRef.nameRef)
                    accountUserActivity.showProgress()
                    val socialProvider = accountUserActivity.user?.socialProvider
                    val token = accountUserActivity.user?.token
                    val email = accountUserActivity.user?.email
                    val document = accountUserActivity.user?.document
                    // The event is kept on the activity as well as posted. Any user field is null
                    // when the activity has no user.
                    accountUserActivity.pendingEvent = InsetsItems(socialProvider, token, email, document, aParams, null, null, null)
                    EventBus.getDefault().post(accountUserActivity.pendingEvent)
                }
            }
            // Codes 26 and 28 run exactly one of two runnables, chosen by the flag's value at the
            // moment the task runs.
            26 -> {
                val gate = first as GatedAction
                val whenEnabled = second as Runnable
                val otherwise = third as Runnable
                if (gate.enabled) {
                    whenEnabled.run()
                } else {
                    otherwise.run()
                }
            }
            // Code 27 passes the target and map entry to the processor, unchanged.
            27 -> (first as EntryProcessor).process(second as EntryTarget, third as Map.Entry<*, *>)
            28 -> {
                val toggle = first as ToggleState
                val whenActive = second as Runnable
                val otherwise = third as Runnable
                if (toggle.active) {
                    whenActive.run()
                } else {
                    otherwise.run()
                }
            }
            else -> SessionManager.b(first as SessionManager, second as Context, third as SessionContext)
        }
    }
}
