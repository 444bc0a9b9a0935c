/*
 * Reads the replaceReason from a FormState through index syntax.
 */
package app.checkout

object ReplaceReasonProperty {
    operator fun get(state: FormState): String? = state.replaceReason
}
