// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package errors

/** An unchecked failure that carries its cause and a reason code. */
class WrappedException(val code: Int, cause: Throwable?, message: String?) : RuntimeException(message, cause)
