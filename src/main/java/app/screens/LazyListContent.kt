/*
 * Fills a lazy list with three items in a fixed order: a 10 dp spacer, the scrolling list content,
 * and an animated selection section. The captured heights, vehicles, view model and form state are
 * handed to both content items, so they read the same data. The animated section also gets the
 * column scope, the expanded and dialog flags, the padding and a fade-in/fade-out pair.
 */
package app.screens

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.checkout.AddressFormState
import app.checkout.TagOrderViewModel
import br.com.dormerix.zonaazul.model.Vehicle
import qv.f0_2

/**
 * Holds everything the builder needs, so the list content can be passed around as a single
 * (LazyListScope) -> Unit value.
 */
class LazyListContent(
    val headerHeight: Dp,
    val footerHeight: Dp,
    val vehicles: List<Vehicle>,
    val coroutineScope: f0_2,
    val listState: LazyListState,
    val selectionCallback: TagOrderViewModel,
    val uiState: State<AddressFormState>,
    val columnScope: ColumnScope,
    val expandedState: MutableState<Boolean>,
    val contentPadding: PaddingValues,
    val dialogState: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(
        listScope: LazyListScope
    ) {
        // Items are added in the order they are declared here, and that order is the order they
        // appear on screen.
        with(listScope) {
            item { Spacer(modifier = Modifier.height(10.dp)) }
            val localHeaderHeight = headerHeight
            val localFooterHeight = footerHeight
            val localVehicles = vehicles
            val localSelectionCallback = selectionCallback
            val localUiState = uiState
            item {
                ScrollingListContent(
                    localHeaderHeight,
                    localFooterHeight,
                    localVehicles,
                    coroutineScope,
                    listState,
                    localSelectionCallback,
                    localUiState
                )
            }
            // Visibility of the animated section is taken when the list is built
            val localDialogState = localUiState.value.details != null
            // The transitions are created once for each run of this builder and passed to the
            // section.
            val enterTransition: EnterTransition = fadeIn()
            val exitTransition: ExitTransition = fadeOut()
            item {
                // Despite its name, localDialogState is the Boolean visibility flag. The separate
                // dialogState is passed through unchanged.
                AnimatedSelectionSection(
                    columnScope,
                    localDialogState,
                    enterTransition,
                    exitTransition,
                    localHeaderHeight,
                    localFooterHeight,
                    localVehicles,
                    localSelectionCallback,
                    localUiState,
                    expandedState,
                    contentPadding,
                    dialogState
                )
            }
        }
    }

}
