// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package codec

import android.media.MediaCodec
import java.io.IOException
import textcore.LoggingContext

/** A codec's name and whether it can run without an output surface. */
class CodecInfo(@JvmField val name: String, @JvmField val supportsDetachedSurface: Boolean)

/** Controls a running codec. */
interface CodecController

/** A configured, started codec. */
interface CodecAdapter

/** The adapter over a started [codec] and its [controller]. */
class AbstractSet(@JvmField val codec: MediaCodec, @JvmField val controller: CodecController?) : CodecAdapter

/** Makes the adapter of a codec configuration. */
interface CodecAdapterFactory {
    @Throws(IOException::class)
    fun createAdapter(configuration: LoggingContext): CodecAdapter
}
