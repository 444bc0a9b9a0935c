package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.Sentiment
import theme.AppTheme

/** Colour of an amount: green for a [Sentiment.POSITIVE] one, the error colour for a negative one. */
@Composable
fun sentimentColor(sentiment: Sentiment): Color = when (sentiment) {
    Sentiment.POSITIVE -> Color(0xFF2E7D32)
    Sentiment.NEGATIVE -> AppTheme.colors.error
    else -> AppTheme.colors.textPrimary
}

/**
 * A line of a payment summary: [title] on the left in [titleColor] and [amount] on the right in
 * the colour of [sentiment]; each shrinks down to its minimum size to fit on one line.
 */
@Composable
fun SummaryItemPayment(
    title: String,
    amount: String,
    sentiment: Sentiment = Sentiment.NEUTRAL,
    titleColor: Color = AppTheme.colors.summaryText,
    titleMinTextSize: TextUnit = 12.sp,
    amountMinTextSize: TextUnit = 12.sp,
    modifier: Modifier = Modifier,
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextAutoResize(
            text = title,
            fontSizeRange = FontSizeRange(titleMinTextSize, maxOf(titleMinTextSize.value, 16f).sp),
            modifier = Modifier.weight(1f).padding(end = 8.dp),
            maxLines = 1,
            style = TextStyle(color = titleColor),
        )
        TextAutoResize(
            text = amount,
            fontSizeRange = FontSizeRange(amountMinTextSize, maxOf(amountMinTextSize.value, 18f).sp),
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            style = TextStyle(color = sentimentColor(sentiment)),
        )
    }
}
