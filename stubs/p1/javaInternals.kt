// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package p1

/** Message helpers. */
object TigerComposables {
    /** [prefix] followed by [value], e.g. "Given invalid width: -1". */
    @JvmStatic
    fun withInt(value: Int, prefix: String): String = prefix + value
}
