// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package video

import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import java.nio.ByteBuffer

/** Hands a retriever its data. */
interface MediaInitializer {
    fun initialize(retriever: MediaMetadataRetriever, data: Any?)
}

/** Media data read from a byte buffer. */
class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, data: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        val source = buffer.duplicate()
        source.position(position.toInt())
        val count = Math.min(size, source.remaining())
        source.get(data, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
