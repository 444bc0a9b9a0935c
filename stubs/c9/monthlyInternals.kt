// Stand-in for library internals that no served package holds under these names; only the members the
// first commit uses.
package c9

import java.util.concurrent.atomic.AtomicInteger

/** One run of a worker (the work library's internal form is not served): [c] its stop reason, -256 until stopped. */
class x_2 {
    @JvmField val c = AtomicInteger(-256)
}
