package checkout

import br.com.dormerix.zonaazul.model.PaymentOption

/** Told when the taxes checkout's payment is chosen, and when its payment state is cleared. */
interface CheckoutListener {
    fun onPaymentFinished(paymentOption: PaymentOption?)

    fun resetPaymentState()
}
