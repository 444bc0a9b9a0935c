// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package audio

import android.content.Context
import android.os.Handler
import codec.CodecAdapterFactory
import helpers.ServiceHelper
import media.AudioProcessorChain
import media.MediaRenderer
import media.RendererListener

/** What the audio output can play. */
class AudioCapabilities

/** Works out the audio capabilities from its [source]. */
class CapabilitiesProvider(@JvmField val source: Any?)

/** The audio track provider used when none is given. */
object DefaultTrackProvider

/** The audio sink's settings; a builder builds once. */
class AudioSinkBuilder(@JvmField val context: Context?) {
    @JvmField var built = false
    @JvmField var processorChain: AudioProcessorChain? = null
    @JvmField var capabilitiesProvider: CapabilitiesProvider? = null
    @JvmField var helper: ServiceHelper? = null
    @JvmField var trackProvider: Any? = null
    @JvmField var capabilities: AudioCapabilities? = null
}

/** The audio output, as its [builder] set it up. */
class AudioSink(@JvmField val builder: AudioSinkBuilder)

/** Plays the audio track into its [sink]. */
class AudioRenderer(
    @JvmField val context: Context?,
    @JvmField val codecFactory: CodecAdapterFactory?,
    @JvmField val handler: Handler?,
    @JvmField val listener: RendererListener?,
    @JvmField val sink: AudioSink,
) : MediaRenderer
