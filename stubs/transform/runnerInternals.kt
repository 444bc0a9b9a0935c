// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package transform

/** Hears a camera input's transformation info for the processor that asked for it. */
class InfoListenerTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?)
