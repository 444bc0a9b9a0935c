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
