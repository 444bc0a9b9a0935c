/*
 * Draws one billing-day cell of a lazy grid from a fixed list, marks it selected when the shared
 * selection equals its billingDay, and passes taps to the selection callbacks.
 */
package app.parking.monthly

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay
import billing.BillingDaySelection

class BillingDayGridItemRenderer(
    private val days: List<BillingDay>,
    private val selectedBillingDay: State<Int?>,
    private val callbacks: BillingDaySelection
) {

    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // index must lie within days, or the list access throws.
        val day = days[index]
        BillingDayComponents.BillingDayItem(
            label = day.title.orEmpty(),
            isSelected = selectedBillingDay.value == day.billingDay,
            onSelect = { callbacks.onSelectBillingDay(day) }
        )
    }

}
