package app.checkout

/** The steps of the toll tag order form, in the order the screens walk them. */
enum class CheckoutStep {
    PersonalInfo,
    Vehicles,
    Address,
    Recharge,
}
