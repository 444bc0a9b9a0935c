/*
 * Implements the form's field types on top of BaseFieldState. Each class returns its answer from
 * value() and draws itself in Content(). Composite fields (fieldset, bank card, document) build a
 * nested FormFieldModel once with innerFormOf and draw its visible fields through InnerFields.
 * Pickers never open anything themselves: they hand a tap to a screen callback, and the screen
 * builds a new state holding the chosen value, which FormSingleField swaps into the form in place
 * of the old one. Other fields keep the first state built for their id, so typed or toggled
 * answers survive recomposition.
 */
package formfields

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.forms.BaseFieldState
import app.forms.FormFieldModel
import app.forms.StartEndTracker
import app.weldenix.ui.buildFormItemWithDefaults
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.model.form.FormProperties
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.form.InsurerAddress
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import coil3.compose.AsyncImage
import theme.AppTheme

// The field states of the insurance forms, one per server field type. Each keeps its value in
// Compose state, so the form redraws as the user answers.

@Composable
private fun FieldTitle(text: String) {
    // An empty title draws nothing, so no bottom padding is left behind.
    if (text.isNotEmpty()) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textPrimary,
        )
    }
}

@Composable
private fun FieldError(state: BaseFieldState) {
    // The text shows only when errorVisible is true and errorMessage() also returns something; if
    // either condition fails, it is hidden.
    val message = if (state.errorVisible.value) state.errorMessage() else null
    if (message != null) {
        Text(text = message, fontSize = 12.sp, color = Color(0xFFD32F2F), modifier = Modifier.padding(top = 4.dp))
    }
}

/** A read-only box with the current value that reacts to a tap (pickers open from the screen). */
@Composable
private fun PickerBox(title: String, value: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(bottom = 10.dp)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(12.dp)
    ) {
        Text(text = title, fontSize = 12.sp, color = AppTheme.colors.textSecondary)
        Text(text = value, fontSize = 16.sp, color = AppTheme.colors.textPrimary)
    }
}

/** The states of [fields] (fieldset groups, card properties, document subfields) as a form. */
private fun innerFormOf(fields: List<FormField>?, onSendSyncApi: ((FormField, String) -> Unit)?): FormFieldModel {
    // Builds a fresh model on each call; every caller stores the one it builds, so inner answers
    // persist.
    val model = FormFieldModel()
    // The index is the field's position in the list passed in. A null list gives an empty form.
    // Fields for which buildFormItemWithDefaults returns null are left out, so later fields keep
    // their original index but the model has fewer entries.
    fields?.forEachIndexed { index, field ->
        buildFormItemWithDefaults(index, field, onSendSyncApi)?.let { model.fields.add(it) }
    }
    return model
}

@Composable
private fun InnerFields(form: FormFieldModel) {
    for (field in form.fields) {
        // visible is read from state, so a field that becomes visible or hidden recomposes the
        // group; hidden fields are not drawn at all.
        if (field.visible.value) field.Content()
    }
}

/** A rounded button that is checked or not; [options] describe the choice under the text. */
class RoundedCheckButtonFieldState(
    id: String,
    @JvmField val text: String,
    @JvmField val metricsId: String?,
    @JvmField val options: List<FormOption>?,
    @JvmField val onCheckedChange: (Boolean) -> Unit,
) : BaseFieldState(id) {
    /**
     * Always starts unchecked; no parameter seeds it.
     */
    @JvmField val checked: MutableState<Boolean> = mutableStateOf(false)

    override fun value(): Any? = checked.value

    @Composable
    override fun Content() {
        // The secondary colour marks the checked state; the border colour marks the unchecked one.
        val color = if (checked.value) AppTheme.colors.secondary else AppTheme.colors.border
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .border(2.dp, color, RoundedCornerShape(20.dp))
                .clickable {
                    // The state flips first, so onCheckedChange receives the new value: an
                    // unchecked button reports true.
                    checked.value = !checked.value
                    onCheckedChange(checked.value)
                }
                .padding(16.dp)
        ) {
            Text(text = text, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = AppTheme.colors.textPrimary)
            options?.forEach { option ->
                option.text?.let { Text(text = it, fontSize = 12.sp, color = AppTheme.colors.textSecondary) }
            }
        }
    }
}

/** A group of sub-forms under a legend; its value is the answers of its fields. */
class FieldsetFieldState(
    id: String,
    @JvmField val legend: String,
    validators: List<FieldValidator>,
    @JvmField val groups: List<FormQuote>?,
    @JvmField val onSendSyncApi: (FormField, String) -> Unit,
    @JvmField val onPasswordInfoClicked: ((String) -> Unit)?,
) : BaseFieldState(id, validators) {
    /**
     * Built once, at construction, from every group's fields flattened in group order; a group
     * with null fields adds none.
     */
    private val form = innerFormOf(groups?.flatMap { it.fields.orEmpty() }, onSendSyncApi)

    override fun innerForm(): FormFieldModel = form

    override fun value(): Any? = form.answers()

    /**
     * A hidden field or one that is not required never blocks; every visible, required field must
     * pass isValid(). An empty form is valid.
     */
    override fun isValid(): Boolean = form.fields.all { !it.visible.value || !it.isRequired() || it.isValid() }

    @Composable
    override fun Content() {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the legend take the row's free width and keeps the help mark at
                // the end.
                Column(modifier = Modifier.weight(1f)) { FieldTitle(legend) }
                // The help mark appears only when a callback is given, and it reports this field's
                // id.
                if (onPasswordInfoClicked != null) {
                    Text(
                        text = "?",
                        modifier = Modifier.clickable { onPasswordInfoClicked.invoke(id) }.padding(8.dp),
                        fontWeight = FontWeight.Bold,
                        color = AppTheme.colors.secondary,
                    )
                }
            }
            // All group titles are drawn first and then all inner fields, not each title above its
            // own fields.
            groups?.forEach { group -> group.title?.let { Text(text = it, fontSize = 13.sp, color = AppTheme.colors.textSecondary) } }
            InnerFields(form)
        }
    }
}

/** The bank card of the insurer's payment: its picture and the fields it asks for. */
class PortoBankCardFieldState(
    id: String,
    @JvmField val enabled: Boolean,
    @JvmField val properties: FormProperties?,
) : BaseFieldState(id) {
    /**
     * Built even when the field is disabled, so value() still reads the inner form.
     */
    private val form = innerFormOf(properties?.fields, null)

    override fun innerForm(): FormFieldModel = form

    override fun value(): Any? = form.answers()

    @Composable
    override fun Content() {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
            properties?.imageUrl?.let { url ->
                AsyncImage(model = url, contentDescription = null, modifier = Modifier.fillMaxWidth().height(160.dp))
            }
            // A disabled card shows only its picture, when properties has an imageUrl.
            if (enabled) InnerFields(form)
        }
    }
}

/** A date, chosen in a picker the screen opens on [onClick]; [value] is the date already chosen. */
class DateFieldState(
    id: String,
    @JvmField val title: String,
    @JvmField val metricsId: String?,
    @JvmField val value: String,
    @JvmField val onClick: () -> Unit,
    validators: List<FieldValidator> = emptyList(),
) : BaseFieldState(id, validators) {
    /**
     * Fixed at construction: a new date arrives in a new DateFieldState, which FormSingleField
     * puts in place of this one.
     */
    override fun value(): Any? = value

    @Composable
    override fun Content() {
        PickerBox(title, value, onClick, Modifier.fillMaxWidth())
        FieldError(this)
    }
}

/** A period: a tap asks which end to pick, and [onClick] hears "start" or "end". */
class DateRangeFieldState(
    id: String,
    @JvmField val title: String,
    @JvmField val metricsId: String?,
    @JvmField val value: String,
    @JvmField val onClick: (String) -> Unit,
    validators: List<FieldValidator> = emptyList(),
) : BaseFieldState(id, validators) {
    /**
     * Created with the state and given onClick at construction, so the same tracker lasts as long
     * as this state object is kept.
     */
    @JvmField val picker = StartEndTracker(onClick)

    override fun value(): Any? = value

    @Composable
    override fun Content() {
        // A tap calls show() on the tracker instead of calling onClick directly.
        PickerBox(title, value, { picker.show() }, Modifier.fillMaxWidth())
        // Composed on every pass, after the box and before the error line.
        picker.Content()
        FieldError(this)
    }
}

/** A choice from a list the screen shows on a tap; [onClick] gets the current value and the title. */
class SelectFieldState(
    id: String,
    @JvmField val title: String,
    @JvmField val metricsId: String?,
    @JvmField val value: String,
    @JvmField val onClick: (String, String) -> Unit,
    validators: List<FieldValidator> = emptyList(),
) : BaseFieldState(id, validators) {
    override fun value(): Any? = value

    @Composable
    override fun Content() {
        // onClick receives the value first and then the title.
        PickerBox(title, value, { onClick(value, title) }, Modifier.fillMaxWidth())
        FieldError(this)
    }
}

/** The vehicle's model, picked in the model search the screen opens on [onClick]. */
class VehicleModelFieldState(
    id: String,
    @JvmField val vehicleModelName: String,
    @JvmField val vehicleModel: VehicleModelValue?,
    @JvmField val onClick: () -> Unit,
    validators: List<FieldValidator> = emptyList(),
) : BaseFieldState(id, validators) {
    /**
     * Prefers the picked model's name; with no model, or a model with a null name, it falls back
     * to vehicleModelName.
     */
    override fun value(): Any? = vehicleModel?.name ?: vehicleModelName

    @Composable
    override fun Content() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp).clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The picture shows only when a model with an imageUrl was picked.
            vehicleModel?.imageUrl?.let { url ->
                AsyncImage(model = url, contentDescription = null, modifier = Modifier.size(64.dp).padding(end = 10.dp))
            }
            // The label always reads vehicleModelName, whatever vehicleModel holds.
            Text(text = vehicleModelName, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = AppTheme.colors.textPrimary)
        }
        FieldError(this)
    }
}

/**
 * A switch at the end of its text. The checked argument only seeds the state; later flips are
 * stored there and reported to onCheckedChange, which does nothing by default.
 */
class ToggleFieldState(
    id: String,
    @JvmField val text: String,
    @JvmField val metricsId: String?,
    checked: Boolean,
    @JvmField val onCheckedChange: (Boolean) -> Unit = {},
) : BaseFieldState(id) {
    @JvmField val checked: MutableState<Boolean> = mutableStateOf(checked)

    override fun value(): Any? = checked.value

    @Composable
    override fun Content() {
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = text, modifier = Modifier.weight(1f), fontSize = 14.sp, color = AppTheme.colors.textPrimary)
            Switch(checked = checked.value, onCheckedChange = {
                checked.value = it
                onCheckedChange(it)
            })
        }
    }
}

/** A line of explanation; it has no answer. */
class SubtextFieldState(
    id: String,
    @JvmField val metricsId: String?,
    @JvmField val text: String?,
) : BaseFieldState(id) {
    override fun value(): Any? = null

    @Composable
    override fun Content() {
        // A null text draws an empty line that still takes its bottom padding.
        Text(text = text ?: "", modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp), fontSize = 14.sp, color = AppTheme.colors.textSecondary)
    }
}

/**
 * Works like ToggleFieldState, with the box before the text and a callback the caller must give.
 */
class CheckboxFieldState(
    id: String,
    @JvmField val text: String,
    @JvmField val metricsId: String?,
    checked: Boolean,
    @JvmField val onCheckedChange: (Boolean) -> Unit,
) : BaseFieldState(id) {
    @JvmField val checked: MutableState<Boolean> = mutableStateOf(checked)

    override fun value(): Any? = checked.value

    @Composable
    override fun Content() {
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // The state is updated before the callback, as with the switch.
            Checkbox(checked = checked.value, onCheckedChange = {
                checked.value = it
                onCheckedChange(it)
            })
            Text(text = text, fontSize = 14.sp, color = AppTheme.colors.textPrimary)
        }
    }
}

/** One option of [options]; the answer is the chosen option's id. */
class RadioFieldState(
    id: String,
    @JvmField val legend: String,
    @JvmField val metricsId: String?,
    validators: List<FieldValidator> = emptyList(),
    @JvmField val options: List<FormOption>? = null,
) : BaseFieldState(id, validators) {
    /**
     * Nothing is chosen at first, so value() stays null until a tap.
     */
    @JvmField val selected: MutableState<String?> = mutableStateOf(null)

    override fun value(): Any? = selected.value

    @Composable
    override fun Content() {
        FieldTitle(legend)
        // Both the row and the button set the same id, so either one selects the option; with null
        // options, only the legend and the error are drawn.
        options?.forEach { option ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { selected.value = option.id },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Options are matched by id, so two options that share an id show as selected
                // together.
                RadioButton(selected = selected.value == option.id, onClick = { selected.value = option.id })
                Text(text = option.text ?: "", fontSize = 14.sp, color = AppTheme.colors.textPrimary)
            }
        }
        FieldError(this)
    }
}

/**
 * The address: a full zip code goes to [formStyle] with the key "ZIPCODE" (the screen looks it up
 * and fills [insurerAddress]); number and complement go to [onSyncApi] as value and label; a tap
 * on the title runs [titleOnClick].
 */
class AddressFieldState(
    id: String,
    @JvmField val titleOnClick: () -> Unit,
    @JvmField val formStyle: (String, String) -> Unit,
    @JvmField val onSyncApi: (String, String) -> Unit,
    validators: List<FieldValidator> = emptyList(),
    @JvmField val insurerAddress: MutableState<InsurerAddress?>? = null,
) : BaseFieldState(id, validators) {
    /**
     * The three texts start empty on every new state; only zipCode is returned by value().
     */
    @JvmField val zipCode: MutableState<String> = mutableStateOf("")
    @JvmField val number: MutableState<String> = mutableStateOf("")
    @JvmField val complement: MutableState<String> = mutableStateOf("")

    override fun value(): Any? = zipCode.value

    @Composable
    override fun Content() {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
            Text(
                text = "Endereço",
                modifier = Modifier.clickable(onClick = titleOnClick).padding(bottom = 6.dp),
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.textPrimary,
            )
            // Non-digits are dropped and at most 8 digits are kept: typing 01310-100 stores
            // 01310100 and, at length 8, calls formStyle with 01310100 and ZIPCODE. A later
            // keystroke that still leaves 8 digits, such as a 9th digit cut off by take(8), calls
            // it again with the same digits; fewer than 8 digits never call it.
            OutlinedTextField(
                value = zipCode.value,
                onValueChange = { typed ->
                    val digits = typed.filter { it.isDigit() }.take(8)
                    zipCode.value = digits
                    if (digits.length == 8) formStyle(digits, "ZIPCODE")
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("CEP") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            // Number and complement appear only once the screen has filled insurerAddress; if no
            // insurerAddress state is given, they never appear.
            if (insurerAddress?.value != null) {
                OutlinedTextField(
                    value = number.value,
                    onValueChange = {
                        number.value = it
                        onSyncApi(it, "number")
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Número") },
                    singleLine = true,
                )
                OutlinedTextField(
                    value = complement.value,
                    onValueChange = {
                        complement.value = it
                        onSyncApi(it, "complement")
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Complemento") },
                    singleLine = true,
                )
            }
            // The qualified this names the field state, not the Column's scope.
            FieldError(this@AddressFieldState)
        }
    }
}

/** A CPF or CNPJ, with the [subfields] the server adds under it; changes in those go to [onSubfieldChange]. */
class DocumentFieldState(
    @JvmField val modifier: Modifier,
    id: String,
    @JvmField val title: String,
    validators: List<FieldValidator>,
    @JvmField val subfields: List<FormField>?,
    @JvmField val onSubfieldChange: (FormField, String) -> Unit,
) : BaseFieldState(id, validators) {
    /**
     * Holds digits only, at most 14, which is the length that decides the check in isValid().
     */
    @JvmField val document: MutableState<String> = mutableStateOf("")
    /**
     * onSubfieldChange is handed to every subfield built here.
     */
    private val form = innerFormOf(subfields, onSubfieldChange)

    override fun innerForm(): FormFieldModel = form

    override fun value(): Any? = document.value

    /** A CNPJ (14 digits) passes as well as a CPF. */
    override fun isValid(): Boolean =
        if (document.value.length == 14) br.com.dormerix.zonaazul.utils.DialogHelper.isValidCnpj(document.value) else super.isValid()

    @Composable
    override fun Content() {
        Column(modifier = modifier.fillMaxWidth().padding(bottom = 10.dp)) {
            // Typing 123.456.789-09 stores 12345678909, 11 digits, which isValid() leaves to the
            // base check; 14 digits go to isValidCnpj. Each edit hides the error until something
            // sets errorVisible again.
            OutlinedTextField(
                value = document.value,
                onValueChange = { typed ->
                    document.value = typed.filter { it.isDigit() }.take(14)
                    errorVisible.value = false
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(title) },
                isError = errorVisible.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            FieldError(this@DocumentFieldState)
            // Subfields are drawn below the document's error line.
            InnerFields(form)
        }
    }
}

/** The card's issuer, one of [options]; the answer is its id. */
class CreditCardIssuerFieldState(
    id: String,
    @JvmField val title: String,
    validators: List<FieldValidator>,
    @JvmField val options: List<FormOption>?,
) : BaseFieldState(id, validators) {
    /**
     * Starts with no issuer chosen; tapping a tile stores its id.
     */
    @JvmField val selected: MutableState<String?> = mutableStateOf(null)

    override fun value(): Any? = selected.value

    @Composable
    override fun Content() {
        FieldTitle(title)
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            options?.forEach { option ->
                val color = if (selected.value == option.id) AppTheme.colors.secondary else AppTheme.colors.border
                Column(
                    modifier = Modifier
                        .border(2.dp, color, RoundedCornerShape(8.dp))
                        .clickable { selected.value = option.id }
                        .padding(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The option's text serves as the image's content description; options without
                    // an imageUrl show only text.
                    option.imageUrl?.let { AsyncImage(model = it, contentDescription = option.text, modifier = Modifier.size(40.dp)) }
                    Text(text = option.text ?: "", fontSize = 12.sp, color = AppTheme.colors.textPrimary)
                }
            }
        }
        FieldError(this)
    }
}

/** The credit card field is the card state of the forms, [app.forms.OptionsState]. */
typealias CreditCardFieldState = app.forms.OptionsState

/** A text with an optional picture; it has no answer. */
class LabelFieldState(
    id: String,
    @JvmField val metricsId: String?,
    @JvmField val text: String,
    @JvmField val imageUrl: String?,
) : BaseFieldState(id) {
    override fun value(): Any? = null

    @Composable
    override fun Content() {
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // Without an imageUrl, only the text is drawn.
            imageUrl?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(32.dp).padding(end = 8.dp)) }
            Text(text = text, fontSize = 14.sp, color = AppTheme.colors.textPrimary)
        }
    }
}

/**
 * Draws one field of [form]. The state built for the field is kept in the form the first time, so
 * later states built for the same id (on every recomposition) give way to it and the answer stays.
 * A picker's state holds the choice the screen hands it, so one built with another choice takes
 * the kept one's place.
 */
@Composable
fun FormSingleField(form: FormFieldModel, field: BaseFieldState) {
    // This is -1 when no field with this id is kept yet.
    val at = form.fields.indexOfFirst { it.id == field.id }
    // Only these four types take their value from the screen rather than from input typed into the
    // field.
    val picker = field is DateFieldState || field is DateRangeFieldState || field is SelectFieldState || field is VehicleModelFieldState
    // For example, a kept SelectFieldState with Azul and a new one with Preto differ, so the new
    // one replaces it at the same index. A rebuilt ToggleFieldState is not a picker, so the kept
    // one and its toggled value stay.
    if (picker && at >= 0 && form.fields[at].value() != field.value()) form.fields[at] = field
    // After a swap, this finds the new picker; when no state has the id yet, the one passed in is
    // appended and drawn.
    val kept = form.fields.firstOrNull { it.id == field.id } ?: field.also { form.fields.add(it) }
    // Draws the kept state, which may be an earlier object than field.
    kept.Content()
}
