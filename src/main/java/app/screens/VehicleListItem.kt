/*
 * Draws one vehicle row of a lazy list as a radio item. The row is marked selected when its
 * vehicle's id is among the form state's selected vehicles, and the selection handler is a
 * dispatcher built around the view model.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.callbacks.CallbackDispatcher
import app.checkout.AddressFormState
import app.checkout.TagOrderViewModel
import app.ui.VehicleRadioItem
import br.com.dormerix.zonaazul.model.Vehicle

class VehicleListItem(
    val vehicles: List<Vehicle>,
    val selectionCallback: TagOrderViewModel,
    val uiState: State<AddressFormState>
) {

    @Composable
    fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        val localVehicles = vehicles
        val localSelectionCallback = selectionCallback
        val localUiState = uiState
        // The index must be within the vehicle list, or this throws IndexOutOfBoundsException.
        val vehicle = localVehicles[index]
        val addressFormState = localUiState.value
        val arrayList = addressFormState.selectedVehicles
        // Matching is by id, not by object identity. With selected ids 7 and 9, the vehicle with
        // id 9 shows as selected.
        val isSelected = arrayList.any { other -> other.id == vehicle.id }
        // remember is keyed on the view model, so the same dispatcher is reused across
        // recompositions and replaced only when the view model changes.
        val onSelectionChanged = remember(localSelectionCallback) {
            CallbackDispatcher(localSelectionCallback, 3)
        } as (Vehicle) -> Unit
        VehicleRadioItem(
            vehicle,
            isSelected,
            onSelectionChanged = onSelectionChanged
        )
    }

}
