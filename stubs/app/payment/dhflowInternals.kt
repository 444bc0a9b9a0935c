// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.payment

import app.thunk.AdState

/** Holds the state it was started with. */
class PaymentState {
    @JvmField
    var adState: AdState? = null
}
