// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package cameracore

/** The callback of a surface link. */
class LinkCallback(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val edge: Any?)
