/*
 * Draws the last screen of the monthly-parking migration: a centred column with a fixed title, a
 * fixed explanation and one full-width button. It holds no state; the button only calls onClick,
 * which does nothing by default.
 */
@file:JvmName("MonthlyMigrationComponents")

package app.parking.monthly

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.RoundButton

/** The end of the monthly-parking migration: the confirmation and the button to the access ticket ([onClick]). */
@Composable
fun ParkingMonthlyMigrationSuccess(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MonthlyTitle("Migração concluída!", Modifier)
        MonthlyText("Sua mensalidade agora está no app. Use a credencial para entrar no estacionamento.")
        // The 24 dp top padding separates the button from the text above it; the caller's modifier
        // only shapes the outer column.
        RoundButton(text = "Ver credencial de acesso", onClick = onClick, modifier = Modifier.fillMaxWidth().padding(top = 24.dp))
    }
}
