/*
 * Filters edits to an integer text field by length and numeric content, then caps the number at a
 * maximum. Accepted input updates both the number state and the text state and notifies the
 * optional listener; rejected input is dropped.
 */
package app.ui.lambda

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class MaxIntegerInputHandler(
    private val maxLength: Int,
    private val maxValue: Int,
    private val valueState: MutableState<Int>,
    private val onValueChanged: ((Int) -> Unit)?,
    private val textState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // Rejected edits, such as "12a" or text longer than maxLength, leave both states unchanged
        // and skip the callback.
        if (it.text.length <= maxLength && (it.text.isEmpty() || it.text.toIntOrNull() != null)) {
            // Empty text counts as 0, while the text field itself stays empty.
            val rawValue = it.text.toIntOrNull() ?: 0
            // Example with maxValue 500 and maxLength 3: "789" stores 500, shows "500", and puts
            // the cursor after position 3.
            if (rawValue > maxValue) {
                valueState.value = maxValue
                textState.value = TextFieldValue(
                    text = maxValue.toString(),
                    selection = TextRange(maxValue.toString().length)
                )
            } else {
                valueState.value =
                    rawValue
                // Keeps the typed text and moves the cursor to its end.
                textState.value = it.copy(
                    selection = TextRange(it.text.length)
                )
            }
            // Reports the stored value, which is the capped value when the input exceeded
            // maxValue.
            onValueChanged?.invoke(valueState.value)
        }
    }
}
