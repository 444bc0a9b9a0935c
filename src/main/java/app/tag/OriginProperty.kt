package app.tag

import app.checkout.FormState

/**
 * Exposes a FormState's origin through a get function taking the receiver.
 */
object OriginProperty {
    fun get(receiver: FormState) = receiver.origin
}
