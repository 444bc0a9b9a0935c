// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package filesys

import classpath.ZipItem
import java.io.Closeable
import okio.FileHandle
import okio.FileSystem
import okio.Path
import okio.Source
import okio.buffer

/** Little-endian reads over a source, handed on to okio's buffered source. */
class ByteReader(source: Source) : Closeable {
    private val buffered = source.buffer()

    fun readIntLe(): Int = buffered.readIntLe()
    fun readShortLe(): Short = buffered.readShortLe()
    fun readLongLe(): Long = buffered.readLongLe()
    fun skip(byteCount: Long) = buffered.skip(byteCount)
    fun readText(byteCount: Long): String = buffered.readUtf8(byteCount)
    override fun close() = buffered.close()
}

/** The local disk, through okio's system file system. */
class LocalFiles {
    fun openReadOnly(path: Path): ReadHandle = ReadHandle(FileSystem.SYSTEM.openReadOnly(path))
}

class ReadHandle(private val handle: FileHandle) : Closeable {
    fun size(): Long = handle.size()
    fun sourceAt(offset: Long): Source = handle.source(offset)
    override fun close() = handle.close()
}

/** An archive indexed by its central directory: the entries by path. */
class ZipFileSystemImpl(@JvmField val zipPath: Path, @JvmField val fileSystem: LocalFiles, @JvmField val entries: Map<Path, ZipItem>)
