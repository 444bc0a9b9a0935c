// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.core5

import java.nio.ByteBuffer

/** Copying between byte buffers. */
object ByteBufferCopier {
    /** Fills what remains of [destination] with the bytes of [source] from [sourcePosition] on. */
    @JvmStatic
    fun copy(source: ByteBuffer, destination: ByteBuffer, sourcePosition: Int) {
        val from = source.duplicate()
        from.limit(sourcePosition + destination.remaining())
        from.position(sourcePosition)
        destination.put(from)
    }
}
