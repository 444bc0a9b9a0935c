// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package buffers

/** A byte array read from a [position] up to a [limit]. */
class PacketBuffer(size: Int) {
    @JvmField var data = ByteArray(size)
    @JvmField var position = 0
    @JvmField var limit = size

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setLimit(limit: Int) {
        this.limit = limit
    }

    fun bytesLeft(): Int = limit - position

    fun skip(count: Int) {
        position += count
    }

    /** A new zeroed array of [size] bytes, read from its start. */
    fun reset(size: Int) {
        data = ByteArray(size)
        position = 0
        limit = size
    }

    fun readInt24(): Int {
        val value = (data[position].toInt() and 0xFF shl 16) or (data[position + 1].toInt() and 0xFF shl 8) or
            (data[position + 2].toInt() and 0xFF)
        position += 3
        return value
    }

    fun readInt(): Int {
        val value = (data[position].toInt() and 0xFF shl 24) or (data[position + 1].toInt() and 0xFF shl 16) or
            (data[position + 2].toInt() and 0xFF shl 8) or (data[position + 3].toInt() and 0xFF)
        position += 4
        return value
    }

    /** Four bytes of seven bits each, most significant first. */
    fun readSyncSafeInt(): Int {
        val value = (data[position].toInt() and 0x7F shl 21) or (data[position + 1].toInt() and 0x7F shl 14) or
            (data[position + 2].toInt() and 0x7F shl 7) or (data[position + 3].toInt() and 0x7F)
        position += 4
        return value
    }
}
