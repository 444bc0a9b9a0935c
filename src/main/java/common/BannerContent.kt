/*
 * Draws one banner row as a function object for a LazyColumn item. It is invoked with the item
 * scope, the composer and the changed flags, and hands the last two to callComposable. @JvmField
 * exposes text and kind to Java as plain fields.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.lambda.callComposable
import theme.AppTheme

/** A banner row of a list showing [text] (e.g. the contracting details of a quote; [kind] 8). */
class BannerContent(@JvmField val text: String, @JvmField val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        callComposable(composer, changed) {
            // Modifier order matters here. The first 16dp is a margin outside the rounded card,
            // the background fills only what is left, and the second 16dp keeps the text off the
            // card's edge.
            Text(
                text,
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
                    .padding(16.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
            )
        }
    }
}
