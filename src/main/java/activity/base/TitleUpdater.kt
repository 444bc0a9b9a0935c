package activity.base

import br.com.dormerix.zonaazul.activity.ProductListActivity

/** Shows a title that arrives off the main thread in [screen]'s header (DispatchRunnable 3). */
class TitleUpdater(@JvmField val screen: ProductListActivity) {
    fun update(title: String) {
        screen.runOnUiThread(DispatchRunnable(3, this, title))
    }
}
