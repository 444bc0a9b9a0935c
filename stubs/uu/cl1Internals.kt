// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package uu

object n_2 {
    /** The first element of [list]. */
    @JvmStatic
    fun P(list: List<*>): Any? = list.first()
}
