/*
 * Builds the monthly parking screen as a fixed sequence of lazy list items, from the header
 * through the order, summary, plans and actions to the footer. The class is itself a
 * (LazyListScope) -> Unit, so an instance can be passed directly as a lazy list's content, and the
 * order of the item calls is the order on screen.
 */
package app.parking.monthly

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans

class MonthlyParkingContent(
    private val order: MonthlyParkingOrder?,
    private val onAction: (MonthlyParkingAction) -> Unit,
    private val summary: MigrateSummaryResponse,
    private val title: String,
    private val plans: MonthlyParkingPlans,
    private val onRetry: () -> Unit,
    private val onCancel: () -> Unit,
    private val selectedIndex: Int,
    private val onDismiss: () -> Unit,
    private val items: List<DataPayload>,
    private val isExpanded: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    /**
     * Adds exactly ten items, none with a key, so each item is identified by its position;
     * inserting one shifts the identity of every item after it.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            MonthlyParkingHeader()
        }

        scope.item {
            MonthlyParkingOrderItem(order = order, onAction = onAction)
        }

        scope.item {
            MonthlyParkingDescription()
        }

        scope.item {
            SummaryItem(
                summary = summary,
                title = title,
            )
        }

        scope.item {
            LoadingIndicator(summary = summary)
        }

        scope.item {
            PlansItem(
                plans = plans,
                summary = summary
            )
        }

        scope.item {
            ActionsItem(
                onRetry = onRetry,
                summary = summary,
            )
        }

        scope.item {
            CloseIndicator(
                selectedIndex = selectedIndex,
                summary = summary,
                onCancel = onCancel
            )
        }

        scope.item {
            ItemsSection(
                order = order,
                summary = summary,
                items = items,
                onDismiss = onDismiss
            )
        }

        // Reading isExpanded.value inside this item makes only the footer recompose on a toggle;
        // the other values stay fixed once the instance is built.
        scope.item {
            FooterItem(isExpanded = isExpanded.value)
        }
    }

}
