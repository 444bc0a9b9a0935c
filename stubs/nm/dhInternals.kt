// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package nm

/** A registry of pending task sources [e], guarded by [f]. */
class j_2 {
    @JvmField val f: Any = Any()
    @JvmField val e: MutableCollection<Any?> = HashSet()
}
