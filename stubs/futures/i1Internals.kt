// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package futures

/** Hands the outcome of a future on to a callback; does nothing. */
class FutureListener(@JvmField val kind: Int, @JvmField val future: Any?, @JvmField val callback: Any?) : Runnable {
    override fun run() {}
}
