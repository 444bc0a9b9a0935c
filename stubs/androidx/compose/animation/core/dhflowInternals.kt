// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.compose.animation.core

/** A function object selected by [kind] over two values. */
class b_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?)
