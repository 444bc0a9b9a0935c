package messages

import android.content.Context
import android.content.DialogInterface
import overlay.MessageOverlay
import ui.Overlays

/** An error message over the screen, with no title; [onDismiss] of [make] runs when it closes. */
class MessageBar private constructor(private val overlay: MessageOverlay) {

    companion object {
        @JvmStatic
        fun make(context: Context, onDismiss: DialogInterface.OnDismissListener?): MessageBar =
            MessageBar(Overlays.show(context, onDismiss))
    }

    /** Shows [message] after [delayMillis]. */
    fun show(delayMillis: Long, message: String?) {
        overlay.showMessage(null, message, delayMillis, "ERROR")
    }
}
