@file:JvmName("FuelingHomeScreens")

package fueling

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.FuelingHome
import br.com.dormerix.zonaazul.model.Order
import components.RoundButton
import theme.AppTheme

/** What the user does on the fueling home. */
sealed class FuelingHomeEvent {
    /** Starts fueling (the session in progress, if any). */
    data class StartFueling(val sessionId: Long?) : FuelingHomeEvent()

    /** Opens the order that waits for its payment. */
    data class OpenPendingOrder(val order: Order) : FuelingHomeEvent()
}

/**
 * The fueling home: a notice while the service is unavailable, the order waiting for its payment
 * and the button that starts fueling; [onEvent] hears each tap.
 */
@Composable
fun FuelingHomeScreen(home: FuelingHome?, modifier: Modifier = Modifier, onEvent: (FuelingHomeEvent) -> Unit) {
    val colors = AppTheme.colors
    Column(
        modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Abasteça pelo app", color = colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        if (home?.serviceUnavailable == true) {
            Text("Abastecimento indisponível no momento", color = colors.textSecondary, fontSize = 14.sp)
        }
        home?.pendingOrder?.let { order ->
            Text(
                "Você tem um pedido aguardando pagamento",
                Modifier.fillMaxWidth().clickable { onEvent(FuelingHomeEvent.OpenPendingOrder(order)) }.padding(vertical = 8.dp),
                color = colors.titleText,
                fontSize = 16.sp,
            )
        }
        RoundButton(
            text = "Abastecer",
            enabled = home?.serviceUnavailable != true,
            onClick = { onEvent(FuelingHomeEvent.StartFueling(home?.sessionId)) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
