/*
 * Draws the Clube offer as one scrolling column: a title switched by state.isSubscribed, the
 * benefits text, a white subscribe button, a full-width discounts row, and an optional back
 * button. The two click callbacks return Any?, so lambdas that return anything fit, for example
 * one that starts an activity. Their results are dropped. The button and link contents come from
 * ClubeDashboardSingletons. The back button appears only when onCancel is passed.
 */
package club.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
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
 * The Clube offer: the benefits, the subscribe button ([onSubscribeClick]) and the link to all the
 * discounts ([onDiscountsClick]), with the contents ClubeDashboardSingletons holds for them, and the
 * way back home when the screen gives one ([onCancel]).
 */
@Composable
fun ClubeDashboardView(state: ViewState, onSubscribeClick: () -> Any?, onDiscountsClick: () -> Any?, onCancel: (() -> Unit)? = null) {
    // Scrolling is applied before the padding, so the 20dp inset moves with the content, and
    // spacedBy puts 16dp between every pair of children.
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
        // onClick wraps the callback because Button takes a lambda returning Unit, and
        // onSubscribeClick returns Any?.
        Button(
            onClick = { onSubscribeClick() },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
        ) {
            with(ClubeDashboardSingletons) { SubscribeButtonContent() }
        }
        // clickable follows fillMaxWidth, so a tap anywhere across the full row width opens the
        // discounts.
        Row(modifier = Modifier.fillMaxWidth().clickable { onDiscountsClick() }) {
            with(ClubeDashboardSingletons) { DiscountsLinkContent() }
        }
        // The default null omits the back button. A caller that passes a lambda gets a full-width
        // "Voltar ao início" button that calls it.
        if (onCancel != null) RoundButton(text = "Voltar ao início", onClick = onCancel, modifier = Modifier.fillMaxWidth())
    }
}
