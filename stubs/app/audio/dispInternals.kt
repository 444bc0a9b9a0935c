// Stand-in for the audio player's internals that no served package holds under these names (Media3
// keeps them private); only the members the first commit calls. The public Media3 types are used
// where they are the same (AudioCapabilities, AudioAttributes, AudioSink.Listener, MediaPeriodId).
package app.audio

import android.content.Context
import android.media.AudioDeviceInfo
import android.os.SystemClock
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import app.metrics.AnalyticsListenerEvent
import java.util.concurrent.CopyOnWriteArraySet

/** The audio renderer's listener; [component] is the player's listener it reports to. */
class AudioSinkListener(@JvmField val component: PlayerComponent)

/** The player's own listener of its renderers. */
class PlayerComponent(@JvmField val player: AudioPlayer)

/** The player as its audio reports see it: its analytics and the audio sink's listeners. */
class AudioPlayer {
    @JvmField val analyticsCollector = AnalyticsCollector()
    @JvmField val listeners = CopyOnWriteArraySet<AudioSink.Listener>()
}

/** The queue of media periods; [playingPeriod] is the one playing (a MediaPeriodId, null when none). */
class PeriodQueue {
    @JvmField var playingPeriod: Any? = null
}

/** When an analytics event happened and in which period. */
class EventTime(@JvmField val realtimeMs: Long, @JvmField val mediaPeriodId: MediaPeriodId?)

/** Keeps the time of the last event of each id and hands each event to its listeners. */
class AnalyticsCollector {
    @JvmField val periodQueue = PeriodQueue()
    @JvmField val eventTimes = HashMap<Int, EventTime>()
    @JvmField val listeners = CopyOnWriteArraySet<(EventTime, Int, AnalyticsListenerEvent) -> Unit>()

    fun createEventTime(period: MediaPeriodId?): EventTime = EventTime(SystemClock.elapsedRealtime(), period)

    fun sendEvent(time: EventTime, eventId: Int, event: AnalyticsListenerEvent) {
        eventTimes[eventId] = time
        for (listener in listeners) listener(time, eventId, event)
    }
}

/** The audio output; [capabilitiesReceiver] follows the routed device's capabilities (null when not registered). */
class AudioOutput(@JvmField var capabilitiesReceiver: CapabilitiesReceiver?)

/** Tells [listener] when the audio capabilities of the routed device change. */
class CapabilitiesReceiver(
    @JvmField val context: Context,
    @JvmField val attributes: AudioAttributes,
    private val listener: AudioCapabilitiesReceiver.Listener,
) {
    @JvmField var routedDevice: AudioDeviceInfo? = null
    @JvmField var capabilities: AudioCapabilities? = null

    fun onCapabilitiesChanged(newCapabilities: AudioCapabilities) {
        if (newCapabilities == capabilities) return
        capabilities = newCapabilities
        listener.onAudioCapabilitiesChanged(newCapabilities)
    }
}
