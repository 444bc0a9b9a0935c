package payments

import br.com.dormerix.zonaazul.model.PaymentOption

/** Told when a payment option is opened or chosen to pay with. */
interface PaymentOptionListener {
    fun onPaymentOptionOpen(paymentOption: PaymentOption?)
    fun startPayment(paymentOption: PaymentOption?)
}
