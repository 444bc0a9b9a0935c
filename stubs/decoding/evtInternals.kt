// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package decoding

import android.content.Context

/** Makes the image decoders of a player. */
class DecoderFactory(@JvmField val context: Context?, @JvmField val kind: Int)
