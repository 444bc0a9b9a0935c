/*
 * Renders one vehicle-version row in a lazy list. A row counts as selected when selectedState
 * equals its version, and clicks go through FareClickAction with selector 6. Dividers only
 * separate rows: for count 2, row 0 gets one and row 1 does not.
 */
package app.vehicle.sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.ui.lazy.FareClickAction
import br.com.dormerix.zonaazul.model.VehicleVersion
import theme.AppTheme

class VehicleVersionListItem(val items: List<VehicleVersion>, val onSelect: (VehicleVersion) -> Unit, val selectedState: MutableState<String?>, val count: Int) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The click action is remembered per item and onSelect pair.
        VehicleVersionItem(item = item, onClick = remember(item, onSelect) { FareClickAction(selectedState, item, 6, onSelect) }, selected = selectedState.value == item.version)
        if (index < count - 1) Divider(color = AppTheme.colors.divider, thickness = 1.dp)
    }
}
