// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.fragments

/** A fragment's callbacks. */
interface FragmentCallback

/** A fragment as its manager holds it. */
class FragmentHandle
