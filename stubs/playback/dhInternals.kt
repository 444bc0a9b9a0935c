// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package playback

/** The player's info. */
class PlayerInfo

/** The player's state. */
class PlayerState

/** Told of the player's info and state. */
interface PlayerListener {
    fun onInfoChanged(info: PlayerInfo)
    fun onStateChanged(state: PlayerState)
}
