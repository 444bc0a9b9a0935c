// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package sv

import kotlinx.coroutines.channels.SendChannel

/** A producer's channel: [j] completes it, [l] closes it with a failure. */
class j_2(@JvmField val channel: SendChannel<Any?>) {
    fun j(value: Any?) {
        channel.close()
    }

    fun l(handled: Boolean, cause: Throwable) {
        channel.close(cause)
    }
}
