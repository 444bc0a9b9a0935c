package app.listeners

/** Hears the status of a source (DispatchRunnable 17 hands each listener the source's status). */
fun interface StatusListener {
    fun onStatus(status: Any?)
}
