/*
 * Reads the district from a FormState through index syntax.
 */
package app.checkout

object DistrictProperty {
    operator fun get(state: FormState): String? = state.district
}
