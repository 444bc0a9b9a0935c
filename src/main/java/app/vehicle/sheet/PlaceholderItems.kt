@file:JvmName("PlaceholderItems")

package app.vehicle.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.BrazilianState
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.VehicleVersion
import theme.AppTheme

/*
 * The rows of the vehicle sheets (type, year, state, version, fuel) and the vehicle card of the tag
 * cancel sheet. A selected row is drawn bold in the primary colour.
 */

/** One row of a sheet: [text], clickable when [onClick] is given. */
@Composable
private fun SheetRow(text: String, selected: Boolean, onClick: (() -> Unit)?) {
    val modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp),
        color = if (selected) AppTheme.colors.primary else AppTheme.colors.textPrimary,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        fontSize = 16.sp,
    )
}

/** A vehicle category of the type sheet. */
@Composable
fun VehicleTypeItem(item: VehicleType, onClick: (() -> Unit)? = null, selected: Boolean = false) {
    SheetRow(item.name.orEmpty(), selected, onClick)
}

/** A year of the year sheet; a tap hands the year to [onClick]. */
@Composable
fun VehicleYearItem(year: Int, onClick: (Int) -> Unit, selected: Boolean = false) {
    SheetRow(year.toString(), selected) { onClick(year) }
}

/** A state of the state sheet, by its name. */
@Composable
fun VehicleStateItem(item: BrazilianState, onClick: (() -> Unit)? = null, selected: Boolean = false) {
    SheetRow(item.name.orEmpty(), selected, onClick)
}

/** A model version of the version sheet. */
@Composable
fun VehicleVersionItem(item: VehicleVersion, selected: Boolean, onClick: (() -> Unit)?) {
    SheetRow(item.name ?: item.version.orEmpty(), selected, onClick)
}

/** A fuel of the fuel sheet, as a chip: outlined, filled when selected. */
@Composable
fun VehicleFuelChip(modifier: Modifier = Modifier, item: FuelType, selected: Boolean, onClick: (() -> Unit)? = null) {
    val shape = RoundedCornerShape(16.dp)
    val chip = modifier
        .border(1.dp, AppTheme.colors.primary, shape)
        .background(if (selected) AppTheme.colors.primary else AppTheme.colors.background, shape)
    Text(
        text = item.name ?: item.title.orEmpty(),
        modifier = (if (onClick != null) chip.clickable(onClick = onClick) else chip).padding(horizontal = 16.dp, vertical = 8.dp),
        color = if (selected) AppTheme.colors.background else AppTheme.colors.primary,
        fontSize = 14.sp,
    )
}

/** The vehicle whose tag is cancelled: its plate, then brand and model. */
@Composable
fun BottomSheetCancelTag(item: Vehicle) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp)) {
        Column {
            Text(text = item.registrationPlate.orEmpty(), color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold, fontSize = 16.sp)
            Text(text = listOfNotNull(item.brand, item.model).joinToString(" "), color = AppTheme.colors.secondary, fontSize = 14.sp)
        }
    }
}
