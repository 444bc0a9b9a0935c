// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package p7

import kotlin.coroutines.Continuation

/** Holds the source [g]. */
class g1_2(@JvmField val g: Any?) {
    /** The page state and its lock. */
    val h: PageStateHolder get() = throw UnsupportedOperationException("library internal")
    /** The snapshot's source. */
    val e: SnapshotSource get() = throw UnsupportedOperationException("library internal")
    fun k(state: PageState, type: e0_2): Any? = throw UnsupportedOperationException("library internal")

    companion object {
        @JvmStatic
        fun b(snapshot: g1_2, type: e0_2, event: t_2): Any? = throw UnsupportedOperationException("library internal")
        @JvmStatic
        fun c(snapshot: g1_2, type: e0_2, hint: Any?): Any? = throw UnsupportedOperationException("library internal")
        @JvmStatic
        fun d(snapshot: g1_2, scope: kotlinx.coroutines.CoroutineScope): Any? = throw UnsupportedOperationException("library internal")
    }
}

/** A store item; [c] holds its request, whose [Request.c] is the value read from the server. */
class s0_2(@JvmField val c: Request) {
    class Request(@JvmField val c: Any?)
}

/** A chain step that is cancelled with the item. */
class r_2(@JvmField val upstream: Any?, @JvmField val block: bt.m, completion: Continuation<*>?)

/** Turns a chain step into a flow. */
class s_2 {
    companion object {
        @JvmStatic
        fun d(step: app.flow.w_2): tv.i_2 = throw UnsupportedOperationException("library internal")
    }
}
