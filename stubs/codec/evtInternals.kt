// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package codec

import android.content.Context
import textcore.LoggingContext

/** The codec adapter factory a player uses when none is given. */
class DefaultCodecAdapterFactory(@JvmField val context: Context?) : CodecAdapterFactory {
    override fun createAdapter(configuration: LoggingContext): CodecAdapter =
        throw UnsupportedOperationException("library internal")
}
