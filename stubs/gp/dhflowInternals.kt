// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package gp

import kotlin.coroutines.Continuation

/** The registry of subscribers; [b] answers them as a map. */
class c_2 {
    fun b(completion: Continuation<*>): Any? = emptyMap<Any?, Any?>()

    companion object {
        @JvmField
        val a = c_2()
    }
}
