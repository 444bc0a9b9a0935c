/*
 * Renders one row of a lazy list of Brazilian states. A row counts as selected when selectedState
 * holds its uf, and clicks go through FareClickAction with selector 5. Dividers are drawn only
 * between rows: with count 3, rows 0 and 1 get one and row 2 does not.
 */
package app.vehicle.sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.ui.BrazilianState
import app.ui.lazy.FareClickAction
import theme.AppTheme

class VehicleStateListItem(val items: List<BrazilianState>, val onSelect: (BrazilianState) -> Unit, val selectedState: MutableState<String?>, val count: Int) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The action is rebuilt only when item or onSelect changes. selectedState is not a key
        // because the same state object is reused.
        VehicleStateItem(item = item, onClick = remember(item, onSelect) { FareClickAction(selectedState, item, 5, onSelect) }, selected = selectedState.value == item.uf)
        if (index < count - 1) Divider(color = AppTheme.colors.divider, thickness = 1.dp)
    }
}
