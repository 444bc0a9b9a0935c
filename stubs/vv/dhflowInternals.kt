// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package vv

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The context blocks are moved to. */
class q_2 {
    companion object {
        @JvmField
        val a: CoroutineContext = Dispatchers.Main
    }
}
