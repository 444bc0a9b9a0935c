package ui

/** A step of a screen posted to the main thread; kind 2 moves a [ProgressScreen] on (TaskRunner 20). */
class ScreenTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as ProgressScreen).advance()
    }
}
