// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import overflow.OverflowPolicy

/** A flow made from a block. */
class BlockFlow(@JvmField val block: Any?)

object Channels {
    /** A channel of [capacity] that handles overflow by [policy]. */
    @JvmStatic
    fun create(capacity: Int, limit: Int, policy: OverflowPolicy): Channel<Any?> =
        Channel(capacity, BufferOverflow.valueOf(policy.name))
}

/** A flow whose value can be set. */
interface MutableValueFlow

/** A state flow: update sets its value. */
class StateValueFlow(initial: Any?) : MutableValueFlow {
    @JvmField
    val state = MutableStateFlow(initial)

    fun update(value: Any?) {
        state.value = value
    }
}

/** A flow that receives from a channel. */
class ReceivingFlow(@JvmField val channel: Any?, @JvmField val block: Any?)

/** The flow a shared flow collects. */
interface Upstream
