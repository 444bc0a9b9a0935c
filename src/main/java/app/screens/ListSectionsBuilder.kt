/*
 * Fills a lazy list with four items in order: a 10 dp spacer, the scrolling list content, a
 * selection footer, and a clickable text block. The scrolling content and the footer get the same
 * header height, vehicle list, view model and form state. Only the text block gets the padding and
 * the dialog flag.
 */
package app.screens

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
 * Unlike LazyListContent, it keeps no column scope or expanded flag and has no animated section.
 */
class ListSectionsBuilder(
    val headerHeight: Dp,
    val vehicles: List<Vehicle>,
    val coroutineScope: f0_2,
    val listState: LazyListState,
    val selectionCallback: TagOrderViewModel,
    val footerHeight: Dp,
    val uiState: State<AddressFormState>,
    val contentPadding: PaddingValues,
    val dialogState: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(
        listScope: LazyListScope
    ) {
        with(listScope) {
            item { Spacer(modifier = Modifier.height(10.dp)) }
            val localHeaderHeight = headerHeight
            val localVehicles = vehicles
            val localSelectionCallback = selectionCallback
            val localUiState = uiState
            item {
                // Its arguments are ordered differently from the call in LazyListContent, with
                // footerHeight placed after the view model.
                ScrollingListContent(
                    localHeaderHeight,
                    localVehicles,
                    coroutineScope,
                    listState,
                    localSelectionCallback,
                    footerHeight,
                    localUiState
                )
            }
            item {
                SelectionFooter(
                    localHeaderHeight,
                    localVehicles,
                    localSelectionCallback,
                    localUiState
                )
            }
            item {
                // The text block receives only the padding and the shared dialog flag it may
                // toggle.
                ClickableTextContent(
                    contentPadding,
                    dialogState
                )
            }
        }
    }

}
