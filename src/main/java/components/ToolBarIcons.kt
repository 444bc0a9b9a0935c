/*
 * Draws the icon version of the 56 dp top bar, an overload of ToolBar with a different parameter
 * list. It has a navigation icon button at the start with an optional dot, a centred title row
 * with an optional trailing icon, and a text action button at the end labelled by
 * toolBarActionLabel. Icons and the action text use the theme's icon tint.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/**
 * The top bar of the screens whose buttons are icons: [navIcon] at the start (calling
 * [onBackClick], with a dot while [badgeCount] is set), the [title] with [titleIcon] after it (a
 * tap calls [onTitleClick]), and the action of [actionType] with its count [actionBadgeCount].
 */
@Composable
fun ToolBar(
    title: String,
    backgroundColor: Color = AppTheme.colors.background,
    navIcon: ImageVector? = null,
    titleIcon: ImageVector? = null,
    onBackClick: (() -> Unit)? = null,
    badgeCount: Int? = null,
    actionType: String? = null,
    onActionClick: (() -> Unit)? = null,
    actionBadgeCount: Int? = null,
    onTitleClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val tint = AppTheme.colors.iconTint
    Box(modifier = modifier.fillMaxWidth().height(56.dp).background(backgroundColor)) {
        // The start button needs both an icon and a handler; if either is missing, both the button
        // and its dot are hidden.
        if (navIcon != null && onBackClick != null) {
            IconButton(onClick = onBackClick, modifier = Modifier.align(Alignment.CenterStart)) {
                Icon(navIcon, contentDescription = "Menu", tint = tint)
            }
            if (badgeCount != null) {
                // The dot appears for any non-null badgeCount, even 0, and shows no number. The 4
                // dp inner padding makes an 8 dp circle, and the start and bottom padding move it
                // onto the icon.
                Box(Modifier.align(Alignment.CenterStart).padding(start = 30.dp, bottom = 18.dp).background(AppTheme.colors.error, androidx.compose.foundation.shape.CircleShape).padding(4.dp))
            }
        }
        // Unlike the text toolbar, this title has no width cap or line limit.
        Row(
            modifier = Modifier.align(Alignment.Center)
                .then(if (onTitleClick != null) Modifier.clickable(onClick = onTitleClick) else Modifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = title, color = AppTheme.colors.titleText, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            if (titleIcon != null) Icon(titleIcon, contentDescription = null, tint = tint)
        }
        // A null type means no action button here, even when onActionClick is given, whereas the
        // text toolbar falls back to a close label.
        val label = toolBarActionLabel(actionType)
        if (label != null) {
            TextButton(onClick = { onActionClick?.invoke() }, modifier = Modifier.align(Alignment.CenterEnd).padding(end = 4.dp)) {
                // The count shows only when above zero, and it is independent of the navigation
                // dot's badgeCount.
                Text(text = if (actionBadgeCount != null && actionBadgeCount > 0) "$label ($actionBadgeCount)" else label, color = tint, fontSize = 14.sp)
            }
        }
    }
}
