package listeners

/** Told when a pending call is cancelled. */
interface CancelListener {
    fun onCanceled()
}
