package app.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import formfields.FieldValidator

/**
 * A text input field. [mask] lists the characters the input accepts (e.g. the digits) and counts
 * caps its length; [hint] shows the expected pattern. Edits go through [InputChangeHandler]: the
 * raw text is kept, documents, zip codes and phones get their formatted form, and
 * validationEvents hears every new value. Done on the keyboard checks the rules.
 */
class InputFieldState(
    id: String,
    @JvmField val title: String,
    validators: List<FieldValidator> = emptyList(),
    addKeyboardType: String? = null,
    val keyboardType: KeyboardType = KeyboardType.Text,
    counts: Int = Int.MAX_VALUE,
    @JvmField val hint: String? = null,
    @JvmField val mask: String? = null,
    text: String? = null,
    validationEvents: ((String) -> Unit)? = null,
) : BaseFieldState(id, validators) {

    /** The server's type of the field (CPF, ZIPCODE, PHONE_NUMBER…), which picks the formatting. */
    @JvmField val fieldType: String? = addKeyboardType
    @JvmField val maxLength: Int = counts
    /** The text as typed. */
    @JvmField val text: MutableState<String> = mutableStateOf(text ?: "")
    /** The text in its display format (e.g. 123.456.789-09), once it is complete. */
    @JvmField val formattedText: MutableState<String> = mutableStateOf("")
    @JvmField val onValueChange: ((String) -> Unit)? = validationEvents

    fun setErrorVisible(visible: Boolean) {
        errorVisible.value = visible
    }

    fun setFormattedText(formatted: String) {
        formattedText.value = formatted
    }

    /** Checks the rules, shows the error of the first one broken, and tells whether all hold. */
    fun submit(): Boolean {
        val valid = isValid()
        errorVisible.value = !valid
        return valid
    }

    override fun value(): Any? = text.value

    override fun type(): String? = fieldType

    @Composable
    override fun Content() {
        val onChange = remember(this) { InputChangeHandler(this, 1) }
        val onSubmit = remember(this) { InputChangeHandler(this, 0) }
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
            OutlinedTextField(
                value = text.value,
                onValueChange = { typed ->
                    val accepted = if (mask != null) typed.filter { it in mask } else typed
                    onChange.invoke(accepted.take(maxLength))
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(title) },
                placeholder = hint?.let { { Text(it) } },
                isError = errorVisible.value,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onSubmit.invoke(text.value) }),
                singleLine = true,
            )
            val error = if (errorVisible.value) errorMessage() else null
            val note = error ?: formattedText.value.takeIf { it.isNotEmpty() && it != text.value }
            if (note != null) {
                Text(
                    text = note,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                    style = MaterialTheme.typography.caption,
                    color = if (error != null) MaterialTheme.colors.error else MaterialTheme.colors.onSurface,
                )
            }
        }
    }
}
