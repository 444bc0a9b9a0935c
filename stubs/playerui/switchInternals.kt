// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package playerui

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.widget.PopupWindow

open class ChartState {
    @JvmField
    var expanded: Boolean = false

    open fun applyExpanded(expanded: Boolean) {
        this.expanded = expanded
    }
}

class SettingsAdapter {
    @JvmField
    val descriptions = arrayOfNulls<String>(2)
}

/** The controls of a player view: its settings popup and submenus. */
open class PlayerControls(@JvmField val resources: Resources, @JvmField val anchorView: View) {
    @JvmField
    var player: Any? = null
    @JvmField
    val settingsAdapter = SettingsAdapter()
    @JvmField
    val settingsPopup = PopupWindow()
    @JvmField
    val optionsAdapter: Any? = null
    @JvmField
    val trackAdapter: Any? = null

    open fun showSubmenu(adapter: Any?, anchor: View) {}
}

open class TrackAdapter(@JvmField val controls: PlayerControls)

open class TrackHolder(@JvmField val controls: PlayerControls) {
    open val bindingAdapterPosition: Int = -1
}

open class PlayerControlsLayoutManager {
    @JvmField
    val overflowShowAnimation: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    @JvmField
    val overflowHideAnimation: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)

    open fun resetHideTimer() {}
}
