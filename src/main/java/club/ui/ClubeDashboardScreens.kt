@file:JvmName("ClubeDashboardScreens")

package club.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.ViewState
import br.com.jalravo.ssa.R
import components.RoundButton

/**
 * The Clube dashboard ([type] is the offer variant the screen was opened with): a member sees
 * the membership and opens the ticket ([openTicket]); anyone else sees the benefits and goes
 * back home ([onCancel]).
 */
@Composable
fun ClubeDashboardView(state: ViewState, type: String, onCancel: () -> Unit, openTicket: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = stringResource(if (state.isSubscribed) R.string.act1_clube_member_title else R.string.clube_benefits_title),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(text = stringResource(R.string.act1_clube_benefits), color = Color.White, fontSize = 16.sp)
        if (state.isSubscribed) {
            RoundButton(text = "Ver meu ingresso", onClick = openTicket, modifier = Modifier.fillMaxWidth())
        } else {
            RoundButton(text = "Voltar ao início", onClick = onCancel, modifier = Modifier.fillMaxWidth())
        }
    }
}
