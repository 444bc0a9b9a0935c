// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package lattice

/** The lattice parameters: the module [dimension]. */
class ConfigHolder(@JvmField val dimension: Int)

/** Lattice arithmetic. */
object PolyMath {
    /** The transform's factors, one a butterfly block. */
    @JvmField val twiddleFactors = IntArray(256)

    /** The modular reduction of a product. */
    @JvmStatic
    fun reduce(value: Long): Int = throw UnsupportedOperationException("library internal")
}
