// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package filters

/** A test on the items of a sequence: kind 6 is "is null". */
class SequenceFilter(@JvmField val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = when (kind) {
        6 -> item == null
        else -> throw UnsupportedOperationException("library internal")
    }
}
