package br.com.dormerix.zonaazul.activity.insurer

/**
 * Pays an insurance pre-checkout ("PRE_CHECKOUT_ID_EXTRA") with the insurer's card the user
 * already holds (the quote's payment sheet opens it for EXISTING_PORTO_CARD): the card payment of
 * InsurerQuoteCreditCardActivity, sent to that form.
 */
class InsurerQuoteExistingPortoCardActivity : InsurerQuoteCreditCardActivity() {
    override val paymentType: String get() = "EXISTING_PORTO_CARD"
}
