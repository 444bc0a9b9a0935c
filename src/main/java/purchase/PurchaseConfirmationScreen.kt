/*
 * Lays the confirmation out as one padded column spaced 12 dp: the success message as a bold
 * title, a line joining the vehicle's plate and model, then three full-width buttons. Each button
 * passes its own fixed action string to the single onVehicleChange callback, whose return value is
 * ignored.
 */
@file:JvmName("PurchaseConfirmationScreenKt")

package purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.Vehicle
import components.RoundButton
import theme.AppTheme

/**
 * The purchase went through: the message, the vehicle to park and what to do next. Each button
 * hands its action to [onVehicleChange]: "parking" parks the vehicle now, "vehicle" picks another
 * vehicle, "no" leaves.
 */
@Composable
fun PurchaseConfirmationScreen(
    modifier: Modifier = Modifier,
    successMessage: String,
    selectedVehicle: Vehicle?,
    onVehicleChange: (String) -> Any?,
) {
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(successMessage, color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // listOfNotNull drops a missing plate or model, so a vehicle with only a plate shows just
        // the plate, and a null vehicle gives an empty line with no separator.
        Text(
            listOfNotNull(selectedVehicle?.registrationPlate, selectedVehicle?.model).joinToString(" · "),
            color = AppTheme.colors.titleText,
            fontSize = 16.sp,
        )
        // The three buttons differ only in action string and style: SECONDARY, default, then
        // STROKE.
        RoundButton(text = "Trocar veículo", onClick = { onVehicleChange("vehicle") }, modifier = Modifier.fillMaxWidth(), type = "SECONDARY")
        RoundButton(text = "Estacionar agora", onClick = { onVehicleChange("parking") }, modifier = Modifier.fillMaxWidth())
        RoundButton(text = "Agora não", onClick = { onVehicleChange("no") }, modifier = Modifier.fillMaxWidth(), type = "STROKE")
    }
}
