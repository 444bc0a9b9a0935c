package payments

import br.com.dormerix.zonaazul.model.PaymentOption

/** Told when a payment option of the vehicle taxes checkout is tapped. */
interface PaymentOptionClickListener {
    fun onPaymentOptionClick(paymentOption: PaymentOption)
}
