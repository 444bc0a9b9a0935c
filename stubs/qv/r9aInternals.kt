// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package qv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs the block in a new child scope and returns when it and its children are done. */
@Suppress("UNCHECKED_CAST")
fun g0_2.Companion.d(block: Any?, completion: Continuation<*>): Any? {
    val body = block as suspend CoroutineScope.() -> Any?
    return (suspend { coroutineScope(body) }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
