/*
 * Bundles many unrelated helpers into one class: the constructor that is called sets a kind tag
 * and decides what the five untyped slots, first to fifth, hold. Each method casts those slots
 * back to the types its own constructor stored. A method used on an instance built by another
 * constructor therefore meets a failing cast or a null slot. The roles are a lazy ViewModel
 * lookup, provider-backed object factories, timed-text cue lookup, navigation deep-link task
 * stacks, account-manager bookkeeping, map bubble icons, a circular reveal overlay, dual-camera
 * output linking, container fetching across ordered sources, keyed state flows and a persisted
 * string queue. The slots are public mutable fields, so some methods also read values that callers
 * assign after construction.
 */
package androidx.lifecycle

import accounts.AddAccountCallback
import android.accounts.Account
import android.accounts.AccountAuthenticatorActivity
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.viewmodel.CreationExtras
import activity.base.BaseActivity4
import activity.base.ClusterMapActivity
import app.AppConfig
import arrays.ArraySearch
import backends.DependencyFactory
import blocks.CollectBlock
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.PackageUtils
import br.com.dormerix.zonaazul.utils.SessionUtils
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import bubbles.BubbleDrawable
import base.BaseAuthActivity
import buffers.SmallBuffer
import org.greenrobot.eventbus.EventBus
import androidx.camera.core.Logger as CameraLog
import cameracore.LinkCallback
import androidx.camera.core.impl.utils.executor.CameraXExecutors as MainExecutors
import androidx.camera.core.impl.utils.Threads as MainThreadChecks
import androidx.core.util.Preconditions as StateChecks
import captions.CueTimeline
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.internal.l
import com.google.maps.android.ui.RotationLayout
import components.FetcherFactory
import containers.CachedContainer
import containers.ContainerRequest
import containers.ContainerCallback
import containers.ContainerLog
import containers.ContainerResult
import containers.ContainerStorage
import containers.FetchCallback
import containers.FetchTask
import containers.PreviewManager
import cues.TextCue
import cues.TextCueBuilder
import di.FixedInstance
import di.ObjectFactory
import app.di.ScopedProvider
import errors.ErrorBuilder
import app.events.SessionEndedEvent
import errors.Failures
import feed.FeedCache
import feed.FeedLoader
import feed.FeedProcessor
import feed.FeedRepository
import fetching.FetchOptions
import flows.BlockFlow
import flows.Channels
import flows.ReceivingFlow
import tv.i_2 as Upstream
import com.google.common.util.concurrent.Futures as FutureChains
import futures.FutureListener
import app.util.ValueHolder
import app.flow.MultiStepCoroutine
import app.logging.ValueMapper
import app.tag.ActionHandler
import app.ui.ScreenTransitionAction
import imaging.ColorRange
import imaging.OutputSpec
import javax.inject.Provider as ValueProvider
import logging.LogHelpers
import mapping.Mapper
import media.MediaLoader
import modules.ModuleBundle
import navcontext.NavigationContext
import navigation.Destination
import navigation.DestinationEntry
import navigation.DestinationNames
import navigation.NavigationGraph
import navigation.NavigationHost
import network.ApiClient
import outputs.DualOutputConfig
import kotlinx.coroutines.channels.BufferOverflow as OverflowPolicy
import polling.PollController
import polling.PollScheduler
import polling.PollSource
import polling.PollWatcher
import processing.DualProcessor
import processing.LinkTask
import processing.OutputEdge
import producers.FlowBlock
import registry.RegistryBuilder
import remote.RemoteSource
import reporting.CrashReporter
import reveal.RevealCircle
import reveal.RevealView
import routing.AppRouter
import runnables.StorageTask
import scheduling.TaskScheduler
import kotlinx.coroutines.CoroutineScope as TaskScope
import services.AppService
import settings.AppSettings
import shapes.ShapeDefaults
import storage.EventStorage
import strings.StringConcat
import support.RevealGeometry
import app.core5.UserSession
import surfaces.CameraHandle
import surfaces.OutputConfig
import surfaces.SurfaceHandle
import tasks.Launcher
import kotlinx.coroutines.CoroutineStart as StartMode
import com.google.android.gms.common.util.DefaultClock
import timedtext.RemovedSpan
import timedtext.TimedTextNode
import timedtext.TimedTextRegion
import transport.Backends
import com.google.common.base.Preconditions as Arguments
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

/** Holds up to five values whose meaning depends on [kind]. */
class i1 : Lazy<Any?>, ObjectFactory<Any?>, DependencyFactory<Any?>, CueTimeline {

    /**
     * Tag fixed by the constructor. Only get() branches on it: 3 builds a FeedRepository, 7 builds
     * a PollController, and every other value builds a TaskScheduler. The other methods rely on
     * the caller picking the matching constructor.
     */
    @JvmField
    val kind: Int

    /**
     * Role-dependent: a context, a provider, a timed-text root, the state map, preferences, a
     * ViewModel class reference, a camera processor or the reveal view, depending on the
     * constructor.
     */
    @JvmField
    var first: Any? = null

    /**
     * Role-dependent second slot. It holds, for example, the NavigationContext, the
     * ContainerStorage, the sorted event-time array, the preferences key or the bubble container.
     */
    @JvmField
    var second: Any? = null

    /**
     * Role-dependent third slot. It holds, for example, the launch intent, the AccountManager, the
     * unmodifiable style map, the overlay Paint or the RotationLayout.
     */
    @JvmField
    var third: Any? = null

    /**
     * Role-dependent fourth slot. It holds, for example, the navigation graph, the container
     * cache, the queue, the bubble TextView, the current RevealCircle or the ValueHolder of the
     * calling activity.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Role-dependent fifth slot. It holds, for example, the deep-link entry list, the
     * per-container FetchTask map, the cached ViewModel or the drawable centred on the reveal
     * circle.
     */
    @JvmField
    var fifth: Any? = null

    /**
     * Navigation role (kind 6). It prepares the context, a NavigationContext, a relaunch intent,
     * the host's graph and an empty list of DestinationEntry. createTaskStackBuilder,
     * findDestination and verifyAllDestinations read these.
     */
    constructor(host: NavigationHost) {
        kind = 6
        val context = host.context
        first = context
        second = NavigationContext(context)
        // Builds a sequence from the context, maps it and filters it. The first surviving element
        // is taken as the activity that owns the host, or null when none survives.
        val activity = generateSequence(context, ValueMapper(17))
            .map(ValueMapper(18))
            .filterNot(ScreenTransitionAction(6) as (Any?) -> Boolean)
            .firstOrNull() as Activity?
        val intent: Intent
        // With an activity found, the intent targets that activity's class. Otherwise it falls
        // back to the package's launch intent, or to a bare Intent when the package manager
        // returns none.
        if (activity != null) {
            intent = Intent(context, activity.javaClass)
        } else {
            intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        }
        // These flags make the deep link start a new task and clear any existing task, so the
        // built stack replaces what the user had open.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        third = intent
        // Starts empty. createTaskStackBuilder refuses to build until entries have been added to
        // this list.
        fifth = ArrayList<Any?>()
        // The graph is read last. If it is null, createTaskStackBuilder stops with its setGraph
        // message.
        fourth = host.controller.graph()
    }

    /**
     * Provider role for get(). The kind passed here picks what get() assembles. For kinds 3 and 7,
     * get() expects first to be a FixedInstance and fourth or fifth to be a ScopedProvider, so
     * those objects must be passed in these positions.
     */
    constructor(
        firstProvider: ValueProvider<*>,
        secondProvider: ValueProvider<*>,
        thirdProvider: ValueProvider<*>,
        fourthProvider: ValueProvider<*>,
        fifthProvider: ValueProvider<*>,
        kind: Int
    ) {
        this.kind = kind
        first = firstProvider
        second = secondProvider
        third = thirdProvider
        fourth = fourthProvider
        fifth = fifthProvider
    }

    /**
     * Container-fetching role (kind 10), used by load and fetchAtSource.
     */
    constructor(context: Context) {
        kind = 10
        // One FetchTask per container id, created lazily in fetchAtSource. It serialises network
        // scheduling per container.
        val tasks = HashMap<String, FetchTask>()
        val storage = ContainerStorage(context)
        // In-memory cache of CachedContainer by container id. fetchAtSource reads its timestamps
        // to skip a recent network fetch.
        fourth = HashMap<Any?, Any?>()
        // The application context is kept rather than the given one, so a short-lived context
        // passed in is not retained.
        first = context.applicationContext
        third = DefaultClock.getInstance()
        second = storage
        fifth = tasks
    }

    /**
     * Keyed-state role (kind 13). set() writes into the copied map and pushes the same value to
     * any state flow registered under that key in third or fourth.
     */
    constructor(initialState: Map<String, Any?>) {
        kind = 13
        // Copies the initial entries, so later set() calls leave the caller's map unchanged.
        first = LinkedHashMap<String, Any?>(initialState)
        second = LinkedHashMap<Any?, Any?>()
        third = LinkedHashMap<Any?, Any?>()
        fourth = LinkedHashMap<Any?, Any?>()
        fifth = androidx.activity.g_2(this, 1)
    }

    /**
     * Holds five services taken from the module bundle. The casts fail here, at construction, if
     * the bundle returns the wrong types.
     */
    constructor(bundle: ModuleBundle) {
        kind = 2
        first = bundle.appService as AppService
        second = bundle.appSettings as AppSettings
        third = bundle.mediaLoader as MediaLoader
        fourth = bundle.appRouter as AppRouter
        fifth = bundle.remoteSource as RemoteSource
    }

    /**
     * Lazy ViewModel role (kind 0). The three producers are only invoked on the first read of
     * value, and the resulting ViewModel is cached in fifth.
     */
    constructor(
        viewModelClass: ClassReference,
        storeProducer: () -> Any?,
        factoryProducer: () -> Any?,
        extrasProducer: () -> Any?
    ) {
        kind = 0
        first = viewModelClass
        second = storeProducer
        third = factoryProducer
        fourth = extrasProducer
    }

    /**
     * Flow role (kind 11). It wires a channel, a receiving flow over it, a job that collects from
     * upstream and a block-based flow into the slots.
     */
    constructor(upstream: Upstream, scope: TaskScope) {
        kind = 11
        first = SmallBuffer(8, 0.toByte())
        val channel = Channels.create(1, Int.MAX_VALUE, OverflowPolicy.SUSPEND)
        second = channel
        val collectBlock = CollectBlock(this, null, 20)
        third = ReceivingFlow(channel, collectBlock)
        // The job is launched with LAZY start, so nothing is collected until the job is started.
        val job = Launcher.launch(scope, null, StartMode.LAZY, MultiStepCoroutine(upstream, this, null, 26), 1)
        // The completion handler is attached before the job is stored, so it also runs if the job
        // completes early.
        job.invokeOnCompletion(ActionHandler(this, 14) as (Throwable?) -> Unit)
        fourth = job
        val block = FlowBlock(this, null)
        fifth = BlockFlow(block)
    }

    /**
     * Timed-text role (kind 19). It keeps the parsed tree, styles, regions and images, and
     * precomputes every time at which the cue set can change.
     */
    constructor(
        root: TimedTextNode,
        styles: HashMap<*, *>,
        regions: HashMap<*, *>,
        images: HashMap<*, *>
    ) {
        kind = 19
        first = root
        fourth = regions
        fifth = images
        // Styles are exposed read-only, so cuesAt cannot alter the caller's map.
        third = Collections.unmodifiableMap(styles)
        // A TreeSet sorts and de-duplicates the times. Collected times 1200, 0, 500, 500 become
        // [0, 500, 1200].
        val times = TreeSet<Long>()
        var i = 0
        root.collectEventTimes(times, false)
        // Copied into a primitive array in ascending order, so nextEventIndexAfter can search it
        // directly.
        val eventTimes = LongArray(times.size)
        val iterator = times.iterator()
        while (iterator.hasNext()) {
            eventTimes[i] = iterator.next()
            i++
        }
        second = eventTimes
    }

    /**
     * Shape role (kind 9). It creates three empty Paths and uses the default shape setting.
     */
    constructor() {
        kind = 9
        first = Path()
        second = Path()
        third = Path()
        fourth = ShapeDefaults.DEFAULT
    }

    /**
     * Account role (kind 4). second (an options Bundle) and fourth (a ValueHolder with the calling
     * activity) start null and must be assigned before the account methods can notify the
     * activity.
     */
    constructor(contextWrapper: ContextWrapper) {
        kind = 4
        first = contextWrapper
        // All account reads and writes below go through this AccountManager.
        third = AccountManager.get(contextWrapper)
    }

    /**
     * Leaves every slot null. buildOutputConfig, for example, then checks whichever slots the
     * caller has since filled.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Bubble-icon role (kind 18). It inflates the bubble layout and keeps the container, its
     * RotationLayout and the text view for makeIcon.
     */
    constructor(context: ClusterMapActivity) {
        kind = 18
        first = context
        val bubble = BubbleDrawable(context)
        val container = LayoutInflater.from(context).inflate(R.layout.amu_text_bubble, null) as ViewGroup
        second = container
        // The layout's first child is expected to be the RotationLayout. setContentView later
        // replaces its children.
        val rotationLayout = container.getChildAt(0) as RotationLayout
        third = rotationLayout
        // May be null if the layout lacks that id. makeIcon then skips setting text.
        fourth = rotationLayout.findViewById<TextView>(R.id.amu_text)
        bubble.color = -1
        // Must run after second is assigned, because setBackground pads the container stored
        // there.
        setBackground(bubble)
        val textView = fourth as TextView?
        textView?.setTextAppearance(context, R.style.amu_Bubble_TextAppearance_Dark)
    }

    /**
     * Queue role (kind 1). It names the preferences key and the item separator and holds the
     * in-memory queue. Use createFromPreferences to fill the queue from saved data.
     */
    constructor(sharedPreferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        kind = 1
        fourth = ArrayDeque<String>()
        first = sharedPreferences
        second = "topic_operation_queue"
        third = ","
        fifth = executor
    }

    /**
     * Dual-camera role (kind 17). It stores the processor and both cameras; connectEdge receives
     * the cameras again as arguments.
     */
    constructor(primaryCamera: CameraHandle, secondaryCamera: CameraHandle, processor: DualProcessor) {
        kind = 17
        second = primaryCamera
        third = secondaryCamera
        first = processor
    }

    /**
     * Reveal role (kind 5). first and second both refer to the same view: one slot is used for
     * drawing content, the other for sizes and invalidation.
     */
    constructor(revealView: RevealView) {
        kind = 5
        first = revealView as FrameLayout
        val view = revealView as View
        second = view as FrameLayout
        // Without this, a ViewGroup skips its own draw pass, and the reveal overlay would never be
        // painted.
        view.setWillNotDraw(false)
        Path()
        Paint(7)
        val paint = Paint(1)
        third = paint
        // Colour 0 has zero alpha, so draw skips the overlay rectangle until a visible colour is
        // set.
        paint.color = 0
    }

    /**
     * Registry role (kind 20). It copies each builder list into a new mutable list, so addFetcher
     * and addMapper do not change the builder's lists.
     */
    constructor(builder: RegistryBuilder) {
        kind = 20
        first = (builder.interceptors as Collection<*>).toMutableList()
        second = (builder.mappers as Collection<*>).toMutableList()
        third = (builder.keyers as Collection<*>).toMutableList()
        fourth = (builder.fetchers as Collection<*>).toMutableList()
        fifth = (builder.decoders as Collection<*>).toMutableList()
    }

    /**
     * Appends the factory with its target type at the end, after all entries copied from the
     * builder, so the list order is builder entries first, then additions.
     */
    fun addFetcher(factory: FetcherFactory, type: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        (fourth as ArrayList<Any?>).add(Pair(factory, type))
    }

    /**
     * Appends the mapper with its input type at the end of the copied mapper list.
     */
    fun addMapper(mapper: Mapper, type: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        (second as ArrayList<Any?>).add(Pair(mapper, type))
    }

    /**
     * Returns the index found by the ceiling search in the sorted event times, or -1 when that
     * index is past the end. With times [0, 500, 1200], an index of 3 means no later event.
     */
    override fun nextEventIndexAfter(timeUs: Long): Int {
        val times = second as LongArray
        val index = ArraySearch.ceilingIndex(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * Starts the platform add-account flow for the app's account type and the full-access token
     * type. No features, options or activity are passed. With a null handler the AccountManager
     * delivers AddAccountCallback, which carries this instance, the user and the source, on the
     * main thread.
     */
    fun requestAddAccount(source: String?, user: User?) {
        (third as AccountManager)
            .addAccount(
                "br.com.jalravo.auth", "AUTH_TOKEN_TYPE_FULL_ACCESS", null, null, null,
                AddAccountCallback(this, user, source), null
            )
    }

    /**
     * Builds every cue active at timeUs: first one image cue per region-image pair, then one text
     * cue per region. Text builders sit in a TreeMap, so text cues come out in region-id order
     * after all image cues.
     */
    override fun cuesAt(timeUs: Long): List<Any?> {
        val root = first as TimedTextNode
        val styles = third as Map<*, *>
        val regions = fourth as HashMap<*, *>
        val images = fifth as HashMap<*, *>
        val imagePairs = ArrayList<android.util.Pair<String, String>>()
        // Collects (region id, image id) pairs active at timeUs, starting from the root's region.
        root.collectImages(timeUs, root.regionId, imagePairs)
        val textBuilders = TreeMap<String, TextCueBuilder>()
        root.collectTexts(timeUs, false, root.regionId, textBuilders)
        // Styles are applied after the texts are collected, so they act on the builders that
        // collectTexts filled.
        root.applyStyles(timeUs, styles, regions, root.regionId, textBuilders)
        val cues = ArrayList<Any?>()
        for (pair in imagePairs) {
            // Skips pairs whose image id has no encoded data instead of failing the whole lookup.
            val encoded = images[pair.second] as String? ?: continue
            val bytes = Base64.decode(encoded, 0)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // Layout for an image cue comes entirely from its region: position, line, anchor,
            // width, height and vertical type.
            val region = regions[pair.first] as TimedTextRegion
            val position = region.position
            val line = region.line
            val lineAnchor = region.lineAnchor
            val width = region.width
            val height = region.height
            val verticalType = region.verticalType
            cues.add(
                TextCue(
                    null, null, null, bitmap, line, 0, lineAnchor, position, 0, Int.MIN_VALUE, -3.4028235E38f,
                    width, height, false, -16777216, verticalType, 0.0f, 0
                )
            )
        }
        // Each region's text is cleaned in a fixed order: removed spans, collapsed spaces, a
        // trimmed leading space, spaces after and before newlines, then one trailing space and one
        // trailing newline.
        for ((key, builder) in textBuilders) {
            val region = regions[key] as TimedTextRegion
            val text = builder.text as SpannableStringBuilder
            // Text under RemovedSpan markers is deleted before whitespace cleanup, so spaces left
            // around the deleted text are collapsed too.
            for (span in text.getSpans(0, text.length, RemovedSpan::class.java)) {
                text.replace(text.getSpanStart(span), text.getSpanEnd(span), "")
            }
            // Collapse runs of spaces into a single space.
            var i = 0
            while (i < text.length) {
                if (text[i] == ' ') {
                    val start = i + 1
                    var end = start
                    while (end < text.length && text[end] == ' ') {
                        end++
                    }
                    // For "a   b" at i=1, end stops at index 4 and count is 2, so indices 2 to 3
                    // are deleted and "a b" remains.
                    val count = end - start
                    if (count > 0) {
                        text.delete(i, count + i)
                    }
                }
                i++
            }
            // After collapsing, at most one leading space can remain, so a single deletion
            // suffices.
            if (text.length > 0 && text[0] == ' ') {
                text.delete(0, 1)
            }
            // Drop spaces that follow a line break.
            i = 0
            // Stops one short of the end because it reads i+1. For "x\n y" it deletes index 2,
            // giving "x\ny".
            while (i < text.length - 1) {
                if (text[i] == '\n') {
                    val next = i + 1
                    if (text[next] == ' ') {
                        text.delete(next, i + 2)
                    }
                }
                i++
            }
            // Only one trailing space can remain after collapsing, so one deletion clears it.
            if (text.length > 0 && text[text.length - 1] == ' ') {
                text.delete(text.length - 1, text.length)
            }
            // Drop spaces that precede a line break.
            i = 0
            // For "x \ny" it deletes the space at i=1, giving "x\ny". Collapsing earlier
            // guarantees at most one space before each newline.
            while (i < text.length - 1) {
                if (text[i] == ' ') {
                    val next = i + 1
                    if (text[next] == '\n') {
                        text.delete(i, next)
                    }
                }
                i++
            }
            // Removes only a single trailing newline. Any further newlines before it stay.
            if (text.length > 0 && text[text.length - 1] == '\n') {
                text.delete(text.length - 1, text.length)
            }
            // Copies the region's layout into the builder before building. Text-size settings are
            // set here too, unlike image cues.
            val line = region.line
            val lineType = region.lineType
            builder.line = line
            builder.lineType = lineType
            builder.lineAnchor = region.lineAnchor
            builder.position = region.position
            builder.size = region.width
            val textSize = region.textSize
            val textSizeType = region.textSizeType
            builder.textSize = textSize
            builder.textSizeType = textSizeType
            builder.verticalType = region.verticalType
            cues.add(builder.build())
        }
        return cues
    }

    /**
     * Lists the name of every null slot in the order surface, sharedSurfaces, mirrorMode,
     * surfaceGroupId, dynamicRange. With first and fifth null, the message ends " surface
     * dynamicRange".
     */
    fun buildOutputConfig(): OutputConfig? {
        var missing: String
        if (first == null) {
            missing = " surface"
        } else {
            missing = ""
        }
        if (second == null) {
            missing = missing + " sharedSurfaces"
        }
        if (third == null) {
            missing = missing + " mirrorMode"
        }
        if (fourth == null) {
            missing = missing + " surfaceGroupId"
        }
        if (fifth == null) {
            missing = missing + " dynamicRange"
        }
        // All five present: the slots are cast to SurfaceHandle, List, Int, Int and ColorRange in
        // that order.
        if (missing.isEmpty()) {
            return OutputConfig(
                first as SurfaceHandle, second as List<*>, third as Int, fourth as Int, fifth as ColorRange
            )
        }
        // Hands the assembled message on and returns null, so callers must handle a null config.
        io.realm.d_2.t("Missing required properties:" + missing)
        return null
    }

    /**
     * Builds two output specs from the config entry's primary and secondary settings and the
     * edges' resolutions. It then links the entry's output edge exactly once, resolving it
     * asynchronously on the main thread.
     */
    fun connectEdge(
        primaryCamera: CameraHandle,
        secondaryCamera: CameraHandle,
        primaryEdge: OutputEdge,
        secondaryEdge: OutputEdge,
        entry: Map.Entry<*, *>
    ) {
        val outputEdge = entry.value as OutputEdge
        CameraLog.d("DualSurfaceProcessorNode", "     -> outputEdge = " + outputEdge)
        val primarySize = primaryEdge.spec.resolution
        val primaryCrop = (entry.key as DualOutputConfig).primary.cropRect
        // The camera is passed only when that edge uses it; otherwise the spec gets null.
        val primaryCameraOrNull = if (primaryEdge.usesCamera) primaryCamera else null
        val primaryRotation = (entry.key as DualOutputConfig).primary.rotation
        val primaryMirroring = (entry.key as DualOutputConfig).primary.mirroring
        val primarySpec = OutputSpec(primarySize, primaryCrop, primaryCameraOrNull, primaryRotation, primaryMirroring)
        val secondarySize = secondaryEdge.spec.resolution
        val secondaryCrop = (entry.key as DualOutputConfig).secondary.cropRect
        val secondaryCameraOrNull = if (secondaryEdge.usesCamera) secondaryCamera else null
        val secondaryRotation = (entry.key as DualOutputConfig).secondary.rotation
        val secondaryMirroring = (entry.key as DualOutputConfig).secondary.mirroring
        val secondarySpec = OutputSpec(
            secondarySize, secondaryCrop, secondaryCameraOrNull, secondaryRotation, secondaryMirroring
        )
        // The output format is taken from the primary settings only and shared by the link.
        val format = (entry.key as DualOutputConfig).primary.format
        // Throws off the main thread. The linked flag below is only changed on that thread.
        MainThreadChecks.checkMainThread()
        outputEdge.checkNotClosed()
        // The flag is set before the asynchronous work, so a second call fails immediately even
        // while the first link is still pending.
        StateChecks.checkState(!outputEdge.linked, "Consumer can only be linked once.")
        outputEdge.linked = true
        val provider = outputEdge.provider
        // LinkTask runs when the provider's future completes. The transform and the result
        // listener both run on the main thread executor.
        val future = FutureChains.transformAsync(
            provider.future(),
            LinkTask(outputEdge, provider, format, primarySpec, secondarySpec),
            MainExecutors.mainThreadExecutor()
        )
        val callback = LinkCallback(7, this, outputEdge)
        val executor = MainExecutors.mainThreadExecutor()
        future.addListener(FutureListener(0, future, callback), executor)
    }

    /**
     * Constructs a new object on every call, resolving each provider again each time. Nothing is
     * cached here, so callers that need one shared instance must cache it themselves.
     */
    override fun get(): Any? {
        return when (kind) {
            3 -> {
                // In kind 3 the first slot is a FixedInstance, whose instance is read directly.
                val config = (first as FixedInstance<*>).instance as AppConfig
                val client = (second as ValueProvider<*>).get() as ApiClient
                val scheduler = (third as ValueProvider<*>).get() as PollScheduler
                val cache = (fourth as ScopedProvider).get() as FeedCache
                val context = (fifth as ValueProvider<*>).get() as CoroutineContext
                FeedRepository(config, client, scheduler, cache, context)
            }
            7 -> {
                val loader = (first as ValueProvider<*>).get() as FeedLoader
                val client = (second as ValueProvider<*>).get() as ApiClient
                val processor = (third as ValueProvider<*>).get() as FeedProcessor
                val source = (fourth as ValueProvider<*>).get() as PollSource
                val watcher = (fifth as ScopedProvider).get() as PollWatcher
                PollController(loader, client, processor, source, watcher)
            }
            else -> {
                // Default branch, used for every kind other than 3 and 7. fourth and fifth are two
                // separate EventStorage providers, passed in that order.
                val executor = (first as ValueProvider<*>).get() as Executor
                val backends = (second as ValueProvider<*>).get() as Backends
                val storage = (third as ValueProvider<*>).get() as ContainerStorage
                val eventStorage = (fourth as ValueProvider<*>).get() as EventStorage
                val guardStorage = (fifth as ValueProvider<*>).get() as EventStorage
                TaskScheduler(executor, backends, storage, eventStorage, guardStorage)
            }
        }
    }

    /**
     * Lazy ViewModel lookup. The first read invokes the store, factory and extras producers and
     * asks a ViewModelProvider for the class under the default key plus its qualified name.
     * Lookups of the same class in the same store therefore share the instance. The result is
     * cached in fifth, and later reads return it without invoking the producers.
     */
    override val value: Any?
        get() {
            var viewModel = fifth as ViewModel?
            if (viewModel == null) {
                @Suppress("UNCHECKED_CAST")
                val store = (second as () -> Any?).invoke() as ViewModelStore
                @Suppress("UNCHECKED_CAST")
                val factory = (third as () -> Any?).invoke() as ViewModelProvider.Factory
                @Suppress("UNCHECKED_CAST")
                val extras = (fourth as () -> Any?).invoke() as CreationExtras
                val lookup = ViewModelProvider(store, factory, extras)
                val classReference = first as ClassReference
                val name = classReference.qualifiedName
                // Local and anonymous classes have no qualified name. Then the message is handed
                // on and null is returned, with fifth still null, so the next read tries again.
                if (name != null) {
                    fifth = lookup.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, classReference as KClass<ViewModel>)
                    return fifth
                }
                io.realm.d_2.s("Local and anonymous classes can not be ViewModels")
                viewModel = null
            }
            return viewModel
        }

    /**
     * Index into the sorted event times. Valid indexes run from 0 to eventCount() - 1.
     */
    override fun eventTimeAt(index: Int): Long {
        return (second as LongArray)[index]
    }

    /**
     * True only after value has stored a ViewModel in fifth.
     */
    override fun isInitialized(): Boolean {
        return fifth as ViewModel? != null
    }

    /**
     * Builds a back stack for the added destinations. It needs a graph and at least one entry,
     * resolves every entry in the graph and writes the ids and arguments into the stored intent.
     * It then wraps a copy of that intent, with its parent activities, in a TaskStackBuilder.
     */
    fun createTaskStackBuilder(): TaskStackBuilder? {
        val entries = fifth as ArrayList<*>
        val intent = third as Intent
        val graph = fourth as NavigationGraph?
        if (graph != null) {
            if (!entries.isEmpty()) {
                val ids = ArrayList<Int>()
                val argumentsList = ArrayList<Bundle?>()
                // Each destination expands its deep-link ids relative to the previous one, so
                // entry order matters.
                var previous: Destination? = null
                for (item in entries) {
                    val entry = item as DestinationEntry
                    val destinationId = entry.destinationId
                    val arguments = entry.arguments
                    val destination = findDestination(destinationId)
                    // An unresolvable id stops the build: the failure is reported and null is
                    // returned, leaving the intent's extras from earlier calls unchanged.
                    if (destination == null) {
                        ErrorBuilder.failWith(
                            "Navigation destination ",
                            DestinationNames.displayName(second as NavigationContext, destinationId),
                            " cannot be found in the navigation graph ", graph
                        )
                        return null
                    }
                    // Every id gets its entry's arguments. If the first entry yields two ids and
                    // the second yields one, the arrays hold three ids, with the first bundle
                    // repeated twice.
                    for (id in destination.buildDeepLinkIds(previous)) {
                        ids.add(id)
                        argumentsList.add(arguments)
                    }
                    previous = destination
                }
                // Written into the stored intent itself, so calling again overwrites the previous
                // ids and arguments.
                intent.putExtra("android-support-nav:controller:deepLinkIds", ids.toIntArray())
                intent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", argumentsList)
                val context = first as Context
                val builder = TaskStackBuilder.create(context)
                // The stack works on a copy, so the intent attached below as an extra is a
                // separate object.
                val stackIntent = Intent(intent)
                var component = stackIntent.component
                // An intent without an explicit component is resolved through the package manager.
                // If that fails, no parent stack is added.
                if (component == null) {
                    component = stackIntent.resolveActivity(context.packageManager)
                }
                if (component != null) {
                    builder.addParentStack(component)
                }
                builder.addNextIntent(stackIntent)
                val count = builder.intentCount
                // Every intent in the stack, including the parents, carries the original deep-link
                // intent.
                for (i in 0 until count) {
                    val stacked = builder.editIntentAt(i)
                    stacked?.putExtra("android-support-nav:controller:deepLinkIntent", intent)
                }
                return builder
            }
            // The graph exists but no destinations were added.
            io.realm.d_2.t("You must call setDestination() or addDestination() before constructing the deep link")
            return null
        }
        io.realm.d_2.t("You must call setGraph() before constructing the deep link")
        return null
    }

    /**
     * Registers or refreshes the user's account when both the options bundle (second) and a user
     * are present. A new account is added explicitly, while an existing one has its package list
     * updated; both get the auth token set. The activity held in fourth is then notified, or a
     * crash report is recorded when no holder is set.
     */
    fun createUserAccount(source: String?, user: User?) {
        val manager = third as AccountManager
        val bundle = Bundle()
        // Without options or a user, all account work is skipped and the code jumps straight to
        // the notification at the end.
        if (second as Bundle? != null && user != null) {
            try {
                val accountId = user.id?.toString()
                val email = user.email
                val refreshToken: String?
                if (user.refreshToken != null) {
                    // The token comes from the user when present. Otherwise it is read through
                    // ViewUtils from the stored context.
                    refreshToken = user.refreshToken
                } else {
                    refreshToken = ViewUtils.getRefreshToken(first as ContextWrapper)
                }
                // The token type falls back to full access when the options do not name one.
                var tokenType = (second as Bundle).getString("USER_AUTH_TYPE")
                if (tokenType == null) {
                    tokenType = "AUTH_TOKEN_TYPE_FULL_ACCESS"
                }
                bundle.putString("authAccount", email)
                bundle.putString("accountType", "br.com.jalravo.auth")
                bundle.putString("authtoken", refreshToken)
                bundle.putString("USER_ACCOUNT_ID", accountId)
                bundle.putString("USER_ACCOUNT_NAME", user.name)
                bundle.putString("USER_ACCOUNT_DOCUMENT", user.document)
                bundle.putString("USER_ACCOUNT_EMAIL", user.email)
                // A null email gives an account name of an empty string.
                val account = Account(email.orEmpty(), "br.com.jalravo.auth")
                // An absent flag counts as false, so the existing-account path runs.
                if ((second as Bundle).getBoolean("USER_IS_ADDING_NEW_ACCOUNT", false)) {
                    bundle.putString("ACCOUNT_PACKAGES", "br.com.jalravo.ssa")
                    manager.addAccountExplicitly(account, null, bundle)
                    manager.setAuthToken(account, tokenType, refreshToken)
                } else {
                    // For an existing account, the package list gains this app's package if it is
                    // missing, and only then is the token replaced.
                    updateAccountPackages(account)
                    manager.setAuthToken(account, tokenType, refreshToken)
                }
                AccountAuthenticatorActivity().setAccountAuthenticatorResult(bundle)
                // The holder's value must be a BaseAuthActivity; it is notified with the same
                // source and user on success.
                val holder = fourth as ValueHolder?
                if (holder != null) {
                    BaseAuthActivity.onAccountCreated(holder.value as BaseAuthActivity, source, user)
                    return
                }
                CrashReporter.getInstance()
                    .recordException(RuntimeException("AccountManager: createUserAccount - event=null"))
                return
            } catch (e: Exception) {
                bundle.putString("USER_ACCOUNT_ERROR_MESSAGE", e.message)
                val holder = fourth as ValueHolder?
                if (holder != null) {
                    e.toString()
                    BaseAuthActivity.onAccountCreated(holder.value as BaseAuthActivity, source, user)
                } else {
                    CrashReporter.getInstance()
                        .recordException(RuntimeException("AccountManager: createUserAccount - event=null " + e))
                }
                return
            }
        }
        // Path taken when the options bundle or the user is null.
        val holder = fourth as ValueHolder?
        if (holder != null) {
            BaseAuthActivity.onAccountCreated(holder.value as BaseAuthActivity, source, user)
            return
        }
        CrashReporter.getInstance()
            .recordException(RuntimeException("AccountManager: createUserAccount - event=null ELSE "))
    }

    /**
     * Draws the view's content, then the overlay rectangle when the paint is visible. Last comes
     * the optional drawable, centred on the reveal circle's centre.
     */
    fun draw(canvas: Canvas) {
        val paint = third as Paint
        val view: View = second as FrameLayout
        val circle = fourth as RevealCircle?
        val isRevealing = circle != null && circle.radius != Float.MAX_VALUE
        // Both branches draw the same way. The revealing state only matters through the circle
        // checks further down.
        val revealView = first as FrameLayout
        if (isRevealing) {
            (revealView as RevealView).drawContent(canvas)
            // A zero-alpha paint skips the rectangle; this is the default after construction.
            if (Color.alpha(paint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), paint)
            }
        } else {
            (revealView as RevealView).drawContent(canvas)
            if (Color.alpha(paint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), paint)
            }
        }
        // The drawable needs both itself and a circle. It is drawn only when fifth has been
        // assigned.
        val drawable = fifth as Drawable?
        if (drawable != null && fourth as RevealCircle? != null) {
            val bounds = drawable.bounds
            // Centres the drawable bounds on the circle centre. Bounds 40x20 with the centre at
            // (100, 50) translate by (80, 40), then back by (-80, -40).
            val dx = (fourth as RevealCircle).centerX - bounds.width() / 2.0f
            val dy = (fourth as RevealCircle).centerY - bounds.height() / 2.0f
            canvas.translate(dx, dy)
            (fifth as Drawable).draw(canvas)
            canvas.translate(-dx, -dy)
        }
    }

    /**
     * Breadth-first search from the graph in fourth. It checks the graph itself first, then queues
     * the children of each nested graph, and returns the first destination whose id matches, or
     * null.
     */
    fun findDestination(destinationId: Int): Destination? {
        val deque = kotlin.collections.ArrayDeque<Destination>()
        val graph = fourth as NavigationGraph
        deque.addLast(graph)
        while (!deque.isEmpty()) {
            val destination = deque.removeFirst()
            // The graph's own id is checked too, so asking for the root's id returns the graph.
            if (destination.identity.id == destinationId) {
                return destination
            }
            // Only graphs have children. Plain destinations end their branch of the search.
            if (destination is NavigationGraph) {
                val iterator = destination.iterator()
                while (iterator.hasNext()) {
                    deque.addLast(iterator.next() as Destination)
                }
            }
        }
        return null
    }

    /**
     * Returns the app's accounts from a fresh query. When more than two exist, the first one
     * returned is removed before that query.
     */
    fun getAccounts(): List<Account> {
        val manager = third as AccountManager
        val accounts = manager.getAccountsByType("br.com.jalravo.auth")
        // Only one account is removed per call: with four accounts, three remain afterwards.
        if (accounts.size > 2) {
            removeUserAccount(accounts[0])
        }
        // Queries again, so the list reflects the removal. A removal that fails is only logged, so
        // the old account may still appear.
        return Arrays.asList(*manager.getAccountsByType("br.com.jalravo.auth"))
    }

    override fun eventCount(): Int {
        return (second as LongArray).size
    }

    /**
     * Removes this app's package from the account's package list, keeping only other listed
     * packages that are still installed. With none left, the account is deleted. In every case the
     * session is then cleared and the activity in fourth is logged out.
     */
    fun logoutAccountPackage(accountName: String?) {
        val manager = third as AccountManager
        // A null name skips all account work but still runs the logout below.
        if (accountName != null) {
            val account = Account(accountName, "br.com.jalravo.auth")
            try {
                val packages = manager.getUserData(account, "ACCOUNT_PACKAGES")
                var remaining = ""
                Log.i("HERE:>> ", "logout:accountPackages: " + packages)
                if (packages != null) {
                    // Splits on commas and drops trailing empty items. For "a,b,self" where a is
                    // installed and b is not, remaining becomes "a".
                    for (item in packages.split(",".toRegex()).dropLastWhile { it.isEmpty() }) {
                        var packageName = item
                        val installed = PackageUtils.isInstalled(first as ContextWrapper, packageName)
                        Log.i("HERE:>> ", "appId: " + packageName + " installed: " + installed)
                        if (!packageName.contentEquals("br.com.jalravo.ssa") && installed) {
                            val builder = StringBuilder().append(remaining)
                            // The comma is added only after the first kept item, so the list never
                            // starts with a comma.
                            if (!remaining.isEmpty()) {
                                packageName = "," + packageName
                            }
                            remaining = builder.append(packageName).toString()
                        }
                    }
                }
                // When nothing is kept, the whole account is removed instead of storing an empty
                // list.
                if (remaining.isEmpty()) {
                    removeUserAccount(account)
                } else {
                    manager.setUserData(account, "ACCOUNT_PACKAGES", remaining)
                }
                Log.i("HERE:>> ", "logoutAccountPackage: " + packages + " packages: " + remaining)
            } catch (e: SecurityException) {
                Log.i("HERE:>> ", "logoutAccountPackage: " + e)
            }
        }
        // Clears the user's stored data, posts SessionEndedEvent on the default EventBus, then
        // tells the activity it is logged out, in that order.
        val holder = fourth as ValueHolder?
        if (holder != null) {
            val activity = holder.value as BaseActivity4
            val user = UserSession.getUser()
            SessionUtils.clearUserData(activity, user?.document)
            EventBus.getDefault().post(SessionEndedEvent())
            activity.onLoggedOut(true)
        } else {
            CrashReporter.getInstance()
                .recordException(RuntimeException("AccountManager: logoutAccountPackage - event=null"))
        }
    }

    /**
     * Renders the bubble container into a new bitmap sized to its measured size, after putting
     * text in the text view when there is one.
     */
    fun makeIcon(text: String?): Bitmap {
        val textView = fourth as TextView?
        if (textView != null) {
            textView.text = text
        }
        // The same spec is used for width and height, so the container measures both sides the
        // same way before the layout pass.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
        val container = second as ViewGroup
        container.measure(measureSpec, measureSpec)
        val measuredWidth = container.measuredWidth
        val measuredHeight = container.measuredHeight
        container.layout(0, 0, measuredWidth, measuredHeight)
        // The bitmap takes the measured size and is laid out at that size from the origin.
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        // Clears all pixels to 0, so areas the bubble does not paint stay fully transparent.
        bitmap.eraseColor(0)
        container.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Removes the account directly. Any exception is logged and swallowed, so callers cannot tell
     * whether the account is gone.
     */
    fun removeUserAccount(account: Account?) {
        try {
            (third as AccountManager).removeAccountExplicitly(account)
            return
        } catch (e: Exception) {
            Log.i("AccountManager: ", "removeUserAccount " + e)
            return
        }
    }

    /**
     * Writes the value into the state map, then to the state flows registered under that key in
     * third and fourth. Keys without a flow only update the map.
     */
    fun set(key: String, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (first as LinkedHashMap<String, Any?>).put(key, value)
        @Suppress("UNCHECKED_CAST")
        val flow = (third as LinkedHashMap<*, *>)[key] as MutableStateFlow<Any?>?
        if (flow != null) {
            flow.value = value
        }
        @Suppress("UNCHECKED_CAST")
        val otherFlow = (fourth as LinkedHashMap<*, *>)[key] as MutableStateFlow<Any?>?
        if (otherFlow != null) {
            otherFlow.value = value
        }
    }

    /**
     * Sets the background and copies its padding onto the container, so the content sits inside
     * the drawable's insets. A null background resets the padding to zero.
     */
    @Suppress("DEPRECATION")
    fun setBackground(background: Drawable?) {
        val container: View = second as ViewGroup
        container.setBackgroundDrawable(background)
        if (background != null) {
            val padding = Rect()
            background.getPadding(padding)
            container.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            return
        }
        container.setPadding(0, 0, 0, 0)
    }

    /**
     * Replaces the rotation layout's children with the given view and keeps it in fifth. It then
     * looks up the text view again inside the new content.
     */
    fun setContentView(contentView: View?) {
        val rotationLayout = third as RotationLayout
        rotationLayout.removeAllViews()
        rotationLayout.addView(contentView)
        fifth = contentView
        val view = rotationLayout.findViewById<View>(R.id.amu_text)
        // If the new content has no TextView with that id, fourth becomes null and makeIcon leaves
        // the text untouched.
        fourth = if (view is TextView) view else null
    }

    /**
     * Stores a copy of the given circle, or clears it on null, then requests a redraw. A circle
     * that covers the whole view has its radius set to Float.MAX_VALUE, which draw treats as not
     * revealing.
     */
    fun setRevealCircle(circle: RevealCircle?) {
        val view: View = second as FrameLayout
        if (circle == null) {
            fourth = null
        } else {
            // An existing circle is updated in place; otherwise a new copy is made, so the
            // caller's object is never stored.
            val current = fourth as RevealCircle?
            if (current == null) {
                fourth = RevealCircle(circle)
            } else {
                val centerX = circle.centerX
                val centerY = circle.centerY
                val radius = circle.radius
                current.centerX = centerX
                current.centerY = centerY
                current.radius = radius
            }
            // The 0.0001 tolerance absorbs float error. In a 300x400 view with centre (0, 0) the
            // furthest corner is 500 away, so a radius of 499.99995 already counts as fully
            // revealed.
            if (circle.radius + 0.0001f >= RevealGeometry.distanceToFurthestCorner(
                    circle.centerX, circle.centerY, view.width.toFloat(), view.height.toFloat()
                )
            ) {
                (fourth as RevealCircle).radius = Float.MAX_VALUE
            }
        }
        view.invalidate()
    }

    /**
     * Makes sure this app's package appears in the account's comma-separated package list. It is
     * appended when missing and written back only when both the account and the manager are
     * present.
     */
    fun updateAccountPackages(account: Account?) {
        val manager = third as AccountManager?
        var packages: String? = null
        if (account != null && manager != null) {
            try {
                packages = manager.getUserData(account, "ACCOUNT_PACKAGES")
            } catch (e: Exception) {
                // Unreadable user data counts as no registered packages.
            }
        }
        LogHelpers.logInfo("accountPackages: ", packages, "HERE:>> ")
        // Stays true unless one comma-separated item exactly equals the app's package.
        var missing = true
        if (packages != null) {
            val items = packages.split(",")
            for (item in items) {
                if (item.contentEquals("br.com.jalravo.ssa")) {
                    missing = false
                }
            }
        }
        // A list "other" becomes "other," followed by the app's package, and a missing list
        // becomes just the app's package.
        if (missing) {
            if (packages == null) {
                packages = "br.com.jalravo.ssa"
            } else {
                packages = packages + ",br.com.jalravo.ssa"
            }
            if (account != null && manager != null) {
                manager.setUserData(account, "ACCOUNT_PACKAGES", packages)
            }
        }
        Log.i("HERE:>> ", "updateAccountPackages: " + missing + " - " + packages)
    }

    /**
     * Checks every added destination id against the graph and stops at the first one that cannot
     * be found, handing on a message with that destination's display name and the graph.
     */
    fun verifyAllDestinations() {
        val entries = fifth as ArrayList<*>
        for (item in entries) {
            val destinationId = (item as DestinationEntry).destinationId
            if (findDestination(destinationId) == null) {
                com.google.android.libraries.places.internal.a_2.l(
                    StringConcat.concat(
                        "Navigation destination ",
                        DestinationNames.displayName(second as NavigationContext, destinationId),
                        " cannot be found in the navigation graph "
                    ),
                    fourth as NavigationGraph
                )
                break
            }
        }
    }

    /**
     * Tries the sources in order from index. A code of 0 means the network, 1 the saved resource
     * and 2 the default resource. Storage reads run on the storage executor with a FetchCallback
     * that keeps the position, so a result can move on to the next source.
     */
    fun fetchAtSource(
        holder: ValueHolder,
        sources: List<*>,
        index: Int,
        callback: ContainerCallback,
        options: FetchOptions?
    ) {
        var position = index
        // Index 0 marks the start of a new fetch and is only logged.
        if (position == 0) {
            ContainerLog.verbose("Starting to fetch a new resource")
            position = 0
        }
        // Every source has been tried. The callback receives an error status together with the
        // last source code tried.
        if (position >= sources.size) {
            val message = "There is no valid resource for the container: " +
                ((holder.value as ContainerRequest).containerId as String?).toString()
            ContainerLog.verbose(message)
            // Steps back to the last valid index. This relies on load rejecting an empty source
            // list.
            callback.onResult(ContainerResult(Status(16, message), sources[--position] as Int?, null, null))
            return
        }
        val source = sources[position] as Int
        if (source != 0) {
            if (source != 1) {
                // Default resource: loads the named resource from storage asynchronously and
                // returns at once.
                if (source == 2) {
                    val request = holder.value as ContainerRequest
                    ContainerLog.verbose(
                        "Attempting to fetch container " + request.containerId as String + " from the default resource"
                    )
                    val storage = second as ContainerStorage
                    val path = request.resourcePath()
                    val resourceName = request.resourceName as String
                    val fetchCallback = FetchCallback(this, 2, holder, sources, position, callback, null)
                    val task = androidx.core.view.l1_2(10, storage, path, resourceName, fetchCallback, false)
                    (storage.executor as ExecutorService).execute(task)
                    return
                }
                // A code other than 0, 1 or 2 fails with the position in the message.
                Failures.fail(LogHelpers.withNumber(position, "Unknown fetching source: "))
                return
            }
            // Saved resource: reads the stored container file asynchronously and returns at once.
            val request = holder.value as ContainerRequest
            ContainerLog.verbose("Attempting to fetch container " + request.containerId as String + " from a saved resource")
            val storage = second as ContainerStorage
            val path = request.resourcePath()
            val fetchCallback = FetchCallback(this, 1, holder, sources, position, callback, null)
            val task = StorageTask(storage, path, 13, fetchCallback)
            (storage.executor as ExecutorService).execute(task)
            return
        }
        // Network source. Unless the request is in preview mode, a recent copy from the cache, or
        // else from the container file's modification time, skips the network.
        val request = holder.value as ContainerRequest
        val cached = (fourth as HashMap<*, *>)[request.containerId as String] as CachedContainer?
        if (!(holder.value as ContainerRequest).previewMode) {
            // A container with no cache entry and no file counts as last fetched at time 0, so it
            // always goes to the network.
            val lastFetch: Long
            if (cached != null) {
                lastFetch = cached.timestamp
            } else {
                val file = (second as ContainerStorage).containerFile(request.containerId as String)
                lastFetch = if (file.exists()) file.lastModified() else 0L
            }
            // A copy younger than 15 minutes is reused; try the next source instead of the network.
            if (lastFetch + 900000L >= System.currentTimeMillis()) {
                // For example, a copy written ten minutes ago gives 600000 + 900000 above the
                // current time, so the next source is tried instead.
                fetchAtSource(holder, sources, position + 1, callback, options)
                return
            }
        }
        // One FetchTask per container id, created on first use. A holder without a request uses
        // the empty-string key.
        @Suppress("UNCHECKED_CAST")
        val tasks = fifth as HashMap<String, FetchTask>
        val currentRequest = holder.value as ContainerRequest?
        var fetchTask = tasks[if (currentRequest == null) "" else currentRequest.containerId as String]
        if (fetchTask == null) {
            fetchTask = FetchTask()
            @Suppress("UNCHECKED_CAST")
            val taskMap = fifth as HashMap<String, FetchTask>
            val keyRequest = holder.value as ContainerRequest?
            taskMap[if (keyRequest == null) "" else keyRequest.containerId as String] = fetchTask
        }
        ContainerLog.verbose("Attempting to fetch container " + request.containerId as String + " from network")
        val context = first as Context
        val fetchCallback = FetchCallback(this, 0, holder, sources, position, callback, options)
        // Locking the task means concurrent fetches for one container cannot schedule at the same
        // time. Any pending network fetch is cancelled without interrupting it, then replaced by a
        // new one that runs with no delay.
        synchronized(fetchTask) {
            val pending = fetchTask.pending
            if (pending != null) {
                pending.cancel(false)
            }
            val networkTask = androidx.core.view.l1_2(context, holder, fetchCallback)
            fetchTask.pending = fetchTask.scheduler.schedule(networkTask, 0L, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Entry point for a container fetch. It builds the request, sets preview mode and starts at
     * source index 0.
     */
    fun load(
        containerId: String,
        resourcePath: String?,
        resourceName: String?,
        sources: ArrayList<*>,
        callback: ContainerCallback,
        options: FetchOptions?
    ) {
        // Fails with an exception on an empty source list, which fetchAtSource relies on when
        // reporting the last source tried.
        Arguments.checkArgument(!sources.isEmpty())
        val holder = ValueHolder(6)
        val preview = PreviewManager.getInstance()
        // Preview mode needs the preview manager's mode to equal 2 and its container id to match
        // this one.
        val inPreview = preview.mode == 2 && containerId == preview.containerId
        val previewUrl = PreviewManager.getInstance().previewUrl
        holder.value = ContainerRequest(containerId, resourcePath, resourceName, previewUrl, inPreview)
        // Passes a read-only view, so fetchAtSource cannot change the caller's list of sources.
        fetchAtSource(holder, Collections.unmodifiableList(sources), 0, callback, options)
    }

    companion object {
        /**
         * Builds a queue-role instance and fills its queue from the saved string in preferences.
         * The string is split on the separator and empty items are skipped, so "a,b," yields a and
         * b. A saved string that is empty or has no separator leaves the queue empty.
         */
        @JvmStatic
        fun createFromPreferences(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): i1 {
            val holder = i1(preferences, executor)
            @Suppress("UNCHECKED_CAST")
            val queue = holder.fourth as ArrayDeque<String>
            // The queue is cleared and refilled under its own lock, so other users of the queue
            // that lock on it never see a partial load.
            synchronized(queue) {
                queue.clear()
                val saved = (holder.first as SharedPreferences).getString(holder.second as String, "")
                if (TextUtils.isEmpty(saved) || !saved!!.contains(holder.third as String)) {
                    return holder
                }
                // The separator is used as a regular expression, so a separator with regex
                // metacharacters would need escaping.
                val items = saved.split(Regex(holder.third as String))
                if (items.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                for (item in items) {
                    if (!TextUtils.isEmpty(item)) {
                        queue.add(item)
                    }
                }
            }
            return holder
        }
    }
}
