// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package components

/** A component registrar named by its class, made when first used. */
class LazyRegistrar(@JvmField val className: String, @JvmField val kind: Int)
