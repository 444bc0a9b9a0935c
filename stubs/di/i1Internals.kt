// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package di

/** Makes the value it stands for. */
interface ObjectFactory<T> {
    fun get(): T
}

/** Hands out one instance given up front. */
class FixedInstance<T>(@JvmField val instance: T) : ObjectFactory<T> {
    override fun get(): T = instance
}
