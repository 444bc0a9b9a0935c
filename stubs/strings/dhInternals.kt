// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package strings

/** String building. */
object BuilderUtils {
    @JvmStatic
    fun appendToString(value: Any?, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()
}
