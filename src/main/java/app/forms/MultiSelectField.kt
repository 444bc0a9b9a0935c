package app.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lazy.ScreenLambda
import br.com.dormerix.zonaazul.model.form.FormOption
import formfields.FieldValidator

/**
 * A field answered by checking any of [options]. The answer is the checked options' ids; the texts
 * of the checked options, as one line, go to [onValueChange] on each change.
 */
class MultiSelectField(
    id: String,
    @JvmField val title: String,
    options: List<FormOption>?,
    validators: List<FieldValidator> = emptyList(),
    @JvmField val onValueChange: ((String?) -> Unit)? = null,
) : BaseFieldState(id, validators) {
    @JvmField val options: ArrayList<FormOption> = ArrayList(options.orEmpty())
    /** The ids of the checked options, in the order they were checked. */
    @JvmField val selectedIds: ArrayList<String> = ArrayList()
    /** The texts of the checked options, in step with [selectedIds]. */
    @JvmField val selectedTexts: ArrayList<String?> = ArrayList()
    /** The checked ids as the field shows them. */
    @JvmField val selected: MutableState<List<String>> = mutableStateOf(emptyList())

    fun setSelectedIds(ids: List<String>) {
        selected.value = ids.toList()
    }

    fun onValueChanged(value: String?) {
        onValueChange?.invoke(value)
    }

    override fun value(): Any? = selected.value

    @Composable
    override fun Content() {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
            Text(text = title, style = MaterialTheme.typography.caption)
            for (option in options) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = option.id != null && option.id in selected.value,
                        onCheckedChange = { ScreenLambda(28, option, this@MultiSelectField).invoke(it) },
                    )
                    Text(option.text ?: "")
                }
            }
            if (errorVisible.value) {
                Text(text = errorMessage() ?: "", color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
            }
        }
    }
}
