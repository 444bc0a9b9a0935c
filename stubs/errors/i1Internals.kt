// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package errors

object ErrorBuilder {
    /** Fails with the three parts and the value named after them. */
    @JvmStatic
    fun failWith(first: String, second: String, third: String, value: Any?): Nothing =
        throw IllegalArgumentException(first + second + third + value)
}
