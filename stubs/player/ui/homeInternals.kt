// Stand-in for library internals that no served package holds under these names (the player's track
// selection dialog, on its shrunk names); only the members the first commit calls.
package player.ui

import android.app.Dialog

class TrackConfig(@JvmField val trackId: Int)

class TrackEntry(@JvmField val config: TrackConfig)

/** A track row of the dialog: its group key, entry and label. */
class PlateResult(@JvmField val key: Any?, @JvmField val entry: TrackEntry, @JvmField val value: String?)

class TrackAdapter {
    @JvmField
    val items = arrayOfNulls<String>(2)
}

class TrackController(@JvmField val adapter: TrackAdapter)

class DialogHolder(@JvmField val dialog: Dialog)

/** The track dialog's state: which list it shows, its controller and its dialog. */
class TrackHolder(@JvmField val state: Int, @JvmField val controller: TrackController, @JvmField val dialogHolder: DialogHolder)
