package app.payment.sheet

import br.com.dormerix.zonaazul.model.PaymentOption

/** Told which payment option the user settled on when the payment options sheet is done. */
fun interface DismissEventListener {
    fun onPaymentSelected(option: PaymentOption?)
}
