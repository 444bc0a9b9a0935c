package requests

/** Deletes a saved payment method (PaymentMethodsEditActivity). */
class DeletePaymentMethodEvent {
    var paymentMethodId: Long? = null
}
