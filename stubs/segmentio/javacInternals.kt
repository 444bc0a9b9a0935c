// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package segmentio

import iobuffer.ByteSegment

/** Reading bytes out of a segment. */
object SegmentBytes {
    /** Copies [length] unread bytes of [segment] into [destination] from [offset] on, and marks them read. */
    @JvmStatic
    fun readInto(segment: ByteSegment, destination: ByteArray, offset: Int, length: Int) {
        val source = segment.memory.duplicate()
        source.position(segment.readPosition)
        source.get(destination, offset, length)
        segment.discard(length)
    }
}
