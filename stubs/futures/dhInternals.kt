// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package futures

import com.google.common.util.concurrent.AbstractFuture

/** Completes a future: its [future], a [cancellationFuture] and a debug [tag]. */
class Callback2 {
    @JvmField var future: SafeFuture? = null
    @JvmField var cancellationFuture: ResolvableFuture<Any?>? = null
    @JvmField var tag: Any? = null
}

/** Hands a completer to the work that will complete it; the result is a debug label. */
interface CompleterResolver {
    fun shutdown(completer: Callback2): Any
}

/** A future completed from outside. */
class ResolvableFuture<V> : AbstractFuture<V>() {
    public override fun set(value: V): Boolean = super.set(value)
    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}

/** The future a [completer] completes. */
class SafeFuture(@JvmField val completer: Callback2) : AbstractFuture<Any?>() {
    public override fun set(value: Any?): Boolean = super.set(value)
    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}
