package activity.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.EstaparPayValetViewModel
import br.com.dormerix.zonaazul.model.ParkingOrder
import br.com.jalravo.ssa.R
import theme.AppTheme

/** The entries of a garage parking statement: its valet requests and its tickets. */
object EstaparPayStatementTicket {

    /** A valet entry: the order and its status; the status the valet screen fetched last wins when it is this order's. */
    @JvmStatic
    @Composable
    fun valetItem(order: ParkingOrder, viewModel: EstaparPayValetViewModel, scope: LazyItemScope): Unit? {
        val followed = viewModel.parkingOrder.value?.takeIf { it.id == order.id }
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(stringResource(R.string.dispb_valet_title, order.id?.toString() ?: ""), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text((followed ?: order).status ?: stringResource(R.string.dispb_valet_waiting), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        }
        Divider()
        return Unit
    }

    /** A ticket entry: the order and the ticket's [code]. */
    @JvmStatic
    @Composable
    fun ticketItem(order: ParkingOrder, code: String, scope: LazyItemScope): Unit? {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(stringResource(R.string.dispb_valet_title, order.id?.toString() ?: ""), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            order.status?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
            EstaparPayVehicleStatementTicketCode(Modifier.padding(top = 8.dp), code)
        }
        Divider()
        return Unit
    }

    /** A ticket's [code], large and spaced so it can be read out at the gate. */
    @JvmStatic
    @Composable
    fun EstaparPayVehicleStatementTicketCode(modifier: Modifier = Modifier, code: String) {
        Text(
            code,
            modifier.fillMaxWidth(),
            color = AppTheme.colors.titleText,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
            letterSpacing = 2.sp,
            textAlign = TextAlign.Center,
        )
    }
}
