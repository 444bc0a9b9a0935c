// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package lifecycle

/** Something that holds a resource until [release] is called. */
interface Releasable {
    fun release()
}
