/*
 * Reads the name from a FormState through index syntax.
 */
package app.checkout

object NameProperty2 {
    operator fun get(state: FormState): String? = state.name
}
