/*
 * Fills a LazyListScope for one selection sheet: a header item first, then one row per list
 * element. The kind field selects both the header lambda and the row content. Because the class
 * implements Function1<LazyListScope, Unit>, an instance can be passed wherever list content of
 * that type is expected. If items is null, only the header is added. Every row receives the same
 * onSelect callback, the shared selectedState and the total item count.
 */
package app.vehicle.sheet

import app.screens.indexedItemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.BrazilianState
import br.com.dormerix.zonaazul.model.VehicleVersion

/**
 * items is untyped and cast inside each branch, so the caller must match the element type to kind.
 * Kind 0 expects VehicleVersion and other kinds except 1 expect BrazilianState. Because of
 * erasure, a mismatch fails with ClassCastException only when a row reads an element.
 */
internal class VehicleListBuilder(
    private val items: List<*>?,
    private val onSelect: (item: Any) -> Unit,
    private val selectedState: MutableState<Any?>,
    private val kind: Int
) : Function1<LazyListScope, Unit> {
    // kind picks the sheet header and the row content used for the list
    override fun invoke(lazyListScope: LazyListScope) {
        // Kind 0 builds the version list and kind 1 builds the year list. Every other value, for
        // example 2 or -1, builds the state list.
        when (kind) {
            0 -> {
                // The header is added before the rows, so it always sits at index 0, ahead of
                // every row.
                lazyListScope.item(key = null, contentType = null, ComposableSingletons.versionSheetTitleLambda)
                // An empty list still yields the header with zero rows after it.
                items?.let {
                    val itemsCount = it.size
                    lazyListScope.items(
                        itemsCount,
                        null,
                        contentType = { index: Int ->
                            it[index]
                            null
                        },
                        itemContent = { index: Int -> VehicleVersionListItem(it as List<VehicleVersion>, onSelect, selectedState as MutableState<String?>, itemsCount).invoke(this, index) }
                    )
                }
            }
            1 -> {
                lazyListScope.item(key = null, contentType = null, ComposableSingletons.yearSheetTitleLambda)
                items?.let {
                    val itemsCount = it.size
                    lazyListScope.items(
                        itemsCount,
                        null,
                        contentType = { index: Int ->
                            it[index]
                            null
                        },
                        itemContent = indexedItemContent(VehicleYearItemsLambda(it, onSelect, selectedState, itemsCount))
                    )
                }
            }
            else -> {
                // The header here is versionSheetItemLambda, so the state list shows the version
                // sheet title.
                lazyListScope.item(key = null, contentType = null, ComposableSingletons.versionSheetItemLambda)
                items?.let {
                    val itemsCount = it.size
                    lazyListScope.items(
                        itemsCount,
                        null,
                        contentType = { index: Int ->
                            it[index]
                            null
                        },
                        itemContent = { index: Int -> VehicleStateListItem(it as List<BrazilianState>, onSelect, selectedState as MutableState<String?>, itemsCount).invoke(this, index) }
                    )
                }
            }
        }
    }
}
