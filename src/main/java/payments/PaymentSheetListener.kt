package payments

/** Told when the taxes checkout asks for its payment options and when they have loaded. */
interface PaymentSheetListener {
    fun onShowPaymentOptions()

    fun onPaymentOptionsLoaded()
}
