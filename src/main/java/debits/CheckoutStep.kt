package debits

/** The steps of the vehicle-debits checkout, each a destination of its nav host by [route]. */
enum class CheckoutStep(val route: String) {
    Checkout("checkout"),
    PaymentOption("payment_option"),
    Detail("detail"),
}
