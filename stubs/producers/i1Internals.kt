// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package producers

/** The block a shared flow's collectors run. */
class FlowBlock(@JvmField val owner: Any?, @JvmField val continuation: Any?)
