/*
 * Composables for the booking flow's vehicle picker and its continue button. VehicleListSelect
 * keeps only the Vehicle entries of the given list, draws one tappable row per vehicle and an
 * add-vehicle button below them. A row is marked by comparing plates with the vehicle passed in,
 * and a tap only reports the plate through onSelect. The caller must therefore pass the chosen
 * vehicle back for the mark to move. actionItem's button follows a MutableState for its enabled
 * state.
 */
@file:JvmName("BookingActionComponents")

package booking.compose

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
import br.com.dormerix.zonaazul.model.Vehicle
import components.RoundButton
import theme.AppTheme
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState

/**
 * The user's vehicles to pick one from: tapping a vehicle hands its plate to [onSelect]; the
 * [vehicle] picked is marked. [onAction] adds a new vehicle.
 */
@Composable
fun VehicleListSelect(modifier: Modifier = Modifier, vehicles: List<*>?, onAction: () -> Unit, onSelect: (String?) -> Unit, vehicle: Vehicle?) {
    // verticalScroll comes before padding, so the padding is part of the scrolled content and the
    // whole list scrolls as one.
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A null list gives no rows, and entries that are not Vehicle are dropped.
        vehicles.orEmpty().filterIsInstance<Vehicle>().forEach { item ->
            val selected = item.registrationPlate != null && item.registrationPlate == vehicle?.registrationPlate
            // A vehicle with a null plate is never marked. The text joins the non-null plate and
            // model with " · ", so plate AAA0000 and model Sedan give "AAA0000 · Sedan", and a
            // vehicle with neither shows an empty row.
            Text(
                listOfNotNull(item.registrationPlate, item.model).joinToString(" · "),
                modifier = Modifier.fillMaxWidth()
                    .background(if (selected) AppTheme.colors.primary else AppTheme.colors.background)
                    .clickable { onSelect(item.registrationPlate) }
                    .padding(12.dp),
                color = if (selected) AppTheme.colors.background else AppTheme.colors.titleText,
                fontSize = 16.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
        }
        // Placed after all the vehicle rows inside the same scroll, so it sits at the end of the
        // list.
        RoundButton(text = "Adicionar veículo", onClick = onAction, modifier = Modifier.fillMaxWidth(), type = "SECONDARY")
    }
}

/** The booking list's closing button: it runs [onAction] and is enabled while [enabled] holds. */
@Composable
fun actionItem(onAction: () -> Unit, enabled: MutableState<Boolean>, scope: LazyItemScope): Unit? {
    // Reading enabled.value during composition means a write to that state recomposes this button
    // with the new enabled flag.
    RoundButton(text = "Continuar", onClick = onAction, modifier = Modifier.fillMaxWidth().padding(16.dp), enabled = enabled.value)
    return Unit
}
