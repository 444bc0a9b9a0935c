// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package errors

object Failures {
    @JvmStatic
    fun fail(vararg parts: Any?): Nothing = throw IllegalArgumentException(parts.joinToString(""))
}
