// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package so

/** A named counter: [a] is its name, [b] its value. */
class c_2(val a: String) {
    val b = java.util.concurrent.atomic.AtomicLong()
}
