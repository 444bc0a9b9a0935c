// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package qv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs a block in another context ([v]) or launches it in a scope ([q]). */
class k0_2 {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun v(context: Any?, block: Any?, completion: Continuation<*>): Any? {
            val body = block as? (suspend CoroutineScope.() -> Any?) ?: throw UnsupportedOperationException("library internal")
            return (suspend { withContext((context as? CoroutineContext) ?: EmptyCoroutineContext, body) })
                .startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun q(scope: Any?, context: Any?, start: Any?, block: Any?, flags: Int): Any? =
            (scope as CoroutineScope).launch(block = block as? (suspend CoroutineScope.() -> Unit) ?: throw UnsupportedOperationException("library internal"))
    }
}

/** Makes a scope of a context. */
class g0_2 {
    companion object {
        @JvmStatic
        fun a(context: Any?): Any? = kotlinx.coroutines.CoroutineScope((context as? CoroutineContext) ?: EmptyCoroutineContext)
    }
}
