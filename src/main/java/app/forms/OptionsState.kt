/*
 * Draws a card entry form of three text inputs and gives their contents as one answer map. Each
 * input hands its filtered text to a remembered FieldFormatHandler, whose kind picks the handling
 * (0 holder, 1 number, 2 expiry). The handler writes back to the states here, and imageUrl, when
 * set, shows the brand picture beside the number.
 */
package app.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.form.FormOption
import coil3.compose.AsyncImage

/**
 * A credit card field: number, expiry and the holder's name. Edits go through
 * [FieldFormatHandler]: the number picks the brand (the first of [options] whose pattern matches)
 * and shows its picture, the expiry gets its slash (MM/YY).
 */
class OptionsState(
    id: String,
    @JvmField val title: String,
    options: List<FormOption>?,
) : BaseFieldState(id) {
    @JvmField val options: ArrayList<FormOption> = ArrayList(options.orEmpty())
    @JvmField val number: MutableState<String> = mutableStateOf("")
    @JvmField val expiry: MutableState<String> = mutableStateOf("")
    /** The holder's name. */
    @JvmField val text: MutableState<String> = mutableStateOf("")
    /** The picture of the brand of the number typed so far. */
    @JvmField val imageUrl: MutableState<String?> = mutableStateOf(null)

    /**
     * The answer is a map with the keys number, expiry and holder, each holding the current text
     * of its input state. Untouched inputs give empty strings, not null.
     */
    override fun value(): Any? = mapOf("number" to number.value, "expiry" to expiry.value, "holder" to text.value)

    @Composable
    override fun Content() {
        // One handler per input, kept across recompositions for the same field object; the second
        // argument selects which input it serves.
        val onHolder = remember(this) { FieldFormatHandler(this, 0) }
        val onNumber = remember(this) { FieldFormatHandler(this, 1) }
        val onExpiry = remember(this) { FieldFormatHandler(this, 2) }
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
            if (title.isNotEmpty()) Text(text = title, modifier = Modifier.padding(bottom = 6.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only digits reach the handler, capped at 19, so spaces or dashes are dropped:
                // "4111 1111" arrives as "41111111".
                OutlinedTextField(
                    value = number.value,
                    onValueChange = { typed -> onNumber.invoke(typed.filter { it.isDigit() }.take(19)) },
                    modifier = Modifier.weight(1f),
                    label = { Text("Número do cartão") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
                // The picture is drawn only while imageUrl is non-null; otherwise the number input
                // stands alone in the row.
                imageUrl.value?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(40.dp).padding(start = 8.dp)) }
            }
            // The expiry input passes at most 4 digits to the handler, and any slash typed is
            // stripped here, so "12/2" reaches it as "122".
            OutlinedTextField(
                value = expiry.value,
                onValueChange = { typed -> onExpiry.invoke(typed.filter { it.isDigit() }.take(4)) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Validade") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            // The holder's name is passed to its handler unfiltered and uncapped.
            OutlinedTextField(
                value = text.value,
                onValueChange = { onHolder.invoke(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Nome impresso no cartão") },
                singleLine = true,
            )
        }
    }
}
