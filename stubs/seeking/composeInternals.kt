// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package seeking

/** Maps a presentation time to a sample index. */
interface SampleTimeConverter {
    fun convertTimeToSample(ptsUs: Long): Long
}

/** A track's time base ([timescale] units a second) and its number of samples. */
class TrackInfo(val timescale: Long, val frameCount: Int)
