/*
 * Draws the insurance home as one scrolling column from an InsurerState and a list of suggested
 * models. The screen keeps no state of its own, so what it shows changes only with the arguments.
 * Every tap goes to a callback, and each callback defaults to a no-op, so callers wire only the
 * ones they use.
 */
package insurer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import br.com.dormerix.zonaazul.model.VehicleModel
import components.RoundButton
import policy.InsurerState
import theme.AppTheme

/**
 * The insurance home: the vehicle to quote (the dashboard's model, else the plate of the vehicle
 * last chosen), the suggested models (a tap hands the name to [onModelChanged]), the search for
 * another model ([goToVehicleSearch]), the button that starts a quote ([onStartQuotationClick]),
 * and the ways to the saved quotes ([onOpenInsurerSaved]) and to the policy ([onOpenPolicy]).
 */
@Composable
fun InsurerDashboardView(
    insurerState: InsurerState,
    modelSuggestionsList: List<VehicleModel.Model?>? = null,
    onModelChanged: (String?) -> Unit = {},
    onOpenPolicy: (Unit) -> Unit = {},
    onStartQuotationClick: (Unit) -> Unit = {},
    onOpenInsurerSaved: (Unit) -> Unit = {},
    goToVehicleSearch: (String?) -> Unit = {},
) {
    // The dashboard vehicle's name comes first. When the dashboard or its vehicle is missing, the
    // last chosen vehicle's plate is used. With neither, the heading below falls back to a prompt
    // to choose a model.
    val vehicleName = insurerState.dashboard?.vehicle?.name ?: insurerState.lastVehicle?.registrationPlate
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp)) {
        Text(
            text = vehicleName ?: "Escolha o modelo do seu veículo",
            color = AppTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        // Null entries are dropped before drawing. A model whose name is null draws an empty row,
        // yet a tap on it still hands null to onModelChanged.
        modelSuggestionsList.orEmpty().filterNotNull().forEach { model ->
            Text(
                text = model.name.orEmpty(),
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth().clickable { onModelChanged(model.name) }.padding(vertical = 12.dp),
            )
        }
        // The search entry is always shown and always calls goToVehicleSearch with null, so the
        // search starts without a preset name.
        Text(
            text = "Buscar outro modelo",
            color = AppTheme.colors.primary,
            fontSize = 16.sp,
            modifier = Modifier.fillMaxWidth().clickable { goToVehicleSearch(null) }.padding(vertical = 12.dp),
        )
        // These callbacks take a Unit parameter, so each button invokes them with Unit.
        RoundButton(
            text = "Fazer cotação",
            onClick = { onStartQuotationClick(Unit) },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        )
        // Saved quotes and the policy are always reachable, whatever the state holds.
        RoundButton(
            text = "Minhas cotações",
            onClick = { onOpenInsurerSaved(Unit) },
            type = "STROKE",
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        )
        // Same shape as the saved quotes button: a stroked button with 8dp top spacing.
        RoundButton(
            text = "Minha apólice",
            onClick = { onOpenPolicy(Unit) },
            type = "STROKE",
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        )
    }
}
