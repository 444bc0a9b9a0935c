/*
 * Draws one billing-day row of a lazy list from a fixed list, highlights it when the shared
 * selection equals its billingDay, and sends taps to the selection callbacks.
 */
package app.parking.monthly

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay
import billing.BillingDaySelection

class BillingDayItemRenderer(
    private val days: List<BillingDay>,
    private val selectedBillingDay: State<Int?>,
    private val callbacks: BillingDaySelection
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val day = days[index]
        // Reading selectedBillingDay.value here makes the row recompose on each change; a null
        // title shows an empty label.
        BillingDayComponents.BillingDayItem(
            label = day.title.orEmpty(),
            isSelected = selectedBillingDay.value == day.billingDay,
            onSelect = { callbacks.onSelectBillingDay(day) }
        )
    }

}
