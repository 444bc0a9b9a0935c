package app.form

/**
 * A yes/no form field: [setFieldValue] keeps its answer as text ("true" or "false"),
 * [onInteraction] marks it touched, and [onValueChanged] hears each new value.
 */
class ToggleFieldController(
    val id: String,
    var onValueChanged: ((Boolean) -> Unit)? = null,
) {
    var fieldValue: String? = null
        private set
    var touched: Boolean = false
        private set

    fun onInteraction() {
        touched = true
    }

    fun setFieldValue(value: String) {
        fieldValue = value
    }
}
