package app.checkout

/**
 * The payment type of a toll tag checkout when the backend names none: [TAG_REQUEST] for the order
 * of a new tag, [TAG_MANUAL] for a manual recharge.
 */
enum class TagPaymentType(val value: String) {
    TAG_REQUEST("TAG_REQUEST"),
    TAG_MANUAL("TAG_MANUAL"),
}
