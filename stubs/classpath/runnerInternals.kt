// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
// The class-path resource lookup of a file-system library: app.ui.ActionRunner (kind 3) lists its
// roots, reading each jar's central directory through these.
package classpath

import filesys.ByteReader
import filesys.LocalFiles
import java.io.IOException
import okio.Path
import okio.Path.Companion.toPath

class ZipLookup(@JvmField val classLoader: ClassLoader, @JvmField val fileSystem: LocalFiles) {
    companion object {
        @JvmField val ROOT: Path = "/".toPath()
    }
}

/** One central-directory entry: its path inside the archive and its local header's offset. */
class ZipItem(@JvmField val path: Path, @JvmField val offset: Long)

object ZipEntries {
    @JvmStatic fun toHex(value: Int): String = "0x" + Integer.toHexString(value)

    /** Reads one central-directory file header (the zip format's fixed layout). */
    @JvmStatic fun readEntry(reader: ByteReader): ZipItem {
        val signature = reader.readIntLe()
        if (signature != 0x02014b50) throw IOException("bad zip: expected " + toHex(0x02014b50) + " but was " + toHex(signature))
        // versions, flags, method, time, date, crc and both sizes
        reader.skip(24L)
        val nameSize = reader.readShortLe().toInt() and 0xffff
        val extraSize = reader.readShortLe().toInt() and 0xffff
        val commentSize = reader.readShortLe().toInt() and 0xffff
        // disk number, internal and external attributes
        reader.skip(8L)
        val offset = reader.readIntLe().toLong() and 0xffffffffL
        val name = reader.readText(nameSize.toLong())
        reader.skip((extraSize + commentSize).toLong())
        return ZipItem(ZipLookup.ROOT.resolve(name), offset)
    }

    @JvmStatic fun toMap(entries: List<ZipItem>): Map<Path, ZipItem> = entries.associateBy { it.path }
}
