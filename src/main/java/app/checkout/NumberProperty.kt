/*
 * Reads the address number from a FormState through index syntax.
 */
package app.checkout

object NumberProperty {
    operator fun get(state: FormState): String? = state.number
}
