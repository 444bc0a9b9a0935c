@file:JvmName("EmptyStateComponents")

package app.parking.monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.parking.monthly.Credential
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingMonthlyMigration
import components.RoundButton
import theme.AppTheme

/**
 * The monthly dashboard's credentials, one page each ([pagerState]); with none, the empty state.
 * [onPageShown] is told the page on screen, a tap on a credential opens it ([onOpenCredential]),
 * its order line opens the order ([onOpenOrder]); [showMigration] offers to bring a garage's
 * credential in ([onMigrate]).
 */
@Composable
fun pagerContent(
    pagerState: PagerState,
    loaded: CredentialsLoaded?,
    onOpenCredential: (Credential?) -> Unit,
    onPageShown: (Int) -> Unit,
    onOpenOrder: (Long?, MonthlyParkingOrder?) -> Unit,
    showMigration: Boolean,
    onMigrate: () -> Unit,
): Unit? {
    val credentials = loaded?.credentials.orEmpty()
    Column {
        if (credentials.isEmpty()) {
            MonthlyTitle("Você ainda não tem mensalidade")
            MonthlyText("Contrate uma vaga mensal em um estacionamento perto de você.")
        } else {
            LaunchedEffect(pagerState.currentPage) { onPageShown(pagerState.currentPage) }
            HorizontalPager(state = pagerState) { page ->
                val credential = credentials.getOrNull(page)
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
                        .clickable { onOpenCredential(credential) }
                        .padding(16.dp),
                ) {
                    MonthlyTitle("Credencial ${credential?.id ?: ""}")
                    credential?.order?.let { order ->
                        Column(Modifier.clickable { onOpenOrder(credential.id, order) }) {
                            MonthlyLine(order.title, order.status)
                        }
                    }
                }
            }
        }
        if (showMigration) {
            RoundButton(
                text = "Trazer minha mensalidade",
                onClick = onMigrate,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
    }
    return Unit
}

/** The garages whose monthly parking can be brought in, one name a line, inside [padding]. */
@Composable
fun migrationContent(migration: ParkingMonthlyMigration, padding: PaddingValues): Unit? {
    Column(Modifier.padding(padding)) {
        MonthlyTitle("Trazer minha mensalidade")
        migration.garages.orEmpty().forEach { garage -> MonthlyText(garage.name) }
    }
    return Unit
}

/** A credential's chips in a flow row: its number and, when it has one, its order's status. */
@Composable
fun credentialChips(credential: Credential, scope: FlowRowScope): Unit? {
    MonthlyText("Credencial ${credential.id ?: ""}")
    credential.order?.status?.let { MonthlyText(it) }
    return Unit
}
