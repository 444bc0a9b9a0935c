// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package yx

/** A parameter set: [b] is the number of polynomials. */
class a_2(val b: Int)

object e_2 {
    val a: IntArray
        get() = throw UnsupportedOperationException("library internal")

    fun a(value: Long): Int = throw UnsupportedOperationException("library internal")
}
