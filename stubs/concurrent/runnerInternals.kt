// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls, and the failure a fetch with no value yet ends in.
package concurrent

import com.google.common.util.concurrent.SettableFuture

/** Completes [future] once with a value or a failure. */
class Completer {
    @JvmField val future: SettableFuture<Any?> = SettableFuture.create()

    fun set(value: Any?): Boolean = future.set(value)

    fun setException(t: Throwable): Boolean = future.setException(t)

    fun complete(value: Any?) {
        future.set(value)
    }
}
