// Stand-in for library internals that no served package holds under these names (the player's track
// selection dialog, on its shrunk names); only the members the first commit calls.
package player.trackselection

import player.common.ItemKeyListener

/** Track selection parameters: the override and the disabled tracks. */
class TrackParameters(@JvmField val override: ItemKeyListener?, @JvmField val disabledTracks: Set<Int>)

class TrackParametersBuilder(parameters: TrackParameters?) {
    private var override: ItemKeyListener? = parameters?.override
    private val disabled = HashSet(parameters?.disabledTracks ?: emptySet())

    fun setListener(override: ItemKeyListener): TrackParametersBuilder {
        this.override = override
        return this
    }

    fun setTrack(trackId: Int, disabled: Boolean): TrackParametersBuilder {
        if (disabled) this.disabled.add(trackId) else this.disabled.remove(trackId)
        return this
    }

    fun build(): TrackParameters = TrackParameters(override, disabled)
}
