/*
 * Two help-centre pieces: a messages bar that shows a badge only for a positive count, and the
 * body of an opened category. categoryItemContent accepts an AnimatedVisibilityScope it does not
 * use. It returns Unit so it fits slots typed Unit?.
 */
@file:JvmName("HelpCategoryItemKt")

package app.ui.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem
import theme.AppTheme

/** The bar leading to the user's messages, with the [unread] count in a badge when there are any. */
@Composable
fun MessagesBar(unread: Int? = null) {
    // The title and the optional badge share one row, on the card background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the badge leaves, which pushes the badge to the
        // end.
        Text("Mensagens", modifier = Modifier.weight(1f), color = AppTheme.colors.textPrimary, fontSize = 16.sp)
        // A null, zero or negative count draws no badge. For example, unread = 0 shows only the
        // title, and unread = 3 adds a red circle holding "3".
        if (unread != null && unread > 0) {
            Text(
                unread.toString(),
                modifier = Modifier.background(AppTheme.colors.error, CircleShape).padding(horizontal = 8.dp, vertical = 2.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** The shown part of an opened help category: the titles of its items, one line each. */
@Composable
fun categoryItemContent(category: HelpCategoryItem, scope: AnimatedVisibilityScope): Unit? {
    // The horizontal padding lines the item titles up with the rest of the category.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // A null item list draws an empty Column. A null title still draws a blank line with its 8
        // dp padding.
        category.items.orEmpty().forEach { item ->
            Text(item.title.orEmpty(), Modifier.padding(vertical = 8.dp), color = AppTheme.colors.textPrimary)
        }
    }
    // The declared type is Unit?, but this function never returns null.
    return Unit
}
