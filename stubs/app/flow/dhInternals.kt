// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.flow

/** Completes a future: with a value ([complete]) or an error ([fail]). */
interface Callback2 {
    fun complete(value: Any?): Boolean
    fun fail(error: Throwable): Boolean
}
