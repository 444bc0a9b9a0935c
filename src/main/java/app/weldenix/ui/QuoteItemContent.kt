/*
 * Renders one insurance quote of a lazy list as a clickable card, taking the quote at the given
 * index from quotes. Composition runs inside callComposable with the incoming composer and flags,
 * the card is keyed by the quote's id, and a click runs a ClickCallback holding onQuoteClick and
 * that quote. ScreenBuilderLambda branch 0 builds it with a count equal to quotes.size, so index
 * stays in range.
 */
package app.weldenix.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lambda.callComposable
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import dashboard.action.ClickCallback

class QuoteItemContent(
    val quotes: List<InsuranceQuote>,
    val onQuoteClick: Function2<*, *, *>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        callComposable(composer, flags) {
            val insuranceQuote = quotes[index]
            val quoteId = remember(insuranceQuote) { insuranceQuote.id }

            // Keying by id ties the card's remembered state to the quote rather than to its list
            // position.
            key(quoteId) {
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 15.dp)

                // Rebuilt only when the click handler or the quote changes, so recompositions
                // reuse the same callback instance.
                val clickCallback = remember(onQuoteClick, insuranceQuote) {
                    ClickCallback(12, onQuoteClick, insuranceQuote)
                }

                ChatScreens.QuoteResultCard(
                    quote = insuranceQuote,
                    modifier = modifier.clickable(onClick = { clickCallback() })
                )
            }
        }
    }
}
