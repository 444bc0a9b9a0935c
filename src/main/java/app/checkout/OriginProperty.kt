/*
 * Reads the origin from a FormState through index syntax.
 */
package app.checkout

object OriginProperty {
    operator fun get(state: FormState): String? = state.origin
}
