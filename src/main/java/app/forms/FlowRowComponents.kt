package app.forms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.lazy.ScreenLambda
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.model.form.FormQuote
import formfields.FieldValidator
import theme.AppTheme

/**
 * A document field (CPF or CNPJ, told apart by the digits typed). Each edit goes through
 * ScreenLambda kind 27: the [mask] follows the length, the formatted form is set, the document is
 * checked, and [quote] gets the follow-up fields of that document kind from [documentFields] (null
 * while the document is invalid). [options] are the document kinds shown above the input.
 */
class FlowRowComponents(
    id: String,
    @JvmField val title: String,
    /** The server's document type; "CPF_OR_CNPJ" takes both and formats each. */
    @JvmField val documentType: String?,
    @JvmField val documentFields: DocumentFields? = null,
    @JvmField val options: List<FormOption> = emptyList(),
    validators: List<FieldValidator> = emptyList(),
) : BaseFieldState(id, validators) {

    /** The follow-up fields of each document kind. */
    class DocumentFields(@JvmField val cpf: List<FormField>? = null, @JvmField val cnpj: List<FormField>? = null)

    /** The raw digits typed. */
    @JvmField val text: MutableState<String> = mutableStateOf("")
    @JvmField val formattedText: MutableState<String> = mutableStateOf("")
    /** The display mask of the document kind typed (CPF until more than 11 digits). */
    @JvmField val mask: MutableState<String> = mutableStateOf("###.###.###-##")
    /** The fields asked next for the valid document typed; null while it is invalid. */
    @JvmField val quote: MutableState<FormQuote?> = mutableStateOf(null)
    /** Whether the document typed is a valid CPF or CNPJ. */
    @JvmField val isValidDocument: MutableState<Boolean> = mutableStateOf(false)

    fun currentValue(): String = text.value

    fun showError(show: Boolean) {
        errorVisible.value = show
    }

    fun setFormattedText(formatted: String) {
        formattedText.value = formatted
    }

    override fun value(): Any? = text.value

    override fun type(): String? = documentType

    override fun isValid(): Boolean = isValidDocument.value && super.isValid()

    @Composable
    override fun Content() {
        val onChange = remember(this) { ScreenLambda(27, isValidDocument, this) }
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
            if (options.isNotEmpty()) {
                FlowRow { optionsRow(options, this@FlowRowComponents, this) }
            }
            OutlinedTextField(
                value = text.value,
                onValueChange = { typed -> onChange.invoke(typed.filter { it.isDigit() }.take(14)) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(title) },
                placeholder = { Text(mask.value) },
                isError = errorVisible.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            val note = if (errorVisible.value) errorMessage() else formattedText.value.takeIf { it.isNotEmpty() && it != text.value }
            if (note != null) {
                Text(
                    text = note,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                    style = MaterialTheme.typography.caption,
                    color = if (errorVisible.value) MaterialTheme.colors.error else MaterialTheme.colors.onSurface,
                )
            }
        }
    }

    companion object {
        /** The document kinds as chips; the kind the typed digits make (CPF up to 11, CNPJ past it) is marked. */
        @JvmStatic
        @Composable
        fun optionsRow(options: List<FormOption>, field: FlowRowComponents, scope: FlowRowScope): Unit? {
            val kind = if (field.currentValue().length > 11) "CNPJ" else "CPF"
            for (option in options) {
                val marked = option.id.equals(kind, ignoreCase = true)
                Text(
                    option.text ?: option.id.orEmpty(),
                    modifier = Modifier
                        .padding(end = 8.dp, bottom = 8.dp)
                        .background(if (marked) AppTheme.colors.primary else AppTheme.colors.surface, RoundedCornerShape(16.dp))
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (marked) AppTheme.colors.background else AppTheme.colors.titleText,
                )
            }
            return Unit
        }
    }
}
