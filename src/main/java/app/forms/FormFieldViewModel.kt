package app.forms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.lambda.DispatchLambda
import br.com.dormerix.zonaazul.model.form.FormField
import formfields.FieldValidator

/**
 * A field answered by picking one of [choices] (each a form field drawn as a card). A tap
 * (DispatchLambda 22) first tells [onProcessInterruption] the choice's interruption, then marks the
 * choice: its id becomes the answer ([idState]), its metrics name goes to [fieldNameState] and
 * [setSelectedString] hears whether it is the one picked ("true" or "false").
 */
class FormFieldViewModel(
    id: String,
    @JvmField val title: String?,
    @JvmField val choices: List<FormField>,
    validators: List<FieldValidator> = emptyList(),
) : BaseFieldState(id, validators) {
    /** Hears the interruption reference of a picked choice (null when it has none). */
    @JvmField var onProcessInterruption: ((String?) -> Unit)? = null
    @JvmField val idState: MutableState<String?> = mutableStateOf(null)
    @JvmField val fieldNameState: MutableState<String?> = mutableStateOf(null)
    @JvmField val selectedString: MutableState<String?> = mutableStateOf(null)

    fun setSelectedString(value: String) {
        selectedString.value = value
    }

    override fun value(): Any? = idState.value?.takeIf { it.isNotEmpty() }

    @Composable
    override fun Content() {
        val selectedId = remember(this) { mutableStateOf(idState.value) }
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
            title?.let { Text(text = it, style = MaterialTheme.typography.caption) }
            for (choice in choices) {
                val picked = selectedId.value == choice.id
                Text(
                    text = choice.title ?: choice.text ?: "",
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                        .background(if (picked) Color(0xFFD7E8FF) else Color(0xFFF2F2F2))
                        .clickable { DispatchLambda(this@FormFieldViewModel, selectedId, choice).invoke() }
                        .padding(12.dp),
                )
            }
            if (errorVisible.value) {
                Text(text = errorMessage() ?: "", color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
            }
        }
    }
}
