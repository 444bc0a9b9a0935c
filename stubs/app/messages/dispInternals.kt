// Stand-in for the audio player's internals that no served package holds under these names; only the
// members the first commit calls.
package app.messages

import androidx.media3.exoplayer.audio.AudioSink

object ListenerNotifier {
    /** Tells each of [listeners] that the audio track was set up with [config]. */
    @JvmStatic
    fun notifyListeners(listeners: Iterable<AudioSink.Listener>, config: AudioSink.AudioTrackConfig) {
        for (listener in listeners) listener.onAudioTrackInitialized(config)
    }
}
