package app.core5

/**
 * What the tag order screens are waiting for: nothing (Idle), the first load (Loading), an order's
 * authentication step (LoadingEvent) or a server call of the current step (LoadingRemote).
 */
sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    object LoadingEvent : LoadState()
    object LoadingRemote : LoadState()
}
