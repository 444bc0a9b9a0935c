/*
 * Composables that fill the plan-selection screen's scaffold slots and its plan list from one
 * MonthlyParkingPlans value, each padded by the scaffold's PaddingValues. A null plans value is
 * passed on to the planCards helpers as it is.
 */
@file:JvmName("PlanReminderSheets")

package app.parking.monthly

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans

// The plan-selection screen's scaffold contents.

@Composable
fun plansHeaderContent(plans: MonthlyParkingPlans?, padding: PaddingValues): Unit? {
    Column(Modifier.padding(padding)) { planCardsHeader(plans) }
    // Returning Unit gives the slot lambdas a value to hand on.
    return Unit
}

@Composable
fun plansBodyContent(plans: MonthlyParkingPlans?, padding: PaddingValues): Unit? {
    // Only the body scrolls; the header, sheet and footer are laid out at their natural height.
    Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
        planCardsHeader(plans)
        planCardsGrid(plans)
        planCardsFooter(plans)
    }
    return Unit
}

@Composable
fun plansSheetContent(plans: MonthlyParkingPlans?, padding: PaddingValues): Unit? {
    Column(Modifier.padding(padding)) { planCardsList(plans) }
    return Unit
}

@Composable
fun plansFooterContent(plans: MonthlyParkingPlans?, padding: PaddingValues): Unit? {
    Column(Modifier.padding(padding)) { planCardsFooter(plans) }
    return Unit
}

/** The garage's plans; tapping one hands it to [onSelect]. */
@Composable
fun ParkingMonthlySelectPlan(plans: MonthlyParkingPlans?, onSelect: (ParkingGaragePlans) -> Unit = {}) {
    Column(Modifier.verticalScroll(rememberScrollState())) {
        planCardsHeader(plans)
        // With no plans the list is empty, but the header and footer are still drawn. Each card's
        // tap hands its own plan to onSelect.
        plans?.plans.orEmpty().forEach { plan -> PlanCard(plan, onClick = { onSelect(plan) }) }
        planCardsFooter(plans)
    }
}
