// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.firebase.perf.metrics

/** A point in time: [a] is its wall time in microseconds. */
class Timer(val a: Long = System.currentTimeMillis() * 1000L) {
    /** Microseconds from this point to [end], or to now when there is no end. */
    fun c(end: Timer?): Long = (end?.a ?: System.currentTimeMillis() * 1000L) - a
}

/**
 * A named trace: [d] its name, [k] its start and [l] its end, [e] its counters by name, [h] its
 * child traces and [g] its sessions.
 */
class Trace(val d: String) {
    val k = Timer()
    var l: Timer? = null
    val e: MutableMap<String, so.c_2> = LinkedHashMap()
    val h: MutableList<Trace> = ArrayList()
    val g: MutableList<vo.a_2?> = ArrayList()
    private val attributes = LinkedHashMap<String, String>()

    fun getAttributes(): Map<String, String> = HashMap(attributes)
}
