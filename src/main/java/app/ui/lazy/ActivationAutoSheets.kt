@file:JvmName("ActivationAutoSheets")

package app.ui.lazy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter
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

// The lines of the automatic activation sheets, as lazy list items (each returns Unit? so Java slot
// lambdas can return it).

/** A sheet's title [label]. */
@Composable
@JvmName("titleItem")
fun sheetTitleItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 8.dp), color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    return Unit
}

/** A sheet's subtitle [label]. */
@Composable
@JvmName("subtitleItem")
fun sheetSubtitleItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 4.dp), color = AppTheme.colors.titleText, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    return Unit
}

/** A line of a sheet's text [label]. */
@Composable
@JvmName("textItem")
fun sheetTextItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
    return Unit
}

/** The list's last item (LazyItemComposable 4): room for the bottom bar measured into [barSize]. */
@Composable
fun sheetItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
