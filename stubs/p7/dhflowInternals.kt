// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package p7

import kotlin.coroutines.Continuation

/** Holds the source [g]. */
class g1_2(@JvmField val g: Any?)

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
