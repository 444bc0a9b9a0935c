// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package analytics

/** A polynomial of a parameter set: its coefficients are [b]. */
class z2(params: yx.a_2) {
    var b: Any? = IntArray(256)
}
