// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package concurrent

import com.google.common.util.concurrent.SettableFuture

/** Completes [future] once with a value. */
class Completer {
    @JvmField val future: SettableFuture<Any?> = SettableFuture.create()

    fun set(value: Any?): Boolean = future.set(value)

    fun complete(value: Any?) {
        future.set(value)
    }
}
