/*
 * Compose pieces of the toll tag statement list: a balance header, a filter bar, month separators
 * and movement rows. Each one takes its data and a click callback and holds no state of its own.
 * The exception is HeaderBalance, which collects the dashboard flow of BalanceHeader and redraws
 * on each new value. Dates and amounts are formatted through CurrencyFormatter.
 */
@file:JvmName("StatementComponents")

package statement

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkout.BalanceHeader
import br.com.dormerix.zonaazul.model.TollTagDashboardItem
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import theme.AppTheme

// The toll tag statement's header (balance, filter) and rows (month separators, movements).

/** The tag's balance; a tap opens the latest day balance line through [onClick]. */
@Composable
fun HeaderBalance(state: BalanceHeader, onClick: (TollTagDashboardItem?) -> Unit) {
    // collectAsState starts from the flow's current value, so the header can draw before any
    // dashboard arrives. A null dashboard shows a zero balance.
    val dashboard by state.dashboard.collectAsState()
    Column(
        Modifier.fillMaxWidth().background(AppTheme.colors.primary)
            .clickable { onClick(dashboard?.items?.firstOrNull { it.type == "BALANCE" }) }
            .padding(16.dp),
    ) {
        Text("Saldo", color = AppTheme.colors.background, fontSize = 14.sp)
        Text(
            CurrencyFormatter.formatCurrency(dashboard?.balance ?: 0f, false),
            color = AppTheme.colors.background,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/** The vehicle filter in use ([title]); a tap opens the choices. */
@Composable
fun HeaderFilter(title: String?, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(AppTheme.colors.background).clickable(onClick = onClick).padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(title.orEmpty(), color = AppTheme.colors.titleText, fontSize = 14.sp)
        Text("Filtrar", color = AppTheme.colors.primary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

/** A month separator: the month and year of [month], an API date. */
@Composable
fun StickyHeaderItem(month: String?, onClick: () -> Unit) {
    val date = CurrencyFormatter.parseDate(month)
    // A parsed date shows as the full Brazilian Portuguese month name and the year. A value that
    // cannot be parsed shows as the raw string, and null shows as empty.
    val label = if (date != null) SimpleDateFormat("MMMM 'de' yyyy", Locale("pt", "BR")).format(date) else month.orEmpty()
    Text(
        label.replaceFirstChar { it.uppercase() },
        modifier = Modifier.fillMaxWidth().background(AppTheme.colors.surface).clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        color = AppTheme.colors.titleText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** A statement line: its label, date and amount; [showDivider] draws a line under it. */
@Composable
fun TagStatementItem(item: TollTagDashboardItem, showDivider: Boolean, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Column(Modifier.weight(1f)) {
                Text(
                    item.formattedLabel.orEmpty().replace("<highlight>", "").replace("</highlight>", ""),
                    color = AppTheme.colors.titleText,
                    fontSize = 14.sp,
                )
                Text(item.formattedDate.orEmpty(), color = AppTheme.colors.textSecondary, fontSize = 12.sp)
            }
            // The second argument is true only for a negative value. A null value counts as zero,
            // so it is not treated as negative.
            Text(CurrencyFormatter.formatAmount(item.value, (item.value ?: 0.0) < 0), color = AppTheme.colors.titleText, fontSize = 14.sp)
        }
        if (showDivider) Divider()
    }
}
