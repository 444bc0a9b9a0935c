// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package bb

import kotlinx.serialization.descriptors.SerialDescriptor

/** Gives the descriptor of one JSON element type (by its number); no served package holds them. */
class h_2(private val kind: Int) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor = throw UnsupportedOperationException("library internal")
}
