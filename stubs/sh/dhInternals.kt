// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package sh

/** The event store of the upload scheduler. */
interface i_2

/** Scheduler settings. */
class a_2 {
    companion object {
        @JvmField val f = a_2()
    }
}

/** The upload scheduler over clocks [a] and [b], settings [c], store [d] and the backend provider [e]. */
class g_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: a_2, @JvmField val d: i_2, @JvmField val e: Any?)
