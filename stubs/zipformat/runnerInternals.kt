// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package zipformat

/** What the end of central directory record gives: entry count, directory offset, comment length. */
class EndRecord(@JvmField val entryCount: Long, @JvmField val directoryOffset: Long, @JvmField val commentByteCount: Int)
