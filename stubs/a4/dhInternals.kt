// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package a4

/** A read view over the state flow [a] (kind 4). */
class v(@JvmField val a: Any?, @JvmField val kind: Int)
