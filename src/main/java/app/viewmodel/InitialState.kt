package app.viewmodel

import app.core5.SubscriptionState

/** The subscription state the Clube view model starts with. */
object InitialState {
    @JvmField
    val value: SubscriptionState = SubscriptionState.Initial
}
