// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package appcompat

import android.content.Context
import android.content.DialogInterface
import android.graphics.Insets
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.annotation.RequiresApi
import java.lang.reflect.Method

/** An alert dialog's controller: its three buttons with the message each sends, and the dismiss handler. */
open class AlertController(@JvmField val b: DialogInterface?) {
    @JvmField var o: View? = null
    @JvmField var q: Message? = null
    @JvmField var s: View? = null
    @JvmField var u: Message? = null
    @JvmField var w: View? = null
    @JvmField var y: Message? = null
    @JvmField val P: Handler = Handler(Looper.getMainLooper())
}

/** The window decoration of an AppCompat activity: the action mode bar and the guard drawn under the status bar. */
open class AppCompatDelegateImpl(@JvmField val mContext: Context, @JvmField val mSubDecor: ViewGroup) {
    @JvmField var mActionModeView: View? = null
    @JvmField var mStatusGuard: View? = null
    @JvmField var mOverlayActionMode: Boolean = false
    @JvmField var mTempRect1: Rect? = null
    @JvmField var mTempRect2: Rect? = null
}

/** How a view fits the system windows: the platform's computation, looked up once on old releases. */
object ViewUtils {
    @JvmField var sInitComputeFitSystemWindowsMethod: Boolean = false
    @JvmField var sComputeFitSystemWindowsMethod: Method? = null

    @RequiresApi(29)
    object Api29Impl {
        /** Takes the part of [inoutInsets] that [view] does not consume; the rest goes to [outLocalInsets]. */
        @JvmStatic
        fun computeFitSystemWindows(view: View, inoutInsets: Rect, outLocalInsets: Rect) {
            val given = WindowInsets.Builder().setSystemWindowInsets(Insets.of(inoutInsets)).build()
            val left = view.computeSystemWindowInsets(given, outLocalInsets).systemWindowInsets
            inoutInsets.set(left.left, left.top, left.right, left.bottom)
        }
    }
}
