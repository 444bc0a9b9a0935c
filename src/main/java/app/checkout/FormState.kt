/*
 * Immutable value holding one checkout form's entries: address, contact, plates, amount and
 * billing configuration id, with data-class equality and copy.
 */
package app.checkout

data class FormState(
    val origin: String,
    val name: String,
    val telephone: String,
    val zipcode: String,
    val street: String,
    val number: String,
    val complement: String,
    val district: String,
    val city: String,
    val uf: String,
    val instructions: String,
    val termsAccepted: String,
    val registrationPlates: List<String>,
    val amount: Float,
    val billingConfigurationId: Long,
    val replaceReason: String
)
