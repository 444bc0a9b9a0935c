/*
 * Reads the zipcode from a FormState through index syntax: AddressZipcodeProperty[state].
 */
package app.checkout

object AddressZipcodeProperty {
    operator fun get(state: FormState): String? = state.zipcode
}
