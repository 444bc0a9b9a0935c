package app.clicks

import android.os.SystemClock
import android.view.View

/**
 * Hands a click on to [listener] unless the previous handled click through any wrapper came less
 * than a second before, so a double tap does not run an action (a payment, a confirmation) twice.
 */
class ClickListenerWrapper(private val listener: View.OnClickListener) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt != 0L && now - lastClickAt < INTERVAL_MS) return
        lastClickAt = now
        listener.onClick(view)
    }

    private companion object {
        const val INTERVAL_MS = 1000L
        var lastClickAt = 0L
    }
}
