// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package captions

/** Timed captions: the times at which they change and the cues shown at a time. */
interface CueTimeline {
    fun nextEventIndexAfter(timeUs: Long): Int

    fun eventCount(): Int

    fun eventTimeAt(index: Int): Long

    fun cuesAt(timeUs: Long): List<Any?>
}
