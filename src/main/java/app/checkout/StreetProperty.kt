/*
 * Reads the street from a FormState through index syntax.
 */
package app.checkout

object StreetProperty {
    operator fun get(state: FormState): String? = state.street
}
