@file:JvmName("GridItemComposables")

package app.parking.monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import components.RoundButton
import theme.AppTheme

// The garage's monthly plans, as a grid (two a row) or as a list, with their header and footer.

@Composable
@JvmName("PlanCardsGrid\$lambda\$15")
fun planCardsGrid(plans: MonthlyParkingPlans?): Unit? {
    Column {
        plans?.plans.orEmpty().chunked(2).forEach { row ->
            Row {
                row.forEach { PlanCard(it, Modifier.weight(1f)) }
                if (row.size == 1) Column(Modifier.weight(1f)) {}
            }
        }
    }
    return Unit
}

@Composable
@JvmName("PlanCardsList\$lambda\$19")
fun planCardsList(plans: MonthlyParkingPlans?): Unit? {
    Column { plans?.plans.orEmpty().forEach { PlanCard(it) } }
    return Unit
}

/** The garage's name above the plans. */
@Composable
@JvmName("PlanCardsHeader\$lambda\$24\$lambda\$23")
fun planCardsHeader(plans: MonthlyParkingPlans?): Unit? {
    MonthlyTitle(plans?.garage?.name)
    MonthlyText("Escolha o plano mensal")
    return Unit
}

/** The info cards and, when there is one, the most vehicles a credential may hold. */
@Composable
@JvmName("PlanCardsFooter\$lambda\$44\$lambda\$40\$lambda\$39")
fun planCardsFooter(plans: MonthlyParkingPlans?): Unit? {
    plans?.infoCards.orEmpty().forEach { MonthlyText(it.title) }
    plans?.maximumNumberOfVehicles?.let { MonthlyText("Até $it veículos por credencial") }
    return Unit
}

/** The reminder of how the plan's subscription works: [close] hides the sheet. */
@Composable
fun PlanReminderBottomSheet(title: String?, subtitle: String?, close: () -> Unit = {}) {
    StatusSheet(title, subtitle, "Ok, entendi", close)
}

/** The billing days to choose from, [selected] marked; [onSelect] takes the day tapped. */
@Composable
fun EditBillingDayBottomSheet(title: String?, selected: Int, days: List<Int>?, onSelect: (Int) -> Unit = {}) {
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.surface).padding(vertical = 16.dp)) {
        MonthlyTitle(title)
        days.orEmpty().forEach { day ->
            RoundButton(
                text = day.toString(),
                onClick = { onSelect(day) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                type = if (day == selected) "PRIMARY" else "SECONDARY",
            )
        }
    }
}
