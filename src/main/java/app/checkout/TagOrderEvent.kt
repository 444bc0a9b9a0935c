package app.checkout

import br.com.dormerix.zonaazul.model.TagCheckoutBody

/** What the tag order view model tells its screens once, besides its state. */
sealed class TagOrderEvent {
    /** The checkout finished, or its status was checked again; the state holds the answer. */
    object OrderFinished : TagOrderEvent()

    /** A request failed; the screen shows [exception]'s message. */
    data class ShowMessage(val exception: Throwable) : TagOrderEvent()

    /** A checkout waiting to be sent with [body]. */
    data class SubmitRequest(val body: TagCheckoutBody) : TagOrderEvent()

    /** The pre-checkout says no payment is needed. */
    object Ready : TagOrderEvent()

    /** The state holds the new pre-checkout or upload address. */
    object Updated : TagOrderEvent()
}
