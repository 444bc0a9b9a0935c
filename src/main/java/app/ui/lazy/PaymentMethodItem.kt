package app.ui.lazy

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.CustomCardRowComponent
import br.com.dormerix.zonaazul.model.PaymentMethod
import theme.AppTheme

/** A card for [paymentMethod]: its name, its wallet and its message (such as an expiry notice); a tap calls [onClick]. */
@Composable
fun PaymentMethodItem(paymentMethod: PaymentMethod, onClick: () -> Unit = {}) {
    CustomCardRowComponent(verticalAlignment = Alignment.CenterVertically, onClick = onClick) {
        Column {
            Text(paymentMethod.name ?: paymentMethod.type ?: "", color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            paymentMethod.wallet?.takeIf { it.isNotEmpty() }?.let {
                Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
            paymentMethod.message?.takeIf { it.isNotEmpty() }?.let {
                Text(it, color = AppTheme.colors.error, fontSize = 12.sp)
            }
        }
    }
}
