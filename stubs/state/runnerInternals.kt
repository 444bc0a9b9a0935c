// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package state

/** Positions picked in a list. */
class SelectionTracker(@JvmField val capacity: Int) {
    @JvmField val selected = LinkedHashSet<Int>()

    fun select(position: Int) {
        selected.add(position)
    }
}
