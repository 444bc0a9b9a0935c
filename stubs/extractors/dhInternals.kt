// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package extractors

/** Input that can be peeked ahead of the read position. */
interface ExtractorInput {
    fun peek(target: ByteArray, offset: Int, length: Int)

    fun resetPeek()

    fun advancePeek(length: Int)
}

/** Frame header checks. */
object FrameHeaders {
    /** The frame size a header gives; -1 as no header is recognised here. */
    @JvmStatic
    fun frameSize(header: Int): Int = -1
}
