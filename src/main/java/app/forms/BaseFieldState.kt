package app.forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import formfields.FieldValidator
import formfields.RequiredValidator

/**
 * One field of a form built from the server's field list: its id (the answer's key), its value,
 * the rules the value must meet and whether it is shown. [Content] draws it.
 */
abstract class BaseFieldState(
    @JvmField val id: String,
    @JvmField val validators: List<FieldValidator> = emptyList(),
) {
    /** A hidden field is not drawn and gives no answer. */
    @JvmField val visible: MutableState<Boolean> = mutableStateOf(true)

    /** Set when the value was checked and broke a rule. */
    @JvmField val errorVisible: MutableState<Boolean> = mutableStateOf(false)

    /** The key of the field's answer. */
    open fun key(): String = id

    abstract fun value(): Any?

    /** The server's type of the field, when the state keeps it. */
    open fun type(): String? = null

    /** The form nested in this field, for the fields that hold one. */
    open fun innerForm(): FormFieldModel? = null

    open fun isRequired(): Boolean = validators.any { it is RequiredValidator }

    open fun isValid(): Boolean = errorMessage() == null

    /** The message of the first rule the value breaks, or null. An empty optional field breaks none. */
    fun errorMessage(): String? {
        val text = value()?.toString()
        if (text.isNullOrEmpty() && !isRequired()) return null
        return validators.firstOrNull { !it.isValid(text) }?.let { it.message ?: "" }
    }

    @Composable
    abstract fun Content()
}
