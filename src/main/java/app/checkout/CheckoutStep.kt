package app.checkout

/**
 * The steps of the toll tag order form, in the order the screens walk them: [index] is the place
 * of the step, [title] the name its progress bar shows.
 */
enum class CheckoutStep(val title: String) {
    PersonalInfo("Dados pessoais"),
    Vehicles("Veículos"),
    Address("Endereço de entrega"),
    Recharge("Recarga");

    val index: Int get() = ordinal
}
