package app.core5

/** Where the user's Clube subscription stands on the Clube screens. */
sealed class SubscriptionState {
    /** Nothing is known yet: the screens' starting state. */
    object Initial : SubscriptionState()
}
