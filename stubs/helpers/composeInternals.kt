// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package helpers

/** A store query chosen by [kind]. */
class CoroutineHelper(val kind: Int)
