package app.tag

import app.checkout.FormState

/**
 * Reads a FormState's replaceReason, the same value that ReplaceReasonProperty returns.
 */
object ReplaceReasonPropertyAlt {
    fun get(receiver: FormState) = receiver.replaceReason
}
