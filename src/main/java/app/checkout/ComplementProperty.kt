/*
 * Reads the complement from a FormState through index syntax.
 */
package app.checkout

object ComplementProperty {
    operator fun get(state: FormState): String? = state.complement
}
