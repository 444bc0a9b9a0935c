// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package connection

import kotlin.coroutines.Continuation

/** A message handed to a connection. */
class ConnectionMessage

/** Holds a connection. */
interface ConnectionOwner {
    val connection: Connection
}

/** A connection whose messages run on its [executor]. */
interface Connection {
    val executor: ConnectionExecutor
}

/** Runs a suspending step of a connection. */
interface ConnectionExecutor {
    fun execute(block: Any?, completion: Continuation<*>): Any?
}
