// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package resources

/** A [resource] made from a [source], both let go when their screen is torn down (EntryView kind 18). */
class ResourceHolder {
    @JvmField var resource: Any? = null
    @JvmField var source: Any? = null
}
