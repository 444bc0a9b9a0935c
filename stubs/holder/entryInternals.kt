// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package holder

/** Two references that are let go together when their owner is done (EntryView kind 8). */
class ReferenceHolder {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
}
