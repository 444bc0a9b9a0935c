package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTheme

/**
 * One row of the side drawer: [item]'s icon (when it has one) in [iconColor] and its title in
 * [textColor] on [backgroundColor]; a tap calls [onClick]. Java callers reach it as
 * MainItemDrawerMenu_kHRmlRk.
 */
@Composable
@JvmName("MainItemDrawerMenu_kHRmlRk")
fun MainItemDrawerMenu(
    item: DrawerMenuItem,
    textColor: Color = AppTheme.colors.textPrimary,
    iconColor: Color = AppTheme.colors.iconTint,
    backgroundColor: Color = AppColors.drawerBackground,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val icon = item.icon
        if (icon != null) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(iconColor),
            )
            Spacer(Modifier.width(16.dp))
        }
        Text(text = item.title ?: "", color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * The tool bar over a sheet or picture: [title] on a transparent bar, a back button
 * ([onBackClick]) and an action button of [actionType] ([onActionClick]).
 */
@Composable
fun TransparentToolBar(
    title: String? = null,
    onBackClick: (() -> Unit)? = null,
    actionType: String? = null,
    onActionClick: (() -> Unit)? = null,
) {
    components.ToolBar(
        title = title.orEmpty(),
        backgroundColor = Color.Transparent,
        modifier = Modifier,
        onBackClick = onBackClick,
        actionType = actionType,
        onActionClick = onActionClick,
    )
}
