/*
 * Composable rows for lists: an insurer row that reports taps together with its row index, a plain
 * text row, and a titled row that runs a composable passed in as a bare function. Each row takes
 * the LazyItemScope of its list item and returns Unit as a nullable value.
 */
@file:JvmName("ColumnStringComponents")

package app.pager.scroll

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.Insurer
import theme.AppTheme

/** Row [index] of the insurers' list: [insurer]'s name and description; a tap hands both to [onClick]. */
@Composable
fun insurerItem(insurer: Insurer?, onClick: ((Insurer?, Int) -> Unit)?, index: Int, scope: LazyItemScope): Unit? {
    // The click modifier is enabled only when onClick is non-null, so a null callback gives a row
    // that does not react to taps.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = onClick != null) { onClick?.invoke(insurer, index) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // The name wins over the title, and with both null the row shows an empty string; for
        // example, name null and title "Auto" shows Auto.
        Text(insurer?.name ?: insurer?.title.orEmpty(), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // When the description is null, the second line is left out entirely.
        insurer?.description?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
    }
    return Unit
}

/** A row of [text], laid out in the enclosing [column]. */
@Composable
fun columnTextItem(column: ColumnScope, text: String, scope: LazyItemScope): Unit? {
    Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = AppTheme.colors.textPrimary, fontSize = 14.sp)
    return Unit
}

/** A row of [text] followed by [content], a compiled composable (composer and changed flags). */
@Composable
fun contentTextItem(content: Function2<*, *, *>, text: String, scope: LazyItemScope): Unit? {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text, color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // The content is cast to a function of (Composer, Int) and invoked with the current
        // composer, so it composes inside this Column below the title. The 0 passed as changed
        // flags marks none of its parameters as known to be unchanged.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?).invoke(currentComposer, 0)
    }
    return Unit
}
