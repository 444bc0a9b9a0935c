/*
 * Compose screens and bottom sheets for automatic activation, all drawn only from their
 * parameters, with no state of their own. Each tap becomes a fixed action string or a callback to
 * the caller; ActivationAutoViewModel.onEvent and onVehicleAction act on those strings. The
 * screens share AutoColumn, a full-width scrolling column, while the sheets use a plain 24dp
 * padded column on the background color. AutoTitle and AutoText draw nothing for null or empty
 * text, so missing model fields leave no empty rows. The confirmation sheet reuses the delete
 * sheet with the CONFIRM action.
 */
@file:JvmName("ActivationAutoScreens")

package app.activation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.lazy.SheetActionType
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.SelectVehicle
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAuto
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoLanding
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoPlanDetail
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import components.RoundButton
import theme.AppTheme

// The automatic activation screens and sheets.

@Composable
private fun AutoTitle(text: String?) {
    // With null or empty text nothing is emitted, so the parent's spacedBy leaves no gap for it.
    if (!text.isNullOrEmpty()) {
        Text(text, color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
private fun AutoText(text: String?) {
    if (!text.isNullOrEmpty()) Text(text, color = AppTheme.colors.titleText, fontSize = 14.sp)
}

@Composable
private fun AutoColumn(modifier: Modifier, content: @Composable () -> Unit) {
    // Scroll comes before padding, so the 16dp padding sits inside the scrolled content and moves
    // with it.
    Column(
        modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) { content() }
}

/** The user's contract: its vehicles ("EDIT_VEHICLES") and its plan ("DETAIL") go to [onEvent]. */
@Composable
fun ActivationAutoScreen(modifier: Modifier = Modifier, auto: ActivationAuto?, onEvent: (String) -> Unit) {
    AutoColumn(modifier) {
        AutoTitle(auto?.title)
        AutoText(auto?.description)
        // ActivationAutoViewModel.onEvent turns "EDIT_VEHICLES" into the vehicles screen with the
        // contract id, and "DETAIL" into the plan screen; any other string opens nothing.
        RoundButton(text = "Veículos", onClick = { onEvent("EDIT_VEHICLES") }, modifier = Modifier.fillMaxWidth(), type = "SECONDARY")
        RoundButton(text = "Detalhes do plano", onClick = { onEvent("DETAIL") }, modifier = Modifier.fillMaxWidth())
    }
}

/** The landing page with its questions; "START" goes to [onEvent]. */
@Composable
fun ActivationAutoFaqScreen(landing: ActivationAutoLanding?, modifier: Modifier = Modifier, onEvent: (String) -> Unit) {
    AutoColumn(modifier) {
        AutoText(landing?.description)
        // A null landing or null faq list shows no questions. A null question still draws an empty
        // bold line, while a null answer is skipped.
        landing?.faq.orEmpty().forEach { faq ->
            Text(faq.question.orEmpty(), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            AutoText(faq.answer)
        }
        // "START" opens the vehicles screen without a contract id, so the picked vehicles make a
        // new contract.
        RoundButton(text = "Ativar", onClick = { onEvent("START") }, modifier = Modifier.fillMaxWidth())
    }
}

/** A contract's plan; [onCancelClick] asks to cancel it. */
@Composable
fun ActivationAutoPlanDetailScreen(modifier: Modifier = Modifier, plan: ActivationAutoPlanDetail, onCancelClick: () -> Unit) {
    AutoColumn(modifier) {
        // With a null detail only the cancel button shows.
        AutoTitle(plan.detail?.title)
        AutoText(plan.detail?.description)
        RoundButton(text = "Cancelar ativação automática", onClick = onCancelClick, modifier = Modifier.fillMaxWidth(), type = "STROKE")
    }
}

/** The vehicles to pick: a tap hands "SELECT" and the vehicle to [onItemListener]. */
@Composable
fun ActivationAutoVehiclesScreen(
    modifier: Modifier = Modifier,
    vehicleSelector: SelectVehicle?,
    isEdit: Boolean,
    vehicles: List<Vehicle>,
    onItemListener: (String, Vehicle?) -> Unit,
) {
    // The selector's own list is used whenever it is non-null, even when empty; vehicles is drawn
    // only when the selector or its list is null. Each row joins the plate and model with " · "
    // and drops null parts, so plate "ABC1D23" with a null model reads "ABC1D23". Selected rows
    // add a check mark and swap the text and background colors. A tap always sends "SELECT";
    // onVehicleAction then swaps in a toggled copy of that vehicle, and the new state redraws the
    // row.
    AutoColumn(modifier) {
        AutoTitle(vehicleSelector?.title)
        (vehicleSelector?.vehicles ?: vehicles).forEach { vehicle ->
            Text(
                (if (vehicle.selected) "✓ " else "") + listOfNotNull(vehicle.registrationPlate, vehicle.model).joinToString(" · "),
                modifier = Modifier.fillMaxWidth()
                    .background(if (vehicle.selected) AppTheme.colors.primary else AppTheme.colors.background)
                    .clickable { onItemListener("SELECT", vehicle) }
                    .padding(12.dp),
                color = if (vehicle.selected) AppTheme.colors.background else AppTheme.colors.titleText,
                fontSize = 16.sp,
            )
        }
    }
}

/** A notice sheet: its [action] says why it shows; [onDismiss] closes it. */
@Composable
fun ActivationAutoDeleteBottomSheet(sheet: ActivationAutoSheet?, action: SheetActionType, onDismiss: () -> Unit) {
    // Background comes before padding, so the 24dp padding is filled with the background color.
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.background).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        AutoTitle(sheet?.title)
        AutoText(sheet?.description)
        AutoText(sheet?.footnote)
        // Only CANCEL gets "Voltar"; every other action, CONFIRM included, gets "Ok, entendi".
        // Either button only calls onDismiss.
        RoundButton(
            text = if (action == SheetActionType.CANCEL) "Voltar" else "Ok, entendi",
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** The sheet that confirms a change of the contract; [onDismiss] closes it. */
@Composable
fun ActivationAutoConfirmationBottomSheet(sheet: ActivationAutoSheet?, onDismiss: () -> Unit) {
    ActivationAutoDeleteBottomSheet(sheet, SheetActionType.CONFIRM, onDismiss)
}

/** The credit cards to pay with; a tap hands the card and its position to [onSelect]. */
@Composable
fun SelectPaymentMethodBottomSheet(methods: List<PaymentMethod>?, onSelect: (PaymentMethod, Int) -> Unit) {
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.background).padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AutoTitle("Forma de pagamento")
        // A null list shows only the title. The index is the card's position in methods, so a tap
        // on the second card passes 1.
        methods.orEmpty().forEachIndexed { index, method ->
            Text(
                method.name.orEmpty(),
                modifier = Modifier.fillMaxWidth().clickable { onSelect(method, index) }.padding(12.dp),
                color = AppTheme.colors.titleText,
                fontSize = 16.sp,
            )
        }
    }
}
