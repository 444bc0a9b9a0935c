/*
 * Renders one vehicle tax row of a lazy list, followed by fixed spacing. It looks up the row by
 * index, turns the row's style string into a Sentiment, and uses that style both to sign the
 * amount and to pick the colour it is shown in.
 */
package app.tag

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.dormerix.zonaazul.model.VehicleTaxes

import app.ui.Sentiment
import components.SummaryItemPayment

import br.com.dormerix.zonaazul.utils.CurrencyFormatter

import theme.AppTheme

class VehicleTaxesItem(private val taxes: List<VehicleTaxes>) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must be within taxes, or this throws IndexOutOfBoundsException.
        val item = taxes[index]
        // A style string that matches no Sentiment value, or a null style, falls back to NEUTRAL.
        val style = enumValues<Sentiment>().find { it.value == item.style }
            ?: Sentiment.NEUTRAL
        // Negative and positive entries are both shown with the positive style.
        val shownSentiment = if (style != Sentiment.NEGATIVE && style != Sentiment.POSITIVE) style else Sentiment.POSITIVE
        SummaryItemPayment(
            title = item.description.orEmpty(),
            amount = CurrencyFormatter.formatAmount(item.amount, style.value == Sentiment.NEGATIVE.value),
            sentiment = shownSentiment,
            titleColor = AppTheme.colors.summaryText,
            titleMinTextSize = 14.sp,
            amountMinTextSize = 16.sp,
        )
        // Every row, including the last, is followed by 16 dp of space.
        Spacer(Modifier.height(16.dp))
    }
}
