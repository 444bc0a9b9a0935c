package callbacks

/** Asked to request the user balance again. */
interface ThreadPoolCallback {
    fun onBalanceUpdate()
}
