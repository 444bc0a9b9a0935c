// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
// A media player engine's listeners and analytics events.
package engine

import android.view.Surface
import playback.VideoDimensions
import source.PeriodKey

/** Counts of a decoder's work. */
class DecoderStats

/** Something that happened in the engine, for its analytics listeners. */
open class EngineEvent

class VideoDimensionsEvent(@JvmField val dimensions: VideoDimensions) : EngineEvent()

/** Hands [payload] to the analytics listeners as event [kind], stamped [eventTime]. */
class EngineEventTask(@JvmField val eventTime: Any?, @JvmField val payload: Any?, @JvmField val kind: Int)

class PeriodTracker {
    @JvmField var currentPeriod: PeriodKey? = null
}

class EventCollector {
    @JvmField val periodTracker = PeriodTracker()

    fun timestampFor(period: PeriodKey?): Any? = null

    fun dispatch(eventTime: Any?, eventId: Int, task: EngineEventTask) {}
}

class ListenerSet {
    fun send(eventId: Int, event: Any?) {}
}

class Engine {
    @JvmField var eventTarget: Any? = null
    @JvmField var videoDimensions: VideoDimensions? = null
    @JvmField val listenerSet = ListenerSet()
    @JvmField val eventCollector = EventCollector()

    fun setOutputSurface(surface: Surface?) {}
}

class EngineListener(@JvmField val engine: Engine)
