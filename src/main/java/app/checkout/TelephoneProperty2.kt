/*
 * Reads the telephone from a FormState through index syntax.
 */
package app.checkout

object TelephoneProperty2 {
    operator fun get(state: FormState): String? = state.telephone
}
