@file:JvmName("GridItemComposables")

package app.parking.monthly

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans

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
