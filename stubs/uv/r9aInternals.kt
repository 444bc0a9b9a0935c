// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package uv

import kotlin.coroutines.Continuation

/** A flow that sends its values into a producer's scope. */
interface e_2 {
    fun f(scope: sv.y_2, completion: Continuation<*>): Any?
}
