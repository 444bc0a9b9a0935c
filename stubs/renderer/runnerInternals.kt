// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package renderer

import playback.VideoDimensions

interface VideoListener {
    fun onVideoDimensions(dimensions: VideoDimensions)
}

class VideoRendererHost(@JvmField val videoListener: VideoListener)
