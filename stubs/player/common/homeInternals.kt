// Stand-in for library internals that no served package holds under these names (the player's track
// selection dialog, on its shrunk names); only the members the first commit calls.
package player.common

/** Told when the track dialog closes. */
fun interface DismissListener {
    fun onDismiss()
}

/** A track override: the group key and the listener told of it. */
class ItemKeyListener(@JvmField val listener: DismissListener?, @JvmField val key: Any?)

/** The player's track selector. */
interface PlayerTrackSelector
