@file:JvmName("ProductAndMenuComposables")

package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import theme.AppColors
import theme.AppTheme

/** A card for one entry of a service's menu, with its title and an arrow; a tap calls [onClick]. */
@Composable
fun ItemSubMenuDashboard(item: SubmenuDashboard, onClick: () -> Unit = {}) {
    CustomCardRowComponent(verticalAlignment = Alignment.CenterVertically, onClick = onClick) {
        Row(modifier = Modifier.weight(1f)) {
            Text(item.title ?: "", color = AppTheme.colors.textPrimary, fontSize = 16.sp)
        }
        Text("›", color = AppColors.arrowTint, fontSize = 20.sp)
    }
}
