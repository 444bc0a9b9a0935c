// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.result

/** The result a finished task with no value carries. */
object EmptyResult {
    @JvmField
    val value: Any? = null
}
