// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.providers

/** Hands out one component value on request. */
fun interface ComponentProvider {
    fun get(): Any?
}
