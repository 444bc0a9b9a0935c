// Stand-in for the audio player's internals that no served package holds under these names; only the
// members the first commit calls.
package app.metrics

/** An analytics listener call; [kind] names which one (8: the audio renderer was disabled). */
class AnalyticsListenerEvent(@JvmField val kind: Int)
