// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package polynomials

import lattice.ConfigHolder

/** A polynomial of a lattice [config]: its [coefficients]. */
class Polynomial(@JvmField val config: ConfigHolder) {
    @JvmField var coefficients: Any? = IntArray(256)

    override fun toString(): String = (coefficients as? IntArray)?.contentToString() ?: coefficients.toString()
}
