@file:JvmName("FuelingScreens")

package app.ui.input

import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.wrappers.OTPInputTextFields
import br.com.dormerix.zonaazul.model.FuelingHome
import br.com.dormerix.zonaazul.model.TaxesDetails
import theme.AppTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.callbacks.SwitchLambda
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.ssa.R

/** A fueling error: [title] and [message] centred, and a button ([buttonText]) calling [onAction]. */
@Composable
fun FuelingErrorScreen(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    buttonText: String,
    onAction: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(
            message,
            modifier = Modifier.padding(top = 12.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Button(
            onClick = onAction,
            modifier = Modifier.fillMaxWidth().padding(top = 32.dp).height(48.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary),
        ) {
            Text(buttonText, color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}

/** The boxes of the pump code; the same fields as the one-time password's. */
@Composable
fun CodeInputTextFields(
    modifier: Modifier = Modifier,
    length: Int = 6,
    header: @Composable () -> Unit = {},
    onCodeChange: (String) -> Unit,
    focusRequesters: List<FocusRequester>,
    code: MutableState<String>,
    hasError: MutableState<Boolean>,
) {
    OTPInputTextFields(modifier, length, header, onCodeChange, focusRequesters, code, hasError)
}

/** A section label of the fueling lists. */
@Composable
fun FuelingLabel(label: String) {
    Text(
        label,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        color = AppTheme.colors.textSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** A lazy list item that shows a section [label] (returns Unit? so Java slot lambdas can return it). */
@Composable
fun labelItem(label: String, scope: LazyItemScope): Unit? {
    FuelingLabel(label)
    return Unit
}

/** Fueling needs the device's location to find the station: says so, with a button ([onClick]) to allow it. */
@Composable
fun FuelingLocationMissing(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    FuelingErrorScreen(
        modifier = modifier,
        title = "Localização desativada",
        message = "Para abastecer, permita que o app use a localização do aparelho e encontre o posto onde você está.",
        buttonText = "Permitir localização",
        onAction = onClick,
    )
}

@Composable
private fun FuelingSheet(title: String, message: String, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(title, color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(message, color = AppTheme.colors.titleText, fontSize = 14.sp)
        content()
    }
}

/** How fueling through the app works; [onDismiss] closes the sheet. */
@Composable
fun FuelingHelpBottomSheet(onDismiss: () -> Unit = {}) {
    FuelingSheet(
        "Como abastecer",
        "Informe ao frentista que vai pagar pelo app, digite o código da bomba e acompanhe o abastecimento por aqui.",
    ) { components.RoundButton(text = "Ok, entendi", onClick = onDismiss, modifier = Modifier.fillMaxWidth()) }
}

/** Fueling through the app is not available here now; [onDismiss] closes the sheet. */
@Composable
fun FuelingUnavailableBottomSheet(onDismiss: () -> Unit = {}) {
    FuelingSheet(
        "Abastecimento indisponível",
        "No momento não é possível abastecer pelo app. Tente novamente mais tarde.",
    ) { components.RoundButton(text = "Ok, entendi", onClick = onDismiss, modifier = Modifier.fillMaxWidth()) }
}

/** Asks whether to cancel the fueling: [onResult] gets true to cancel, false to go on. */
@Composable
fun FuelingCancelBottomSheet(onResult: (Boolean) -> Unit = {}) {
    FuelingSheet("Cancelar abastecimento?", "O abastecimento em andamento será interrompido.") {
        components.RoundButton(text = "Sim, cancelar", onClick = { onResult(true) }, modifier = Modifier.fillMaxWidth())
        components.RoundButton(text = "Continuar abastecendo", onClick = { onResult(false) }, modifier = Modifier.fillMaxWidth(), type = "SECONDARY")
    }
}

/** The fueling home as a list item: a notice while the service is unavailable or an order waits for payment. */
@Composable
fun fuelingHomeItem(home: FuelingHome, scope: LazyItemScope): Unit? {
    if (home.serviceUnavailable == true) FuelingLabel("Abastecimento indisponível no momento")
    if (home.pendingOrder != null) FuelingLabel("Você tem um pedido aguardando pagamento")
    return Unit
}

/** The taxes of a fueling as a list item: its title, then one label and value line each. */
@Composable
fun taxesDetailsItem(details: TaxesDetails, scope: LazyItemScope): Unit? {
    details.title?.let { FuelingLabel(it) }
    details.items.orEmpty().forEach { line ->
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
            Text(line.label.orEmpty(), Modifier.weight(1f), color = AppTheme.colors.textSecondary)
            Text(line.value.orEmpty(), color = AppTheme.colors.textPrimary)
        }
    }
    return Unit
}

/** The fueling lists' rows as one list item (ComposeListLambda 0). */
@JvmName("k")
@Composable
fun fuelingRowsItem(items: List<*>, scope: LazyItemScope): Unit? {
    ListRows(items)
    return Unit
}

/** The list's last item (LazyItemComposable 2): room for the bottom bar measured into [barSize]. */
@Composable
fun fuelingHeaderItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)

/** The list's last item (LazyItemComposable 3): room for the bottom bar measured into [barSize]. */
@Composable
fun fuelingListItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)

/**
 * The fuel area's start: the vehicle chosen ([onSelectVehicle] picks another) and the fuel
 * services offered for it ([state], the dashboard's entries).
 */
@Composable
fun FuelDashboardScreen(
    modifier: Modifier = Modifier,
    state: List<Any>?,
    selectedVehicle: Vehicle?,
    onSelectVehicle: () -> Unit,
    onUpdatedPlate: (Vehicle?) -> Unit,
) {
    // A tap on an entry opens its service (SwitchLambda 10, the dashboard's sub-menu).
    val entries = state.orEmpty().filterIsInstance<SubmenuDashboard>()
    val rows = SubmenuDashboardItemsContent(entries, SwitchLambda(LocalContext.current, 10))
    LazyColumn(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            Text(
                selectedVehicle?.registrationPlate ?: stringResource(R.string.scr_choose_vehicle),
                color = AppTheme.colors.titleText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.fillMaxWidth().clickable { onSelectVehicle() },
            )
        }
        items(entries.size) { index ->
            @Suppress("UNCHECKED_CAST")
            (rows as Function4<LazyItemScope, Int, Composer, Int, Any?>).invoke(this, index, currentComposer, 0)
        }
    }
}
