// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package a4

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The producer's body: runs the caller's block with the channel as its receiver. */
fun w_2(channel: sv.j_2, block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?): suspend CoroutineScope.() -> Any? =
    { suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.invoke(channel, continuation) } }

/** The step that hands a message to its connection. */
class d0_2(@JvmField val connection: connection.Connection, @JvmField val message: connection.ConnectionMessage, completion: Continuation<*>?)
