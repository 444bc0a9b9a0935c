/*
 * Runs as a suspending block in one of two modes, set by the constructor used. Mode 0 turns pager
 * state reads into a snapshot flow collected by PageCollector. Mode 1 drives a
 * MotionDragController from a drag-event channel. Drags move progress by a scaled delta, releases
 * start a frame callback, and a running swipe engine keeps continueAnimation going. Each pass
 * polls the channel so a new drag can interrupt the animation.
 */
package app.pager.scroll

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos

import common.SnapshotReader

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

import motion.DragEvent
import motion.MotionDragController
import motion.ReleaseFrameCallback

import swipe.SwipeConfig

/**
 * Fields the chosen mode does not use stay null, and invoke unwraps its own mode's fields with !!,
 * so every field must match mode.
 */
class PagerScrollLambda private constructor(
    private val mode: Int,
    private val pagerState: PagerState?,
    private val pages: List<*>?,
    private val pageIndex: Int,
    private val pageState: MutableState<*>?,
    private val onPage: Function2<*, *, *>?,
    private val controller: MotionDragController?,
    private val dragEvents: Channel<DragEvent>?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds mode 0; controller and channel stay null.
     */
    constructor(
        pagerState: PagerState,
        pages: List<*>,
        pageIndex: Int,
        pageState: MutableState<*>,
        onPage: Function2<*, *, *>,
    ) : this(0, pagerState, pages, pageIndex, pageState, onPage, null, null)

    /**
     * Builds mode 1; pager fields stay null.
     */
    constructor(controller: MotionDragController, dragEvents: Channel<DragEvent>) :
        this(1, null, null, 0, null, null, controller, dragEvents)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val state = pagerState!!
                // Each state change read by the reader re-emits to PageCollector; collect suspends
                // while the flow keeps emitting.
                snapshotFlow(SnapshotReader(state, 10))
                    .collect(PageCollector(pages!!, state, pageIndex, pageState!!, onPage!!))
            }
            else -> {
                val controller = controller!!
                val dragEvents = dragEvents!!
                // dragEvent buffers an event polled at the end of a pass, so the next pass handles
                // it instead of receiving.
                var isTransitionInProgress = false
                var dragEvent: DragEvent? = null
                // Ends on cancellation; ensureActive after receive throws if cancellation came
                // while suspended.
                while (scope.coroutineContext.isActive) {
                    // A released drag keeps animating while the swipe engine is still running
                    var animating = false
                    if (isTransitionInProgress) {
                        val transition = controller.measurer.transition
                        controller.progress.floatValue
                        val swipe = transition.swipe
                        if (swipe != null && swipe.mode != 3) {
                            val engine = swipe.engine
                            animating = engine != null && !engine.isStopped()
                        }
                    }
                    if (animating) {
                        controller.continueAnimation()
                    } else {
                        // Suspends only when nothing is buffered.
                        val event = dragEvent ?: dragEvents.receive()
                        scope.coroutineContext.ensureActive()
                        // A release sets the flag, so the following passes animate until the
                        // engine stops.
                        isTransitionInProgress = !event.isDragging
                        if (!event.isDragging) {
                            // Suspends until the next frame, then runs the callback with the
                            // release velocity.
                            withFrameNanos(ReleaseFrameCallback(controller, event.velocity))
                        } else {
                            val dragAmount = event.dragAmount
                            val measurer = controller.measurer
                            val transition = measurer.transition
                            val root = measurer.root
                            val progress = controller.progress
                            val currentProgress = progress.floatValue
                            val width = root.width()
                            val height = root.height()
                            val dx = dragAmount.x
                            val dy = dragAmount.y
                            val frames = transition.frames
                            // The first frame in the map's iteration order supplies the size used
                            // for scaling.
                            val iterator = frames.values.iterator()
                            val firstFrame = if (iterator.hasNext()) iterator.next() else null
                            val swipe = transition.swipe
                            val delta: Float
                            if (swipe != null && firstFrame != null) {
                                val anchorId = swipe.anchorId
                                val directions = SwipeConfig.DIRECTIONS
                                // Without an anchor: drag along the swipe axis / frame size *
                                // dragScale, e.g. direction (1,0), dx 50, size 200, scale 1 gives
                                // 0.25.
                                if (anchorId == null) {
                                    val direction = directions[swipe.direction]
                                    val size = firstFrame.size
                                    val directionX = direction[0]
                                    delta = (if (directionX != 0.0f) abs(directionX) * dx else abs(direction[1]) * dy) /
                                        size * transition.swipe.dragScale
                                } else {
                                    // With an anchor, its motion velocity at the current progress
                                    // converts drag into progress; a zero rate falls back to frame
                                    // size.
                                    val anchor = frames[anchorId]
                                    val currentSwipe = transition.swipe
                                    val direction = directions[currentSwipe.direction]
                                    val side = SwipeConfig.SIDES[currentSwipe.side]
                                    val velocity = FloatArray(2)
                                    anchor.update(width, height, currentProgress, transition)
                                    anchor.motion.velocityAt(currentProgress, velocity, side[0], side[1])
                                    val directionX = direction[0]
                                    val drag: Float
                                    val rate: Float
                                    if (directionX != 0.0f) {
                                        drag = abs(directionX) * dx
                                        rate = velocity[0]
                                    } else {
                                        drag = abs(direction[1]) * dy
                                        rate = velocity[1]
                                    }
                                    // E.g. drag 30, rate 60, dragScale 1 gives 0.5.
                                    delta = (if (rate != 0.0f) drag / rate else drag / firstFrame.size) *
                                        transition.swipe.dragScale
                                }
                            } else {
                                // Without swipe, dragging up (dy -40, size 200) adds 0.2; with no
                                // frames, delta is 1.
                                delta = if (firstFrame != null) -dy / firstFrame.size else 1.0f
                            }
                            // Clamped, so 0.9 + 0.25 ends at 1.0.
                            progress.floatValue = (progress.floatValue + delta).coerceIn(0.0f, 1.0f)
                        }
                        dragEvent = null
                    }
                    // A newly polled drag clears the flag, cutting short any running release
                    // animation.
                    val result = dragEvents.tryReceive()
                    if (result.isSuccess) {
                        val polled = result.getOrThrow()
                        dragEvent = polled
                        if (polled.isDragging) {
                            isTransitionInProgress = false
                        }
                    }
                }
            }
        }
    }
}
