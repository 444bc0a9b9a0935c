// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.firebase.perf.util

/** A point in time: the wall clock and the monotonic clock when it was made, in microseconds. */
class q_2 {
    @JvmField val wallMicros: Long = System.currentTimeMillis() * 1000
    @JvmField val elapsedMicros: Long = System.nanoTime() / 1000
}
