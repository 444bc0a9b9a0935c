// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package sv

import kotlin.coroutines.Continuation

/** A producer of values. */
class y_2

/** Waits until the producer closes, then runs the unregister action. */
class w_2 {
    companion object {
        @JvmStatic
        fun a(producer: y_2, unregister: Any?, completion: Continuation<*>): Any? = throw UnsupportedOperationException("library internal")
    }
}
