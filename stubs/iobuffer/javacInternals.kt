// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package iobuffer

import java.nio.ByteBuffer
import reading.SegmentInput

/** A piece of an input: [memory] holds its bytes; those from [readPosition] up to [writePosition] are unread. */
class ByteSegment(@JvmField val memory: ByteBuffer) {
    @JvmField var readPosition: Int = memory.position()
    @JvmField var writePosition: Int = memory.limit()
    @JvmField var next: ByteSegment? = null

    /** Marks [count] unread bytes as read. */
    fun discard(count: Int) {
        require(count in 0..writePosition - readPosition) { "Unable to discard $count bytes" }
        readPosition += count
    }
}

/** Moving through the segments of an input. */
object SegmentReader {
    /** Done with [segment] for now: once all of it is read, it leaves the input. */
    @JvmStatic
    fun releaseSegment(input: SegmentInput, segment: ByteSegment) {
        input.release(segment)
    }

    /** Done with [segment]; the next segment with bytes to read, or null when the input has no more. */
    @JvmStatic
    fun nextSegment(input: SegmentInput, segment: ByteSegment): ByteSegment? {
        input.release(segment)
        return input.prepareRead(1, input.head())
    }
}
