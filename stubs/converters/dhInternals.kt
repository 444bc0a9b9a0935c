// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package converters

/** Turns a response body into a value. */
interface ApiCall {
    fun parseBody(o: Any?): Any?
}
