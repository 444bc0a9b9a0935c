// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package qt

/** A multimap of string values under string keys: [addAll] adds values under a key, [entries] lists them. */
interface CoroutineBlockOwner {
    fun addAll(values: Iterable<*>, key: String)
    fun entries(): Set<*>
}

/** A pool of reusable objects; starts empty. */
class ObjectPool
