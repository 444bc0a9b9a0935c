/*
 * Reads the instructions from a FormState through index syntax.
 */
package app.checkout

object InstructionsProperty2 {
    operator fun get(state: FormState): String? = state.instructions
}
