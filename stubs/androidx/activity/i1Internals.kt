// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.activity

/** Saves the state of its owner; holds only the owner and its kind. */
class g_2(@JvmField val owner: Any?, @JvmField val kind: Int)
