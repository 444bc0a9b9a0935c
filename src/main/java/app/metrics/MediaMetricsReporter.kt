/*
 * Passes each kind of media metrics event on to the platform PlaybackSession that a reporter
 * wraps, with one static method for each kind of event. Each method takes the reporter as its
 * first argument. A caller that holds only a reporter and an event can therefore hand both over,
 * and the private session is still read from inside the class.
 */
package app.metrics

import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackSession
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import androidx.annotation.RequiresApi

/**
 * Reports a player's events to the platform's media metrics [session] (Android 12 and later). The
 * reports run as DispatchRunnable 3 to 7, off the player's thread.
 */
@RequiresApi(31)
class MediaMetricsReporter(private val session: PlaybackSession) {
    companion object {
        /**
         * Each method is a single call to the PlaybackSession report method of the same event
         * kind, so the event reaches the session unchanged.
         */
        @JvmStatic
        fun reportTrackChange(reporter: MediaMetricsReporter, event: TrackChangeEvent) =
            reporter.session.reportTrackChangeEvent(event)

        @JvmStatic
        fun reportNetworkEvent(reporter: MediaMetricsReporter, event: NetworkEvent) =
            reporter.session.reportNetworkEvent(event)

        @JvmStatic
        fun reportPlaybackError(reporter: MediaMetricsReporter, event: PlaybackErrorEvent) =
            reporter.session.reportPlaybackErrorEvent(event)

        @JvmStatic
        fun reportPlaybackMetrics(reporter: MediaMetricsReporter, metrics: PlaybackMetrics) =
            reporter.session.reportPlaybackMetrics(metrics)

        @JvmStatic
        fun reportPlaybackState(reporter: MediaMetricsReporter, event: PlaybackStateEvent) =
            reporter.session.reportPlaybackStateEvent(event)
    }
}
