// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package q7

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A paged list presenter (the paging library is not served); [a] is the context pages are handled on. */
class a_2 {
    @JvmField val a: CoroutineContext = EmptyCoroutineContext
}
