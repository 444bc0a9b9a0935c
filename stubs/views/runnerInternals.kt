// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package views

/** Tags views: [timestampTagId] gets the time, [clearTagId] is cleared; -1 turns either off. */
class TagStamper(@JvmField val timestampTagId: Int, @JvmField val clearTagId: Int)
