package ui

import android.content.Context
import android.content.DialogInterface
import overlay.MessageOverlay

/** Creates the full-screen messages of the screens. */
object Overlays {

    /** A new message over [context]'s screen; [onDismiss] runs when it closes. */
    @JvmStatic
    fun show(context: Context, onDismiss: DialogInterface.OnDismissListener?): MessageOverlay {
        val overlay = MessageOverlay(context)
        if (onDismiss != null) overlay.setOnDismissListener(onDismiss)
        return overlay
    }
}
