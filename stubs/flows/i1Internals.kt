// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** A flow made from a block. */
class BlockFlow(@JvmField val block: Any?)

object Channels {
    /** A channel of [capacity] that handles overflow by [policy]. */
    @JvmStatic
    fun create(capacity: Int, limit: Int, policy: BufferOverflow): Channel<Any?> = Channel(capacity, policy)
}

/** A flow that receives from a channel. */
class ReceivingFlow(@JvmField val channel: Any?, @JvmField val block: Any?)
