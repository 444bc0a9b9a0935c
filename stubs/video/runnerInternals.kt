// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package video

import engine.EngineListener

/** Forwards a video renderer's callbacks to the engine's listener. */
class VideoListenerProxy(@JvmField val listener: EngineListener)
