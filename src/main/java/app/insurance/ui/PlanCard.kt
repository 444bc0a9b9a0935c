package app.insurance.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import theme.AppTheme

/** The ways to pay of an insurance pre-checkout as a list row: each option's title, and the web payment note. */
@Composable
fun preCheckoutItem(preCheckout: InsurerPreCheckout, scope: LazyItemScope): Unit? {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        preCheckout.getPaymentOptions().orEmpty().forEach { option ->
            Text(option.title.orEmpty(), Modifier.padding(vertical = 6.dp), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        preCheckout.webPaymentInfo?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 12.sp) }
    }
    return Unit
}
