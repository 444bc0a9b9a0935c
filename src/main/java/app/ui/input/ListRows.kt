@file:JvmName("ListRows")

package app.ui.input

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.Faq
import faq.TagFaqItem
import theme.AppTheme

/**
 * The rows of a list that ComposeListLambda draws as one item: a question of a FAQ opens its
 * answer when tapped, a text is a line of its own; other entries have nothing the app shows.
 */
@Composable
fun ListRows(items: List<*>) {
    items.forEach { item ->
        when (item) {
            is Faq -> TagFaqItem(item, AppTheme.colors.textPrimary, AppTheme.colors.textSecondary)
            is CharSequence -> Text(
                item.toString(),
                Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp),
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
            )
        }
    }
}
