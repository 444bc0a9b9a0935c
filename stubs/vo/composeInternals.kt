// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package vo

/** A perf session. */
class a_2 {
    companion object {
        /** The sessions as an array, or null when there is none. */
        @JvmStatic
        fun b(list: List<a_2>): Array<a_2>? = if (list.isEmpty()) null else list.toTypedArray()
    }
}
