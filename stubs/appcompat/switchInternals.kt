// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package appcompat

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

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
