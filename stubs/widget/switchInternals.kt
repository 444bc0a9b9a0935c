// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat

/** A frame that draws a foreground over the system window insets it receives. */
open class InsetsView(context: Context) : FrameLayout(context) {
    @JvmField
    var insets: Rect? = null
    @JvmField
    var insetForeground: Drawable? = null

    open fun onInsetsChanged(insets: WindowInsetsCompat) {}
}

/** A coordinator that keeps the insets it was given last and draws the status bar background under a positive top inset. */
open class CoordinatorLayout(context: Context) : androidx.coordinatorlayout.widget.CoordinatorLayout(context) {
    @JvmField
    var mLastInsets: WindowInsetsCompat? = null
    @JvmField
    var mDrawStatusBarBackground: Boolean = false
}

/** An app bar that keeps the insets it fits and draws a foreground behind the status bar. */
open class AppBarLayout(context: Context) : com.google.android.material.appbar.AppBarLayout(context) {
    @JvmField
    var lastInsets: WindowInsetsCompat? = null
    @JvmField
    var statusBarForeground: Drawable? = null

    /** The status bar's height over the bar: the top of the insets kept. */
    fun getTopInset(): Int = lastInsets?.systemWindowInsetTop ?: 0
}
