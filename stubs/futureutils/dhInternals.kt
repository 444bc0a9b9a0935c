// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package futureutils

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** Futures that are done from the start. */
object ImmediateFuture {
    @JvmField val NULL_FUTURE: ListenableFuture<Any?> = Futures.immediateFuture(null)
}
