// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package media

/** A packet's bytes. */
class PacketBuffer

/** Takes the packets of a stream with their times. */
interface SampleConsumer {
    fun schedule(timeUs: Long, buffer: PacketBuffer)
}

/** The metadata decoded from a tag. */
class TagMetadata
