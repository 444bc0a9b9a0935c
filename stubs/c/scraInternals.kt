// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package c

/** The card-encryption SDK's failure to encrypt a card (CreatePaymentMethodActivity catches it). */
class a_2(message: String?) : Exception(message)
