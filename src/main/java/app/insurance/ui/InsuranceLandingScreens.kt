/*
 * Lays out the chat landing as one full-width column with 16 dp padding and 12 dp between
 * children. Its single button passes its tap straight to onSwitch, so the calling screen decides
 * what opens.
 */
@file:JvmName("InsuranceLandingScreens")

package app.insurance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import components.RoundButton

/** The insurer's landing page for the chat: [onSwitch] opens the help entry. */
@Composable
fun InsurerInformLanding(modifier: Modifier = Modifier, insuranceChatRequested: InsuranceChatRequested?, onSwitch: () -> Unit) {
    // The caller's modifier comes first, so its own settings apply before this fill and padding.
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        RoundButton(text = "Falar com um corretor", onClick = onSwitch, modifier = Modifier.fillMaxWidth())
    }
}

