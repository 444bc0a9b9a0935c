// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package y

/** Message helpers. */
object ComposeNodeHelper {
    /** [prefix] followed by [value], e.g. "Given a negative duration: -1". */
    @JvmStatic
    fun describe(value: Long, prefix: String): String = prefix + value
}
