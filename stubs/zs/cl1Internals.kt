// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package zs

import ft.RequestContext
import kotlin.coroutines.CoroutineContext

/** The base of an HTTP engine: the context its calls run in (its job ends when it closes). */
abstract class f_2(@JvmField val g: CoroutineContext) : ys.b_2 {
    /** Sends [request] and answers its response. */
    abstract suspend fun f(request: RequestContext): Any?
}
