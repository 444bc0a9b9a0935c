// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package common

/** A view of the entries of a block owner. */
class EntryView(@JvmField val owner: Any?) {
    companion object {
        @JvmStatic
        fun create(owner: Any?): EntryView = EntryView(owner)
    }
}
