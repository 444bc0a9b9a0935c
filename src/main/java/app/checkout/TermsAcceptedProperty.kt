/*
 * Reads termsAccepted, held as a nullable String, from a FormState.
 */
package app.checkout

object TermsAcceptedProperty {
    operator fun get(state: FormState): String? = state.termsAccepted
}
