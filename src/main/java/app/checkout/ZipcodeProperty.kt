/*
 * Reads the zipcode from a FormState, the same field that AddressZipcodeProperty reads.
 */
package app.checkout

object ZipcodeProperty {
    operator fun get(state: FormState): String? = state.zipcode
}
