package ui

import android.widget.ProgressBar

/**
 * A progress shown in steps on [bar]: TaskRunner 20 waits 250 ms off the main thread and posts
 * ScreenTask 2, which moves it one step on (back to the start after the last).
 */
class ProgressScreen(private val bar: ProgressBar) {

    fun advance() {
        bar.progress = if (bar.progress >= bar.max) 0 else bar.progress + 1
    }
}
