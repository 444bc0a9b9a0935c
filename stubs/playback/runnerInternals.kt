// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package playback

/** A video's size in pixels. */
class VideoDimensions(@JvmField val width: Int, @JvmField val height: Int)

/** The player's controls; the repeat button is set once the view is laid out. */
class PlayerController {
    @JvmField var repeatButton: controls.ControlButton? = null

    fun setRepeatButton(button: controls.ControlButton) {
        repeatButton = button
    }
}
