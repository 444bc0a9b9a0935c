// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package blocks

/** The collecting step of a shared flow. */
class CollectBlock(@JvmField val owner: Any?, @JvmField val continuation: Any?, @JvmField val kind: Int)
