@file:JvmName("ColumnComponents")

package app.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

// Text lines of the toll tag order screens, as lazy list items (each returns Unit? so Java slot
// lambdas can return it).

/** A title [label]. */
@Composable
@JvmName("titleItem")
fun orderTitleItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 8.dp), color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    return Unit
}

/** A line of text [label]. */
@Composable
@JvmName("textItem")
fun orderTextItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
    return Unit
}
