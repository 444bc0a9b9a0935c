// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package futures

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

object FutureChains {
    /** Chains [function] after [future], run on [executor]. */
    @JvmStatic
    fun <I, O> transform(future: ListenableFuture<I>, function: AsyncFunction<in I, out O>, executor: Executor): ListenableFuture<O> =
        Futures.transformAsync(future, function, executor)
}

/** Hands the outcome of a future on to a callback; does nothing. */
class FutureListener(@JvmField val kind: Int, @JvmField val future: Any?, @JvmField val callback: Any?) : Runnable {
    override fun run() {}
}
