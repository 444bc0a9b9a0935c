// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package listeners

/** Hands a listener's calls on to [target]; kind tells which. */
class ForwardingListener(@JvmField val target: Any?, @JvmField val kind: Int)
