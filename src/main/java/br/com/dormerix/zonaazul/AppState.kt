package br.com.dormerix.zonaazul

/**
 * What the app keeps about the device's wallet for its payment screens: whether Google Pay has a
 * card ready (then purchases name "GOOGLEPAY" as their wallet). Google Pay is a billing service
 * that can't be had here, so nothing asks it: the answer stays "no card" unless a test sets it.
 */
class AppState {
    var googlePayIsReadyEvent = GooglePayIsReadyEvent(false)
}

/** Google Pay's answer to "is a card ready to pay?". */
class GooglePayIsReadyEvent(@JvmField val hasPaymentMethod: Boolean)
