// Stand-in for library internals that no served package holds under these names; only the members the
// first commit uses.
package d9

import java.util.concurrent.CancellationException

/** The cancellation that stops a running worker (the work library's internal form is not served); [a] is the stop reason. */
class w_2(@JvmField val a: Int) : CancellationException("worker stopped")
