// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package playercore

import tracks.TrackParameters

/** A media player: no command is available, so nothing calls into it. */
open class PlayerImpl {
    open fun hasCommand(command: Int): Boolean = false
    open fun getTrackParameters(): Any? = TrackParameters()
    open fun setTrackParameters(parameters: TrackParameters) {}
}
