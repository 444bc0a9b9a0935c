/*
 * Renders one vehicle-type entry in a lazy list. An entry counts as selected when selectedState
 * equals its vehicleType, and clicks go through FareClickAction with selector 7. A fixed-width
 * spacer follows every entry, including the last, so the trailing edge also gets one gap of
 * spacing.
 */
package app.vehicle.sheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.lazy.FareClickAction
import br.com.dormerix.zonaazul.model.VehicleType

class VehicleTypeListItem(val spacing: Dp, val selectedState: MutableState<String?>, val items: List<VehicleType>, val onSelect: (VehicleType) -> Unit) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Remembered on item and onSelect, so recomposition reuses the same click action for an
        // unchanged entry.
        VehicleTypeItem(item = item, onClick = remember(item, onSelect) { FareClickAction(selectedState, item, 7, onSelect) }, selected = selectedState.value == item.vehicleType)
        Spacer(modifier = Modifier.width(spacing))
    }
}
