package activity.base

import android.app.Activity
import android.content.Intent

/**
 * Calls from a web page to its screen ([owner], a WebViewActivity). A page that hands over a
 * screen to open gets it started from the main thread, and the web screen leaves
 * (DispatchRunnable 2).
 */
class WebViewCallbacks(@JvmField val owner: Activity) {
    fun openScreen(intent: Intent) {
        owner.runOnUiThread(DispatchRunnable(2, this, intent))
    }
}
