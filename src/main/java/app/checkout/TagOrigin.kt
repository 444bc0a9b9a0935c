package app.checkout

/**
 * Where a toll tag order starts, sent with the order as its origin: [TAG_REQUEST] the request of a
 * new tag, [REGULAR] a recharge of a tag the user has.
 */
enum class TagOrigin(val value: String) {
    TAG_REQUEST("TAG_REQUEST"),
    REGULAR("REGULAR"),
}
