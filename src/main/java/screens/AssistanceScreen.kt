/*
 * Shows an assistance package in one scrolling column: the services' title and each service as a
 * bullet, the total price, the terms, the buy button and the footer. Missing titles show as empty
 * text, and a missing total shows as zero. Missing terms or footer are left out.
 */
@file:JvmName("AssistanceScreenKt")

package screens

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
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.RoundButton
import theme.AppTheme

/** The assistance package to buy: its services, price and terms; [onBuy] goes on to payment. */
@Composable
fun AssistanceScreen(assistance: Assistance, onBuy: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(assistance.services?.title.orEmpty(), color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        assistance.services?.items.orEmpty().forEach { service ->
            Text("• " + service.title.orEmpty(), color = AppTheme.colors.titleText, fontSize = 14.sp)
        }
        // formatCurrency receives 0 when total is null, so an unpriced package still shows a price
        // line.
        Text(CurrencyFormatter.formatCurrency(assistance.total ?: 0f, false), color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        assistance.terms?.text?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 12.sp) }
        // The button sits between the terms and the footer and takes no enabled state.
        RoundButton(text = "Contratar", onClick = onBuy, modifier = Modifier.fillMaxWidth())
        assistance.footer?.text?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 12.sp) }
    }
}
