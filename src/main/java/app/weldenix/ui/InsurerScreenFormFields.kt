/*
 * Renders a form described by a list of FormField objects as a Compose list. ScreenFormFields lays
 * out a title, one ItemFormField per field, an address card and a bottom spacer. ItemFormField
 * works out whether a field is visible from the shared toggleValues map and copies that result
 * into the matching FormFieldModel entry. It then asks buildFormItem to turn the field's type
 * string into a field-state object, and draws a few types inline when buildFormItem returns null.
 * Toggle-like states write their checked value back into toggleValues under their field id, which
 * is what other fields' visibility rules read. The shared insurerAddress state feeds both the
 * ADDRESS field and the fading address card.
 */
package app.weldenix.ui

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.form.InsurerAddress
import br.com.jalravo.ssa.R
import coil3.compose.AsyncImage
import components.FontSizeRange
import components.HtmlText
import components.TextAutoResize
import formfields.AddressFieldState
import app.forms.BaseFieldState
import formfields.ChassiValidator
import formfields.CheckboxFieldState
import formfields.CnhValidator
import formfields.CpfValidator
import formfields.CreditCardFieldState
import formfields.CreditCardIssuerFieldState
import formfields.DateFieldState
import formfields.DateRangeFieldState
import formfields.DocumentFieldState
import formfields.EmailValidator
import formfields.FieldValidator
import formfields.FieldsetFieldState
import app.forms.FormFieldModel
import formfields.FormSingleField
import app.forms.InputFieldState
import formfields.LabelFieldState
import formfields.PhoneValidator
import formfields.PortoBankCardFieldState
import formfields.RadioFieldState
import formfields.RenavamValidator
import formfields.RequiredValidator
import formfields.RoundedCheckButtonFieldState
import formfields.SelectFieldState
import formfields.SubtextFieldState
import formfields.ToggleFieldState
import formfields.VehicleModelFieldState
import formfields.ZipCodeValidator
import theme.AppTheme

/**
 * Draws a bordered card with up to three text rows: a bold street row (logradouro plus
 * complemento), the bairro row, and a city row (localidade plus uf). Each part is added only when
 * it is non-null and non-empty, and the card is skipped entirely when all three rows would be
 * empty.
 */
@Composable
fun InsurerCardAddress(address: InsurerAddress?) {
    // Parts are joined with a single space, so logradouro "A" with complemento "B" gives "A B".
    val addressText = StringBuilder("")
    if (address?.logradouro != null && address.logradouro.length > 0) {
        addressText.append(address.logradouro)
    }
    if (address?.complemento != null && address.complemento.length > 0) {
        addressText.append(" " + address.complemento)
    }
    val complement = address?.bairro
    // The city row is joined with a comma, so localidade "C" with uf "D" gives "C, D".
    val cityText = StringBuilder("")
    if (address?.localidade != null && address.localidade.length > 0) {
        cityText.append(address.localidade)
    }
    if (address?.uf != null && address.uf.length > 0) {
        cityText.append(", " + address.uf)
    }
    // A null address leaves all three parts empty, so nothing is composed at all; the preview
    // below relies on this.
    if (addressText.isEmpty() && cityText.isEmpty() && complement.isNullOrEmpty()) {
        return
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 20.dp)
            .border(
                BorderStroke(2.dp, AppTheme.colors.border),
                RoundedCornerShape(20.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        if (addressText.isNotEmpty()) {
            Text(
                text = "$addressText",
                modifier =
                    Modifier
                        .fillMaxWidth(1f)
                        .wrapContentHeight()
                        .padding(horizontal = 20.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(5.dp))
        }
        // Only null is tested here, unlike the early-return check, so an empty bairro still gets a
        // Text row when one of the other rows is present.
        if (complement != null) {
            Text(
                text = "$complement",
                modifier =
                    Modifier
                        .fillMaxWidth(1f)
                        .wrapContentHeight()
                        .padding(horizontal = 20.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Start
            )
        }
        if (cityText.isNotEmpty()) {
            Text(
                text = "$cityText",
                modifier =
                    Modifier
                        .fillMaxWidth(1f)
                        .wrapContentHeight()
                        .padding(horizontal = 20.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Start
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Previews the card with a null address in light and dark mode; because of the early return in
 * InsurerCardAddress, both previews show an empty area.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(name = "Light Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
fun InsurerQuotePreview() {
    AppTheme() {
        InsurerCardAddress(null)
    }
}

/**
 * Composes one form row. It seeds toggleValues for the field, evaluates its visibility rule,
 * records the result in formModel, and builds the field state with buildFormItem. Inside a fade it
 * shows that state with its subtext, or, when buildFormItem returns null, draws a type-specific
 * fallback.
 */
@Composable
fun ItemFormField(
    index0: Int,
    field: FormField,
    formModel: FormFieldModel,
    onSendSyncApi: ((FormField, String) -> Unit)? = null,
    onChangeValue: ((String, String, String) -> Unit)? = null,
    onChangeAddress: ((String, String) -> Unit)? = null,
    selectedValues: MutableMap<String, Any>? = null,
    toggleValues: MutableMap<String, Boolean>? = null,
    insurerAddress: MutableState<InsurerAddress?>? = null,
    selectedVehicle: MutableState<Vehicle?>? = null,
    onPasswordInfoClicked: ((String) -> Unit)? = null
) {
    // The transitions are remembered so the same enter and exit specs are reused across
    // recompositions.
    val enterVisible = remember { fadeIn() }
    val exitVisible = remember { fadeOut() }
    // This fallback must produce the same id as the one in buildFormItem, because toggleValues
    // keys and formModel lookups depend on it; a field with no id at index 2 becomes "field2".
    val fieldId: String = field.id ?: "field$index0"
    // The entry is seeded only when it is absent, so a value the user later toggles is not reset
    // to field.checked on recomposition.
    if (toggleValues !== null && toggleValues[fieldId] === null) {
        toggleValues[fieldId] = field.checked ?: false
    }
    // A field with a visibility rule is shown only while the referenced toggle holds the expected value.
    val visibility = field.visibility
    val idReference: String? = visibility?.ref
    val condition = visibility?.condition
    // Example: for a rule with ref "a" and condition.checked true, the field shows only while
    // toggleValues["a"] is true. With no condition, expected is false, so the field shows while
    // "a" is false. A missing entry gives null, which matches neither value, so the field stays
    // hidden.
    val expected = condition?.checked ?: false
    val currentVisible: Boolean =
        if (visibility !== null) {
            if (toggleValues !== null)
                toggleValues[idReference] == expected
            else
                false
        } else
            true
    // The computed visibility is copied into the first model field with the same id, so the model
    // sees the same visibility state as the animation. If no model field has this id, nothing is
    // updated.
    val fieldElements =
        formModel.fields.filter { it.id == fieldId }
    if (fieldElements.isNotEmpty()) {
        fieldElements.first().visible.value = currentVisible
    }
    // The callback is wrapped so buildFormItem always gets a non-null lambda that forwards only
    // when onSendSyncApi is set. The state is built before the visibility check, so hidden fields
    // also get one.
    val fieldComposable: BaseFieldState? =
        buildFormItem(
            index0, field,
            { field, screen ->
                onSendSyncApi?.invoke(field, screen)
            },
            onChangeValue,
            onChangeAddress,
            selectedValues,
            toggleValues,
            insurerAddress,
            onPasswordInfoClicked
        )
    AnimatedVisibility(
        visible = currentVisible,
        enter = enterVisible,
        exit = exitVisible
    ) {
        if (fieldComposable != null) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The shared formModel and this row's state object are both handed to
                // FormSingleField.
                FormSingleField(formModel, fieldComposable)
                field.subtext?.let { subtext ->
                    Text(
                        text = subtext,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 0.dp, bottom = 10.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        color = AppTheme.colors.textSecondary
                    )
                }
                // Only RENAVAM and CHASSI states get an extra tappable help line beneath the
                // input.
                when (fieldComposable.type()) {
                    "RENAVAM", "CHASSI" -> {
                        HtmlText(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp, bottom = 10.dp)
                                .clickable {
                                    // A tap reports the field with an empty second argument
                                    // through the sync callback.
                                    onSendSyncApi?.invoke(field, "")
                                },
                            stringResource(R.string.where_find_information),
                            textAlign = TextAlign.Start,
                            fontSize = 14.sp,
                            color = AppTheme.colors.textPrimary,
                            addType = "HIGHLIGHT"
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    else -> {
                    }
                }
            }
        } else {
            // This branch runs only for types that buildFormItem maps to null. SELECTED_VEHICLE
            // draws the vehicle held in selectedVehicle, and any other unmatched type draws
            // nothing.
            when (field.type) {
                "SELECTED_VEHICLE" -> {
                    SelectedVehicle(selectedVehicle?.value)
                }
                "SUBTEXT" -> {
                    val bodyText =
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(bottom = 10.dp)
                    Text(
                        text = field.text ?: "",
                        modifier = bodyText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.Start
                    )
                }
                else -> {
                }
            }
        }
    }
}

/**
 * Builds the scrollable form in a fixed item order: an optional centred title, one ItemFormField
 * per quote field, the address card item, and a closing spacer. All callbacks and shared state
 * objects are passed down unchanged.
 */
@Composable
fun ScreenFormFields(
    modifier: Modifier = Modifier,
    quote: FormQuote?,
    formModel: FormFieldModel,
    onSendSyncApi: ((FormField, String) -> Unit)? = null,
    onChangeValue: ((String, String, String) -> Unit)? = null,
    onChangeAddress: ((String, String) -> Unit)? = null,
    selectedValues: MutableMap<String, Any>? = null,
    toggleValues: MutableMap<String, Boolean>? = null,
    insurerAddress: MutableState<InsurerAddress?>? = null,
    selectedVehicle: MutableState<Vehicle?>? = null,
    onPasswordInfoClicked: ((String) -> Unit)? = null,
    bottomPadding: Dp = 0.dp
) {
    LazyColumn(
        modifier = modifier.padding(start = 20.dp, end = 20.dp, bottom = 5.dp)
    ) {
        // The title item exists only when both the quote and its title are non-null.
        quote?.title?.let { title ->
            item {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp, bottom = 30.dp),
                    fontSize = 21.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                )
            }
        }
        // The list index is passed on so fields without an id get their positional fallback id.
        quote?.fields?.let { fields ->
            itemsIndexed(fields) { index, field ->
                ItemFormField(
                    index,
                    field,
                    formModel,
                    onSendSyncApi,
                    onChangeValue,
                    onChangeAddress,
                    selectedValues,
                    toggleValues,
                    insurerAddress,
                    selectedVehicle,
                    onPasswordInfoClicked
                )
            }
        }
        // The address item is always added to the list; whether its card shows is decided inside
        // by insurerAddress.
        item { ScreenFormFieldsAddressVisibility(insurerAddress, this) }
        item {
            // The end spacer grows by bottomPadding, so a bottomPadding of 16.dp gives 56.dp of
            // space after the last item.
            Spacer(
                modifier = Modifier.height(40.dp + bottomPadding)
            )
        }
    }
}

/** The address card item (LazyItemComposable 26): fades in while [insurerAddress] holds an address. */
@Composable
fun ScreenFormFieldsAddressVisibility(insurerAddress: MutableState<InsurerAddress?>?, scope: LazyItemScope): Unit? {
    // The fade specs are remembered, as in ItemFormField, so the same transitions are reused
    // across recompositions.
    val enterVisible = remember { fadeIn() }
    val exitVisible = remember { fadeOut() }
    // The card is visible only while the state holds a non-null address; a null state object also
    // counts as hidden.
    AnimatedVisibility(
        visible = (insurerAddress?.value) != null,
        enter = enterVisible,
        exit = exitVisible
    ) { ScreenFormFieldsAddressCard(insurerAddress, this) }
    return Unit
}

/** The address card itself (LazyItemComposable 27), inside the fade of [ScreenFormFieldsAddressVisibility]. */
@Composable
fun ScreenFormFieldsAddressCard(insurerAddress: MutableState<InsurerAddress?>?, scope: AnimatedVisibilityScope): Unit? {
    // Even while visible, InsurerCardAddress may draw nothing when every address part is empty.
    InsurerCardAddress(insurerAddress?.value)
    return Unit
}

/**
 * Shows the vehicle image centred above a plate badge, followed by a fixed 20dp gap. A null
 * vehicle still shows the image slot, with a null model.
 */
@Composable
fun SelectedVehicle(vehicle: Vehicle?) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same placeholder drawable is used while loading and on error. FillHeight scales the
        // image to the fixed 100dp height.
        AsyncImage(
            model = vehicle?.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp),
            placeholder = painterResource(R.drawable.vehicle_placeholder),
            error = painterResource(R.drawable.vehicle_placeholder),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillHeight
        )
        val plate: String? = vehicle?.registrationPlate
        // The plate badge is drawn only when the vehicle has a registrationPlate.
        if (plate != null) {
            Box(
                modifier = Modifier
                    .width(170.dp)
                    .height(60.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_plate_mercosul_booking),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // The plate text is sized by TextAutoResize within 15 to 31 sp on a single line,
                // with ellipsis on overflow. The 9dp top padding shifts it down within the 170 by
                // 60 dp badge image.
                TextAutoResize(
                    plate,
                    FontSizeRange(
                        15.sp, 31.sp
                    ),
                    Modifier
                        .wrapContentSize()
                        .padding(top = 9.dp),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Maps a field's type string to a field-state object and wires the screen callbacks into it. Every
 * matched branch returns directly, and a null or unmatched type returns null, which makes
 * ItemFormField fall back to its inline rendering. Checkable states record their value in
 * toggleValues, while select-like states report through onChangeValue and then onSendSyncApi.
 */
fun buildFormItem(
    index: Int,
    field: FormField,
    onSendSyncApi: ((FormField, String) -> Unit)?,
    onChangeValue: ((String, String, String) -> Unit)?,
    onChangeAddress: ((String, String) -> Unit)?,
    selectedValues: Map<String, Any>?,
    toggleValues: MutableMap<String, Boolean>?,
    insurerAddress: MutableState<InsurerAddress?>?,
    onPasswordInfoClicked: ((String) -> Unit)?
): BaseFieldState? {
    // This repeats ItemFormField's fallback so that both functions key toggleValues by the same
    // id.
    val fieldId = field.id ?: "field$index"
    when (field.type) {
        "ROUNDED_CHECK_BUTTON" -> {
            val defaultValue = ""
            // For the label, text takes precedence over title, and an empty string is used when
            // both are null.
            val subtext = field.text ?: field.title ?: defaultValue
            val metricsId = field.metrics?.fieldName
            // The callback stores the checked state under fieldId, which other fields' visibility
            // rules look up.
            return RoundedCheckButtonFieldState(
                fieldId, subtext, metricsId, field.options,
                { isChecked -> toggleValues?.put(fieldId, isChecked) }
            )
        }
        "FIELDSET" -> {
            val defaultValue = ""
            val legend = field.text ?: field.title ?: defaultValue
            // The fieldset starts with an empty list and receives the field's groups. Sync and
            // password-info callbacks are forwarded to it unchanged.
            return FieldsetFieldState(
                fieldId, legend, mutableListOf(), field.groups,
                { formField, value ->
                    onSendSyncApi?.invoke(formField, value)
                },
                onPasswordInfoClicked
            )
        }
        "PORTO_BANK_CARD" -> {
            val data = field.properties
            return PortoBankCardFieldState(
                id = fieldId, enabled = true, properties = data
            )
        }
        "TEXT" -> {
            return InputFieldState(
                id = fieldId,
                title = field.title ?: "",
                validators = mutableListOf(),
                addKeyboardType = "TEXT",
                keyboardType = KeyboardType.Text
            )
        }
        "NUMBER" -> {
            // NUMBER passes a count of 14 and no validators.
            return InputFieldState(
                id = fieldId,
                title = field.title ?: "",
                validators = mutableListOf(),
                addKeyboardType = "NUMBER",
                keyboardType = KeyboardType.Number,
                counts = 14
            )
        }
        "CPF" -> {
            // The pattern string is used as the hint text. The separate mask argument is the digit
            // string, and the count is 11.
            val mask = "###.###.###-##"
            return InputFieldState(
                id = fieldId,
                title = field.title ?: "",
                hint = mask,
                addKeyboardType = "CPF",
                keyboardType = KeyboardType.Number,
                mask = "0123456789",
                counts = 11,
                validators = listOf(RequiredValidator(), CpfValidator())
            )
        }
        "CNH" -> {
            // CNH combines RequiredValidator with CnhValidator and passes a count of 11, but no
            // hint.
            val required0 = RequiredValidator()
            val empty0 = CnhValidator()
            empty0.message = "this field is required"
            return InputFieldState(
                id = fieldId,
                title = field.title ?: "",
                keyboardType = KeyboardType.Number,
                mask = "0123456789",
                counts = 11,
                validators = listOf(required0, empty0)
            )
        }
        "RG" -> {
            return InputFieldState(
                id = fieldId,
                title = field.title ?: "",
                addKeyboardType = "RG",
                keyboardType = KeyboardType.Number,
                mask = "0123456789",
                validators = mutableListOf()
            )
        }
        "PHONE_NUMBER" -> {
            // The phone pattern is used as the hint, with a count of 11 and both a required and a
            // phone validator.
            val mask = "(##) #####-####"
            val required1 = RequiredValidator()
            val phone0 = PhoneValidator()
            phone0.message = "invalid phone number"
            return InputFieldState(
                id = fieldId,
                title = field.title ?: "",
                hint = mask,
                addKeyboardType = "PHONE_NUMBER",
                keyboardType = KeyboardType.Number,
                mask = "0123456789",
                counts = 11,
                validators = listOf(required1, phone0)
            )
        }
        "EMAIL" -> {
            val required2 = RequiredValidator()
            val email0 = EmailValidator()
            email0.message = "invalid email address"
            return InputFieldState(
                id = fieldId,
                title = field.title ?: "",
                validators = listOf(required2, email0),
                addKeyboardType = "EMAIL",
                keyboardType = KeyboardType.Email
            )
        }
        "DATE" -> {
            // The shown value comes from selectedValues via toString, or is empty. A click reports
            // the field with an empty string through the sync callback.
            return DateFieldState(
                fieldId,
                field.title ?: "",
                field.metrics?.fieldName,
                selectedValues?.get(fieldId)?.toString() ?: "",
                onClick = {
                    onSendSyncApi?.invoke(field, "")
                },
                validators = mutableListOf()
            )
        }
        "DAY_OF_MONTH" -> {
            val defaultValue = ""
            return DateFieldState(
                fieldId,
                field.title ?: "",
                field.metrics?.fieldName,
                selectedValues?.get(fieldId)?.toString() ?: defaultValue,
                onClick = {
                    onSendSyncApi?.invoke(field, "")
                },
                validators = mutableListOf()
            )
        }
        "DATE_RANGE" -> {
            // Unlike DATE, the click handler receives a value and forwards it to the sync
            // callback.
            val str = ""
            return DateRangeFieldState(
                fieldId,
                field.title ?: "",
                field.metrics?.fieldName,
                selectedValues?.get(fieldId)?.toString() ?: str,
                onClick = { value ->
                    onSendSyncApi?.invoke(field, value)
                },
                validators = mutableListOf()
            )
        }
        "SELECT" -> {
            // On selection, onChangeValue is called with the field id, value and label, and only
            // then is the sync call made.
            return SelectFieldState(
                id = fieldId,
                title = field.title ?: "",
                metricsId = field.metrics?.fieldName,
                value = selectedValues?.get(fieldId)?.toString() ?: "",
                onClick = { value, label ->
                    onChangeValue?.invoke(fieldId, value, label)
                    onSendSyncApi?.invoke(field, value)
                },
                validators = mutableListOf()
            )
        }
        "INSURANCE_BONUS_CLASS" -> {
            // This branch is configured the same way as SELECT.
            return SelectFieldState(
                id = fieldId,
                title = field.title ?: "",
                metricsId = field.metrics?.fieldName,
                value = selectedValues?.get(fieldId)?.toString() ?: "",
                onClick = { value, label ->
                    onChangeValue?.invoke(fieldId, value, label)
                    onSendSyncApi?.invoke(field, value)
                },
                validators = mutableListOf()
            )
        }
        "INSURANCE_COMPANY" -> {
            // This branch is also configured the same way as SELECT.
            return SelectFieldState(
                id = fieldId,
                title = field.title ?: "",
                metricsId = field.metrics?.fieldName,
                value = selectedValues?.get(fieldId)?.toString() ?: "",
                onClick = { value, label ->
                    onChangeValue?.invoke(fieldId, value, label)
                    onSendSyncApi?.invoke(field, value)
                },
                validators = mutableListOf()
            )
        }
        "VEHICLE_MODEL" -> {
            val defaultValue = ""
            // The model name comes from selectedValues first, then field.text, then an empty
            // string.
            val selected = selectedValues?.get(fieldId)?.toString() ?: field.text ?: defaultValue
            return VehicleModelFieldState(
                id = fieldId,
                vehicleModelName = selected,
                field.value,
                onClick = {
                    onSendSyncApi?.invoke(field, "")
                },
                validators = mutableListOf()
            )
        }
        "ZIPCODE" -> {
            // The pattern is used as the hint, with a count of 8. On validation, onChangeAddress
            // receives the entered zip code as its first argument and an empty string as its
            // second, not the field id.
            val keyboardType1 = "#####-###"
            val array = listOf(RequiredValidator(), ZipCodeValidator())
            return InputFieldState(
                id = fieldId,
                title = field.title ?: "",
                hint = keyboardType1,
                addKeyboardType = "ZIPCODE",
                keyboardType = KeyboardType.Number,
                mask = "0123456789",
                counts = 8,
                validators = array,
                validationEvents = { zipCode -> onChangeAddress?.invoke(zipCode, "") }
            )
        }
        "TOGGLE" -> {
            // The initial checked state comes from field.checked, defaulting to false. Changes are
            // written to toggleValues under fieldId.
            return ToggleFieldState(
                fieldId,
                field.text ?: "",
                field.metrics?.fieldName,
                field.checked ?: false
            ) { isChecked -> toggleValues?.put(fieldId, isChecked) }
        }
        "SUBTEXT" -> {
            val metricsId = field.metrics?.fieldName
            // Unlike other branches, the text here may be null when both text and title are null.
            return SubtextFieldState(fieldId, metricsId, field.text ?: field.title)
        }
        "CHECKBOX" -> {
            val defaultValue = ""
            val subtext = field.text ?: field.title ?: defaultValue
            val metricsId = field.metrics?.fieldName
            val checked = field.checked ?: false
            return CheckboxFieldState(
                fieldId, subtext, metricsId,
                checked
            ) { isChecked -> toggleValues?.put(fieldId, isChecked) }
        }
        "RADIO" -> {
            val defaultValue = ""
            val legend = field.text ?: field.title ?: defaultValue
            // The radio state gets options but no change callback, so its choice is not written to
            // toggleValues.
            return RadioFieldState(
                fieldId, legend, field.metrics?.fieldName,
                validators = mutableListOf(), options = field.options
            )
        }
        "ADDRESS" -> {
            // ADDRESS uses three callbacks: a title click sends a sync with an empty string,
            // formStyle forwards an id and value to onChangeAddress, and onSyncApi reports a value
            // and label to onChangeValue. The shared insurerAddress state is also passed in.
            return AddressFieldState(
                fieldId,
                titleOnClick = {
                    onSendSyncApi?.invoke(field, "")
                },
                formStyle = { id, value ->
                    onChangeAddress?.invoke(id, value)
                },
                onSyncApi = { value, label ->
                    onChangeValue?.invoke(fieldId, value, label)
                },
                validators = mutableListOf(),
                insurerAddress = insurerAddress
            )
        }
        "CPF_OR_CNPJ" -> {
            val defaultValue = ""
            val subtext = field.title
            val with0 = subtext ?: defaultValue
            // The Modifier companion is passed as the modifier argument, and subfields come from
            // properties.fields, which may be null.
            val array = listOf(RequiredValidator(), CpfValidator())
            val modifier = Modifier
            val subfields = field.properties?.fields
            return DocumentFieldState(
                modifier,
                fieldId,
                with0,
                array,
                subfields
            ) { formField, value -> onSendSyncApi?.invoke(formField, value) }
        }
        "CREDIT_CARD_ISSUER" -> {
            return CreditCardIssuerFieldState(
                fieldId, field.title ?: "", mutableListOf(), field.options
            )
        }
        "CREDIT_CARD" -> {
            return CreditCardFieldState(
                fieldId, field.title ?: "", field.options
            )
        }
        "RENAVAM", "CHASSI" -> {
            // Example: a CHASSI field gets a count of 18, a Text keyboard, no mask, and
            // RequiredValidator plus ChassiValidator. A RENAVAM field gets a count of 11, a Number
            // keyboard, the digit mask, and RequiredValidator plus RenavamValidator.
            val maxCount = if (field.type == "CHASSI") 18 else 11
            val validators1: List<FieldValidator>
            if (field.type == "CHASSI") {
                val required5 = RequiredValidator()
                val chassi = ChassiValidator()
                chassi.message = "this field is required"
                validators1 = listOf(required5, chassi)
            } else {
                val required6 = RequiredValidator()
                val renavam = RenavamValidator()
                renavam.message = "this field is required"
                validators1 = listOf(required6, renavam)
            }
            val keyboardType: KeyboardType = if (field.type == "CHASSI") {
                KeyboardType.Text
            } else {
                KeyboardType.Number
            }
            // The field type itself is passed as addKeyboardType, and validation events report the
            // field id and value to onChangeAddress.
            val mask: String? = if (field.type != "CHASSI") "0123456789" else null
            return InputFieldState(
                id = fieldId,
                title = field.title ?: "",
                text = field.text,
                mask = mask,
                addKeyboardType = field.type,
                keyboardType = keyboardType,
                counts = maxCount,
                validators = validators1,
                validationEvents = { value -> onChangeAddress?.invoke(fieldId, value) }
            )
        }
        "LABEL" -> {
            val fieldName = field.metrics?.fieldName
            val imageUrl = field.properties?.imageUrl
            // The label text falls back from text to title to an empty string, and the image URL
            // is taken from properties.
            return LabelFieldState(fieldId, fieldName, field.text ?: field.title ?: "", imageUrl)
        }
    }
    // Reached for a null type or any type not listed above.
    return null
}

/**
 * Builds a field state with only the sync callback. With the other arguments null, select and date
 * values start empty, checkable fields do not record into toggleValues, and address fields get no
 * shared address state.
 */
fun buildFormItemWithDefaults(index: Int, field: FormField, onSendSyncApi: ((FormField, String) -> Unit)?): BaseFieldState? {
    return buildFormItem(index, field, onSendSyncApi, null, null, null, null, null, null)
}
