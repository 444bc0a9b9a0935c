// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package captions

import media.PacketBuffer

/** Reads caption data from SEI messages into the [outputs]; the outputs here take none. */
object SeiReader {
    @JvmStatic
    fun consume(timeUs: Long, buffer: PacketBuffer, outputs: Any?) {}

    @JvmStatic
    fun consumeCcData(timeUs: Long, buffer: PacketBuffer, outputs: Any?) {}
}
