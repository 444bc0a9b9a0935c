// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package h7

import kotlin.coroutines.Continuation

/** A target that takes an argument and may suspend. */
class b_2 {
    fun c(argument: z4.o0_2, completion: Continuation<*>): Any? = throw UnsupportedOperationException("library internal")
}
