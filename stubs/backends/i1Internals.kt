// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package backends

/** Makes the value it stands for. */
interface DependencyFactory<T> {
    fun get(): T
}
