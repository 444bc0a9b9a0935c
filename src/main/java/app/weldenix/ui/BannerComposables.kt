/*
 * Draws single lazy-list rows for Java item lambdas. Each function emits its row and returns Unit
 * typed as Unit?, so the caller can hand the value straight back; the LazyItemScope argument goes
 * unread.
 */
package app.weldenix.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import theme.AppTheme

/** List rows of banners and quotes. */
object BannerComposables {
    /** A banner's title and text. */
    @JvmStatic
    @Composable
    fun bannerItem(banner: Banner, scope: LazyItemScope): Unit? {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // A missing title or text is skipped, so a banner with neither still leaves an empty
            // padded column.
            banner.title?.let { Text(it, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold) }
            banner.text?.let { Text(it, color = AppTheme.colors.textSecondary) }
        }
        return Unit
    }

    /** A quote's title; tapping it hands the quote to [onClick]. */
    @JvmStatic
    @Composable
    fun insuranceQuoteItem(quote: InsuranceQuote, onClick: (InsuranceQuote) -> Unit, scope: LazyItemScope): Unit? {
        Text(
            quote.title.orEmpty(),
            Modifier.fillMaxWidth().clickable { onClick(quote) }.padding(16.dp),
            color = AppTheme.colors.textPrimary,
        )
        return Unit
    }
}
