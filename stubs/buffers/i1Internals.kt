// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package buffers

/** A small byte buffer of [size] bytes, each set to [fill]. */
class SmallBuffer(size: Int, fill: Byte) {
    @JvmField
    val bytes: ByteArray = ByteArray(size) { fill }
}
