package app.databinding

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide switches, both off at start: the foreground flag that app.ui2.DeferredAction kind 8
 * reads before it shows a screen's dialog, and whether the slide-to-confirm thumb takes long clicks.
 */
object ForegroundFlag {
    @JvmField
    val isInForeground = AtomicBoolean(false)

    @JvmField
    val enabled = AtomicBoolean(false)
}
