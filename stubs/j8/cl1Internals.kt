// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package j8

import bw.a_2

/** Wraps [entry]; [kind] tells the two uses apart. */
class g_2(@JvmField val entry: a_2?, @JvmField val kind: Int)
