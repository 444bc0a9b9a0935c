package app.ui.lazy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/** One row per item of [items] (its text); a tap hands the item to [onSelect] while [enabled]. */
@Composable
fun SelectableOptions(items: List<*>, onSelect: (Any?) -> Unit, enabled: Boolean) {
    Column(modifier = Modifier.fillMaxWidth()) {
        items.forEachIndexed { index, item ->
            if (index > 0) Divider(color = AppTheme.colors.divider)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = enabled) { onSelect(item) }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = item?.toString() ?: "",
                    color = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.placeholder,
                    fontSize = 16.sp,
                )
            }
        }
    }
}

/** The options inside a column (returns Unit? for the Java slot lambdas). */
@Composable
fun selectableColumnContent(items: List<*>, onSelect: (Any?) -> Unit, enabled: Boolean, scope: ColumnScope): Unit? {
    SelectableOptions(items, onSelect, enabled)
    return Unit
}

/** The options as one item of a lazy list. */
@Composable
fun selectableItemContent(items: List<*>, onSelect: (Any?) -> Unit, enabled: Boolean, scope: LazyItemScope): Unit? {
    SelectableOptions(items, onSelect, enabled)
    return Unit
}
