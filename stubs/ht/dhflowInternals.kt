// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package ht

/** A buffering policy. */
class h_2(@JvmField val capacity: Int, @JvmField val mode: Int, @JvmField val onOverflow: Any?)
