@file:JvmName("TagScreensKt")

package screens

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkout.TagOrderViewModel
import br.com.dormerix.zonaazul.model.GenericItem
import br.com.dormerix.zonaazul.model.SimpleText
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.RoundButton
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
 * document ([onUploadPhotoClick] with the vehicle and its place in the list); the buttons wait
 * while [isSubmitting].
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
    }
}

/**
 * The document upload of [vehicle] in the release: the file being sent (the view model's form
 * state) and the choice of how to send one ([onItemSelected] with the option picked).
 */
@Composable
fun TagUploadPortabilityScreen(
    modifier: Modifier = Modifier,
    viewModel: TagOrderViewModel,
    vehicle: TagOrderVehicle?,
    onItemSelected: (GenericItem) -> Unit,
) {
    val upload = viewModel.formState.collectAsState().value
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
