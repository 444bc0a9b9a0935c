@file:JvmName("ClubeDashboardScreens")

package club.ui

import android.content.Intent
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.ViewState
import br.com.dormerix.zonaazul.activity.clube.ClubeDetailsActivity
import br.com.jalravo.ssa.R
import components.RoundButton

/**
 * The Clube dashboard ([type] is the offer variant the screen was opened with): a member sees
 * the membership and opens the ticket ([openTicket]); anyone else sees the offer (ClubeOfferView),
 * whose subscribe button and discounts link open the benefits of that variant (ClubeDetailsActivity,
 * where the lead is sent), or goes back home ([onCancel]).
 */
@Composable
fun ClubeDashboardView(state: ViewState, type: String, onCancel: () -> Unit, openTicket: () -> Unit) {
    if (!state.isSubscribed) {
        val context = LocalContext.current
        val details = { context.startActivity(Intent(context, ClubeDetailsActivity::class.java).putExtra("content", type)) }
        ClubeDashboardView(state, onSubscribeClick = details, onDiscountsClick = details, onCancel = onCancel)
        return
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = stringResource(R.string.act1_clube_member_title),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(text = stringResource(R.string.act1_clube_benefits), color = Color.White, fontSize = 16.sp)
        RoundButton(text = "Ver meu ingresso", onClick = openTicket, modifier = Modifier.fillMaxWidth())
    }
}
