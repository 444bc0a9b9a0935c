// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.codec

/** A model task to run: its [data] and an [extra] value. */
class CodecState(@JvmField val data: Any?, @JvmField val extra: Any?)
