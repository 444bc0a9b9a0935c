// Stand-in for library internals that no served package holds under these names (the player's track
// selection dialog, on its shrunk names); only the members the first commit calls.
package player.exo

/** A track selector whose parameters can be read and replaced. */
interface AudioSessionHolder {
    fun supports(command: Int): Boolean
    fun getParameters(): Any?
    fun setParameters(parameters: player.trackselection.TrackParameters)
}
