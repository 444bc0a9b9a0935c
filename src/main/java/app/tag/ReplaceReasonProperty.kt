package app.tag

import app.checkout.FormState

/**
 * Exposes a FormState's replaceReason through a get function taking the receiver.
 */
object ReplaceReasonProperty {
    fun get(receiver: FormState) = receiver.replaceReason
}
