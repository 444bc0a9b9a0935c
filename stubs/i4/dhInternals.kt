// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package i4

import java.util.concurrent.Executor

/** Holds a listener to be called on [a]; [b] is the key it is removed by. */
class e_2<L>(@JvmField val a: Executor, @JvmField val listener: L) {
    @JvmField val b: ki.k_2 = ki.k_2()
}
