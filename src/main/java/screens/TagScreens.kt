@file:JvmName("TagScreensKt")

package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutStep
import app.checkout.OrderFinishFlow
import app.checkout.FormState
import app.checkout.TagOrderViewModel
import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.model.GenericItem
import br.com.dormerix.zonaazul.model.SimpleText
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.RoundButton
import kotlinx.coroutines.launch
import tagflow.BottomSheetType
import theme.AppTheme

/** One line of a list that the user taps; [selected] draws it framed in the primary colour. */
@Composable
private fun TagOptionLine(title: String, subtitle: String? = null, selected: Boolean = false, onClick: () -> Unit) {
    val colors = AppTheme.colors
    Column(
        Modifier.fillMaxWidth()
            .border(if (selected) 2.dp else 1.dp, if (selected) colors.primary else colors.divider, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
    ) {
        Text(title, color = colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        subtitle?.let { Text(it, color = colors.textSecondary, fontSize = 14.sp) }
    }
}

/**
 * The release of a tag order: each of its [vehicles] with the button that sends the vehicle's
 * document ([onUploadPhotoClick] with the vehicle and its place in the list), then "Continuar",
 * which asks for the portability of the order the screen was opened with (TagPortabilityActivity,
 * with the same "tagOrderId" and "tagOrder"); the buttons wait while [isSubmitting].
 */
@Composable
fun TagReleaseScreen(
    modifier: Modifier = Modifier,
    vehicles: List<TagOrderVehicle>?,
    isSubmitting: Boolean,
    onUploadPhotoClick: (TagOrderVehicle, Int) -> Unit,
) {
    Column(
        modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Envie o documento de cada veículo para liberar a tag.", color = AppTheme.colors.titleText, fontSize = 16.sp)
        vehicles.orEmpty().forEachIndexed { index, vehicle ->
            TagOptionLine(vehicle.registrationPlate.orEmpty(), "Documento do veículo (CRLV)") {
                if (!isSubmitting) onUploadPhotoClick(vehicle, index)
            }
        }
        val activity = LocalContext.current as Activity
        RoundButton(
            text = "Continuar",
            onClick = { activity.startActivity(Intent(activity, TagPortabilityActivity::class.java).putExtras(activity.intent)) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isSubmitting,
        )
    }
}

/**
 * The document upload of [vehicle] in the release: the file being sent (the view model's form
 * state) and the choice of how to send one ([onItemSelected] with the option picked). Shown for a
 * vehicle, it asks where that vehicle's document goes (OrderFinishFlow 1, in the view model's
 * scope); the answer reaches the screen as TagOrderEvent.Updated.
 */
@Composable
fun TagUploadPortabilityScreen(
    modifier: Modifier = Modifier,
    viewModel: TagOrderViewModel,
    vehicle: TagOrderVehicle?,
    onItemSelected: (GenericItem) -> Unit,
) {
    val upload = viewModel.formState.collectAsState().value
    LaunchedEffect(vehicle) {
        viewModel.viewModelScope.launch { OrderFinishFlow(1, viewModel, vehicle?.id, vehicle?.registrationPlate)() }
    }
    Column(
        modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(vehicle?.registrationPlate.orEmpty(), color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        if (upload.fileName != null) {
            TagOptionLine(upload.fileName, listOfNotNull(upload.fileType, upload.fileSize).joinToString(" · ")) {}
        }
        upload.error?.let { Text(it.toString(), color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
        RoundButton(
            text = "Enviar documento",
            onClick = { onItemSelected(GenericItem("UPLOAD", "Enviar documento", "")) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** The ways to send a file ([menuItems]: camera, gallery, files); [onOptionSelected] gets the one tapped. */
@Composable
fun UploadOptions(
    imageUrl: String?,
    menuItems: List<GenericItem>,
    onOptionSelected: (GenericItem) -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        menuItems.forEach { item ->
            TagOptionLine(item.title.orEmpty()) { onOptionSelected(item) }
        }
    }
}

/** The reasons to replace a tag ([screenContent]); [onReasonClick] gets the one tapped. */
@Composable
fun TagReplaceReasonsScreen(
    modifier: Modifier = Modifier,
    screenContent: List<TagReason>,
    onReasonClick: (TagReason) -> Unit,
) {
    Column(
        modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("Por que você quer trocar a tag?", color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        screenContent.forEach { reason ->
            TagOptionLine(reason.reason.orEmpty()) { onReasonClick(reason) }
        }
    }
}

/** The tag just requested: [data] holds its plate (title) and status (subtitle); [onClose] leaves. */
@Composable
fun TagRequestedScreen(
    modifier: Modifier = Modifier,
    data: SimpleText?,
    onClose: () -> Unit,
) {
    Column(
        modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Tag solicitada", color = AppTheme.colors.titleText, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        if (data != null) {
            TagOptionLine(data.title.orEmpty(), data.subtitle) {}
        }
        RoundButton(text = "Fechar", onClick = onClose, modifier = Modifier.fillMaxWidth())
    }
}

/**
 * The recharge values of the toll tag (loaded once): the one tapped is chosen
 * (TagOrderViewModel.selectRecharge) and the button sends the recharge once the form is complete.
 * [isFromTagRecharge] is the recharge screen of an active tag, which has no other step.
 */
@Composable
fun RechargeOptionsTagUser(
    viewModel: TagOrderViewModel,
    padding: PaddingValues,
    isFromTagRecharge: Boolean = false,
) {
    LaunchedEffect(Unit) { viewModel.loadRechargeOptions() }
    val options = viewModel.rechargeOptions.collectAsState().value?.options.orEmpty()
    val state = viewModel.state.collectAsState().value
    Column(
        Modifier.fillMaxWidth().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("Escolha o valor da recarga", color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        options.forEach { option ->
            val value = option.value ?: 0f
            TagOptionLine(CurrencyFormatter.formatCurrency(value, false), selected = state.formState.amount == value && value > 0f) {
                viewModel.selectRecharge(option, false)
            }
        }
        if (isFromTagRecharge) {
            RoundButton(
                text = "Recarregar",
                enabled = state.formState.amount > 0f && state.formState.billingConfigurationId > 0,
                onClick = { viewModel.orderNewTag(null, null, null) },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            )
        }
    }
}

/** A text field of the tag request form: [value] edits the form's [field] through the view model. */
@Composable
private fun TagFormField(
    viewModel: TagOrderViewModel,
    label: String,
    value: String,
    field: (FormState) -> String,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    OutlinedTextField(
        value = value,
        onValueChange = { viewModel.updateField(it, field) },
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth(),
    )
}

/** The request screen hosting these pages moves on to its next page (as its route says). */
@Composable
private fun nextPage(): () -> Unit {
    val activity = LocalContext.current as? TagRequestActivity
    return { activity?.handleCurrentRoute() }
}

/**
 * The first page of the tag request: the name and telephone of who receives the tag;
 * [onNext] goes on once both are valid.
 */
@Composable
fun FormRegisterTagUser(viewModel: TagOrderViewModel, padding: PaddingValues, onNext: () -> Unit) {
    LaunchedEffect(Unit) { viewModel.goToStep(CheckoutStep.PersonalInfo) }
    val state = viewModel.state.collectAsState().value
    Column(
        Modifier.fillMaxWidth().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("Dados pessoais", color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        TagFormField(viewModel, "Nome completo", state.formState.name, FormState::name)
        TagFormField(viewModel, "Celular", state.formState.telephone, FormState::telephone, KeyboardType.Phone)
        RoundButton(
            text = "Continuar",
            enabled = state.isStepValid,
            onClick = onNext,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        )
    }
}

/**
 * The vehicles the tag is asked for: a tap adds or takes off the vehicle (up to four) and
 * [onVehicle] hears it; the button goes on once one is chosen.
 */
@Composable
fun SelectVehicleTagUser(viewModel: TagOrderViewModel, padding: PaddingValues, onVehicle: (Vehicle?) -> Unit) {
    val state = viewModel.state.collectAsState().value
    LaunchedEffect(Unit) {
        viewModel.goToStep(CheckoutStep.Vehicles)
        if (state.availableVehicles == null) viewModel.loadVehicles(state.vehicle?.id)
    }
    val next = nextPage()
    Column(
        Modifier.fillMaxWidth().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("Para qual veículo?", color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        state.availableVehicles.orEmpty().forEach { vehicle ->
            TagOptionLine(
                vehicle.registrationPlate.orEmpty(),
                vehicle.model,
                selected = state.vehicles.any { it.id == vehicle.id },
            ) {
                viewModel.toggleVehicle(vehicle, false)
                onVehicle(vehicle)
            }
        }
        RoundButton(
            text = "Continuar",
            enabled = state.vehicles.isNotEmpty(),
            onClick = next,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        )
    }
}

/**
 * Where the tag is delivered: the addresses given before (the one at [index] chosen, [onIndex]
 * hears a tap) and a new one, which the screen asks for in its address sheet.
 */
@Composable
fun AddressTagUser(viewModel: TagOrderViewModel, padding: PaddingValues, index: Int, onIndex: (Int) -> Unit) {
    LaunchedEffect(Unit) { viewModel.goToStep(CheckoutStep.Address) }
    val state = viewModel.state.collectAsState().value
    val activity = LocalContext.current as? TagRequestActivity
    val next = nextPage()
    val addresses = state.lastAddresses.orEmpty()
    Column(
        Modifier.fillMaxWidth().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("Endereço de entrega", color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        addresses.forEachIndexed { i, delivered ->
            val address = delivered.address
            TagOptionLine(
                listOfNotNull(address?.street, address?.number).joinToString(", "),
                listOfNotNull(address?.district, address?.city, address?.state).joinToString(" - "),
                selected = i == index,
            ) {
                viewModel.applyAddress(address, false)
                onIndex(i)
            }
        }
        TagOptionLine("Cadastrar novo endereço") {
            activity?.promoType?.value = BottomSheetType.ADDRESS
            activity?.showBottomSheet?.value = true
        }
        RoundButton(
            text = "Continuar",
            enabled = state.isStepValid,
            onClick = next,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        )
    }
}

/**
 * The delivery address form (in the request's sheet when [inSheet]): the zipcode fills street,
 * district, city and state; the button keeps the address among the delivery addresses and hands
 * it to [onSaved]. It waits while [isLoading].
 */
@Composable
fun FormAddressTagUser(
    viewModel: TagOrderViewModel,
    padding: PaddingValues,
    inSheet: Boolean,
    isLoading: Boolean,
    onSaved: (UserAddress?) -> Unit,
) {
    val form = viewModel.state.collectAsState().value.formState
    val valid = form.zipcode.length == 8 && form.street.isNotBlank() && form.number.isNotEmpty() &&
        form.district.isNotBlank() && form.city.isNotBlank() && form.uf.isNotBlank()
    Column(
        Modifier.fillMaxWidth()
            .then(if (inSheet) Modifier.background(AppTheme.colors.background, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)) else Modifier.padding(padding))
            .verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("Novo endereço", color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        TagFormField(viewModel, "CEP", form.zipcode, FormState::zipcode, KeyboardType.Number)
        TagFormField(viewModel, "Rua", form.street, FormState::street)
        TagFormField(viewModel, "Número", form.number, FormState::number, KeyboardType.Number)
        TagFormField(viewModel, "Complemento", form.complement, FormState::complement)
        TagFormField(viewModel, "Bairro", form.district, FormState::district)
        TagFormField(viewModel, "Cidade", form.city, FormState::city)
        TagFormField(viewModel, "UF", form.uf, FormState::uf)
        RoundButton(
            text = "Salvar endereço",
            enabled = valid && !isLoading,
            onClick = {
                val address = UserAddress(
                    zipCode = form.zipcode,
                    city = form.city,
                    state = form.uf,
                    district = form.district,
                    street = form.street,
                    number = form.number,
                    complement = form.complement,
                    instructions = form.instructions,
                )
                viewModel.applyAddress(address, true)
                onSaved(address)
            },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        )
    }
}

/**
 * The offer to send the tag with a first recharge: a value of [TagOrderViewModel.rechargeOptions]
 * ("RECHARGE") or none ("CHECKOUT"), handed to [onSelected] once chosen.
 */
@Composable
fun SelectPromoTag(viewModel: TagOrderViewModel, onSelected: (String?) -> Unit) {
    LaunchedEffect(Unit) { viewModel.loadRechargeOptions() }
    val options = viewModel.rechargeOptions.collectAsState().value?.options.orEmpty()
    Column(
        Modifier.fillMaxWidth()
            .background(AppTheme.colors.background, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("Quer já colocar créditos na sua tag?", color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        options.forEach { option ->
            TagOptionLine(CurrencyFormatter.formatCurrency(option.value ?: 0f, false)) {
                viewModel.selectRecharge(option, false)
                onSelected("RECHARGE")
            }
        }
        TagOptionLine("Pedir sem recarga") {
            viewModel.selectRecharge(null, true)
            onSelected("CHECKOUT")
        }
    }
}
