// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package p1

/** Message helpers. */
object TigerComposables {
    /** [prefix] followed by [value], e.g. "Given invalid width: -1". */
    @JvmStatic
    fun withInt(value: Int, prefix: String): String = prefix + value
}

/** Debug log helpers. */
object b_2 {
    /** Logs [prefix] followed by [value] under [tag], e.g. "VERSION: Extreme 4x4" under "BOTTOM>". */
    @JvmStatic
    fun u(prefix: String, value: String?, tag: String) {
        android.util.Log.d(tag, prefix + value)
    }
}
