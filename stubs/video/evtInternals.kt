// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package video

import android.content.Context
import android.os.Handler
import codec.CodecAdapterFactory
import media.MediaRenderer
import media.RendererListener

/** The video renderer's settings; a builder builds once. */
class VideoRendererBuilder(@JvmField val context: Context?) {
    @JvmField var codecSelector: CodecAdapterFactory? = null
    @JvmField var joiningTimeMs = 0L
    @JvmField var eventHandler: Handler? = null
    @JvmField var eventListener: RendererListener? = null
    @JvmField var maxDroppedFrames = 0
    @JvmField var built = false
}

/** Plays the video track, as its [builder] set it up. */
class VideoRenderer(@JvmField val builder: VideoRendererBuilder) : MediaRenderer
