package app.forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.form.FormOption
import formfields.FieldValidator

/**
 * A field answered by picking one of [options]. The answer is the picked option's id ([text]); its
 * label ([optionText]) is what the field shows. A tap opens the list ([selected]); a pick closes it.
 */
class SelectableFieldState(
    id: String,
    @JvmField val title: String,
    options: List<FormOption>?,
    validators: List<FieldValidator> = emptyList(),
) : BaseFieldState(id, validators) {
    @JvmField val options: ArrayList<FormOption> = ArrayList(options.orEmpty())
    /** The id of the picked option. */
    @JvmField val text: MutableState<String> = mutableStateOf("")
    /** The label of the picked option. */
    @JvmField val optionText: MutableState<String?> = mutableStateOf(null)
    /** True while the list of options is open. */
    @JvmField val selected: MutableState<Boolean> = mutableStateOf(false)

    fun setOptionText(label: String?) {
        optionText.value = label
    }

    fun setSelected(open: Boolean) {
        selected.value = open
    }

    override fun value(): Any? = text.value

    @Composable
    override fun Content() {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
            Text(text = title, style = MaterialTheme.typography.caption)
            Text(
                text = optionText.value ?: "",
                modifier = Modifier.fillMaxWidth().clickable { setSelected(!selected.value) }.padding(vertical = 8.dp),
            )
            if (selected.value) {
                for (option in options) {
                    Text(
                        text = option.text ?: "",
                        modifier = Modifier.fillMaxWidth().clickable {
                            text.value = option.id ?: ""
                            setOptionText(option.text)
                            setSelected(false)
                        }.padding(vertical = 8.dp),
                    )
                }
            }
            if (errorVisible.value) {
                Text(text = errorMessage() ?: "", color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
            }
        }
    }
}
