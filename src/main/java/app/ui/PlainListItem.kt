package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/** One row of a plain list (ScreenLambda 21), by index: the item as text. */
fun PlainListItem(items: List<*>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Text(items[index]?.toString() ?: "", Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), color = AppTheme.colors.titleText, fontSize = 14.sp)
}
