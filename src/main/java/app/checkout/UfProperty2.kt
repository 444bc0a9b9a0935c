/*
 * Reads the uf field from a FormState through index syntax.
 */
package app.checkout

object UfProperty2 {
    operator fun get(state: FormState): String? = state.uf
}
