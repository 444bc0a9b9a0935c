/*
 * Pairs a subscription flag with a SubscriptionState, giving value equality over both fields.
 */
package app.viewmodel

import app.core5.SubscriptionState

data class ViewState(val isSubscribed: Boolean, val state: SubscriptionState)
