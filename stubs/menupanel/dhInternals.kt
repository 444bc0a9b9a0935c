// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package menupanel

import android.view.Menu
import android.view.Window
import menuview.MenuBuilder

/** A panel of a window: its feature id and the menu it shows. */
class PanelFeatureState(@JvmField val featureId: Int) {
    @JvmField var menu: MenuBuilder? = null
}

/** The part of an activity's compat delegate that its menu panels call. */
abstract class AppCompatDelegateImpl(@JvmField val mWindow: Window) {
    @JvmField var mPanels: Array<PanelFeatureState?>? = null
    @JvmField var mHasActionBar: Boolean = false
    @JvmField var mDestroyed: Boolean = false

    abstract fun callOnPanelClosed(featureId: Int, panel: PanelFeatureState?, menu: Menu?)
    abstract fun closePanel(panel: PanelFeatureState, doCallback: Boolean)
}
