// Stand-in for the audio player's internals that no served package holds under these names; only the
// members the first commit calls.
package app.refs

/** Holds the audio output that a routing listener reports to (set once the output exists). */
class OutputReference(@JvmField var output: Any?)
