// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package tags

import media.TagMetadata

/** Chooses the frames a tag decoder keeps. */
interface FrameFilter

/** Decodes tags; none are decoded here. */
class StateMachineHost(@JvmField val frameFilter: FrameFilter?) {
    fun decode(data: ByteArray, size: Int): TagMetadata? = null
}
