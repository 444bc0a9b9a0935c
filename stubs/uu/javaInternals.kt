// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package uu

/** List helpers. */
object ListUtils2 {
    /** The first element, or null for an empty list. */
    @JvmStatic
    fun first(list: List<*>): Any? = list.firstOrNull()
}
