// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A collector built from a target and the kind of hand-over it does. */
class a0_2(@JvmField val target: Any?, @JvmField val kind: Int)

/** What [l0_2.c] is handed. */
class a1_2

/** Holds the value a block is invoked with. */
class d_2(@JvmField val b: Any?)

/** Emits the items of a list into a collector, one after the other. */
class i_2 {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(items: List<*>, collector: y0_2, completion: Continuation<*>): Any? =
            (suspend { for (item in items) collector.emit(item) }).startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}

/** A source that runs against what it is handed. */
class l0_2 {
    companion object {
        @JvmStatic
        fun c(source: l0_2, target: a1_2, completion: Continuation<*>): Any? = throw UnsupportedOperationException("library internal")
    }
}

/** A consumer draining a channel while the pending count in [d] stays positive. */
class o1_2(@JvmField val a: CoroutineScope, @JvmField val b: Any?, @JvmField val c: ReceiveChannel<Any?>, @JvmField val d: Pending) {
    /** The pending count. */
    class Pending(@JvmField val a: AtomicInteger)
}

/** Receives the next element of the channel. */
@Suppress("UNCHECKED_CAST")
fun ReceiveChannel<Any?>.n(completion: Continuation<*>): Any? =
    (suspend { receive() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

/** The step run with a repository and the answer it got (or the failure), selected by kind. */
class r_2(@JvmField val repository: Any?, @JvmField val value: Any?, completion: Continuation<*>?, @JvmField val kind: Int)

/** A value read from the server. */
class v

/** A step of a flow chain over its upstream and a block. */
class w_2(@JvmField val upstream: Any?, @JvmField val block: Any?, completion: Continuation<*>?)

/** A collector of values. */
interface y0_2 : FlowCollector<Any?>
