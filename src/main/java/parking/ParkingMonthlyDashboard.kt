/*
 * Lays out the monthly parking home as one scrolling column: for each credential a tappable label
 * and a card-change button, then one migration button per garage of a pending migration, then the
 * help button. Every tap goes straight out through a callback with the credential, or with the
 * garage and its index. The composable keeps no state of its own beyond the scroll position.
 */
@file:JvmName("ParkingMonthlyDashboardKt")

package parking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.parking.monthly.Credential
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage
import components.RoundButton
import theme.AppTheme

/**
 * The monthly parking home: the user's credentials (tapping one opens it, [onChangeCardClick]
 * changes its card), the garages of a pending migration ([onTrackingMigration] gets the garage and
 * its position) and the help entry.
 */
@Composable
fun ParkingMonthlyDashboard(
    modifier: Modifier = Modifier,
    credentials: CredentialsLoaded,
    onMonthlyHelpClick: () -> Unit,
    onTrackingMigration: (ParkingGarage?, Int) -> Unit,
    onCredentialItemClick: (Credential) -> Unit,
    onChangeCardClick: (Credential) -> Unit,
) {
    // The caller's modifier is extended, so full width, scrolling and 16 dp padding apply on top
    // of it; the children are spaced 8 dp apart.
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A null credentials list becomes empty here, so no credential rows are drawn.
        credentials.credentials.orEmpty().forEach { credential ->
            Text(
                "Credencial ${credential.id ?: ""}",
                modifier = Modifier.fillMaxWidth().clickable { onCredentialItemClick(credential) }.padding(12.dp),
                color = AppTheme.colors.titleText,
                fontSize = 16.sp,
            )
            // Each button captures the credential of its own loop pass, so a tap reports that
            // row's credential.
            RoundButton(text = "Trocar cartão", onClick = { onChangeCardClick(credential) }, modifier = Modifier.fillMaxWidth(), type = "SECONDARY")
        }
        // A null migration or null garages list draws no buttons. The index is the garage's
        // position in that list, so a tap on the second garage reports 1.
        credentials.migration?.garages.orEmpty().forEachIndexed { index, garage ->
            RoundButton(text = "Migrar plano", onClick = { onTrackingMigration(garage, index) }, modifier = Modifier.fillMaxWidth())
        }
        // Help always comes last, after every credential and migration entry.
        RoundButton(text = "Ajuda", onClick = onMonthlyHelpClick, modifier = Modifier.fillMaxWidth(), type = "STROKE")
    }
}
