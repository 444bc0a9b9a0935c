@file:JvmName("FuelScreensKt")

package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.state.ViewState
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R
import components.RoundButton
import theme.AppTheme

/** Length of the code the pump shows. */
private const val FUELING_CODE_LENGTH = 6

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
    Column(
        modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            selectedVehicle?.registrationPlate ?: stringResource(R.string.scr_choose_vehicle),
            color = AppTheme.colors.titleText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.fillMaxWidth().clickable { onSelectVehicle() },
        )
        state.orEmpty().filterIsInstance<SubmenuDashboard>().forEach { entry ->
            Text(entry.title.orEmpty(), color = AppTheme.colors.titleText, fontSize = 16.sp)
        }
    }
}

/** The fueling to pay: its total and the button that chooses how to pay it. */
@Composable
fun FuelingCheckoutScreen(viewState: ViewState, modifier: Modifier = Modifier, onChoosePaymentMethod: () -> Unit) {
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        val total = viewState.order?.total ?: viewState.session?.total
        if (total != null) {
            Text(CurrencyFormatter.formatCurrency(total, false), color = AppTheme.colors.titleText, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        RoundButton(text = stringResource(R.string.scr_choose_payment), onClick = onChoosePaymentMethod, modifier = Modifier.fillMaxWidth())
    }
}

/**
 * The code the pump shows, typed in; [onCodeChanged] gets the text and whether it is complete.
 */
@Composable
fun FuelingCodeScreen(modifier: Modifier = Modifier, onCodeChanged: (String, Boolean) -> Unit) {
    var code by remember { mutableStateOf("") }
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.scr_fueling_code), color = AppTheme.colors.titleText, fontSize = 18.sp)
        OutlinedTextField(
            value = code,
            onValueChange = { text ->
                code = text.filter { it.isLetterOrDigit() }.take(FUELING_CODE_LENGTH)
                onCodeChanged(code, code.length == FUELING_CODE_LENGTH)
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** The fueling under way: its status and the amount so far. */
@Composable
fun FuelingSessionScreen(viewState: ViewState, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        val session = viewState.session
        Text(session?.status.orEmpty(), color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        session?.total?.let {
            Text(CurrencyFormatter.formatCurrency(it, false), color = AppTheme.colors.titleText, fontSize = 22.sp)
        }
    }
}
