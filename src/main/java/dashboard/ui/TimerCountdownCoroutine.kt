/*
 * Counts a dashboard timer down once per second into display as hours, then minutes:seconds. When
 * time runs out it sets finished and calls onFinish. With no end date it shows zeros at once.
 */
package dashboard.ui

import androidx.compose.runtime.MutableState
import br.com.dormerix.zonaazul.model.dashboard.Timer
import kotlinx.coroutines.delay
import java.util.Locale

suspend fun timerCountdown(
    timer: Timer?,
    onFinish: () -> Unit,
    finished: MutableState<Boolean>,
    display: MutableState<String>
) {
    finished.value = false
    val start = timer?.startDate?.time ?: 0L
    val end = timer?.endDate?.time ?: 0L
    if (end <= 0) {
        display.value = "00:\n00:00"
        return
    }
    while (!finished.value) {
        val now = System.currentTimeMillis()
        // Before the start time the full span end minus start is shown and does not decrease.
        val ms = if (start > now) end - start else end - now
        if (ms <= 0) {
            display.value = "00:\n00:00"
            finished.value = true
            onFinish()
            return
        }
        val h = ms / 3600000
        val m = ms / 60000 % 60
        val s = ms / 1000 % 60
        display.value = String.format(Locale.getDefault(), "%02d:\n%02d:%02d", h, m, s)
        delay(1000)
    }
}
