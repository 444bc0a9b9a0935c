package sampling

import app.events.ResponseDispatcher
import decoder.DecoderBuffer

/**
 * A stream of samples a renderer reads: [readData] fills the buffer (or the format holder) and
 * answers what it read, [skipData] skips to a position, [isReady] tells whether data can be read.
 */
interface DismissListener {
    fun isReady(): Boolean
    fun skipData(positionUs: Long): Int
    fun readData(formatHolder: ResponseDispatcher, buffer: DecoderBuffer, readFlags: Int): Int
}
