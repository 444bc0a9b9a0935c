// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package reading

import iobuffer.ByteSegment

/** Bytes to read, as a chain of segments from [head] on. */
class SegmentInput(private var first: ByteSegment?) {
    /** The first segment not yet read to its end (null: the input is used up). */
    fun head(): ByteSegment? = first

    /** From [head] on, the first segment that holds at least [minSize] unread bytes, or null. */
    fun prepareRead(minSize: Int, head: ByteSegment?): ByteSegment? {
        var segment = head
        while (segment != null && segment.writePosition - segment.readPosition < minSize) segment = segment.next
        return segment
    }

    /** A segment read to its end leaves the input, with those before it. */
    fun release(segment: ByteSegment) {
        if (segment.readPosition == segment.writePosition) first = segment.next
    }
}
