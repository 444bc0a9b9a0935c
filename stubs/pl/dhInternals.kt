// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package pl

/** Provides one value. */
interface g_2 {
    fun get(): Any?
}
