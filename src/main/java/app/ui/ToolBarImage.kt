/*
 * A fixed-height Box on the theme background, with one icon button aligned to each end. Both icons
 * use the same tint, so the logo and the close icon match. Both callbacks return Any?, and their
 * results are discarded.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A toolbar whose title is an image ([leftIcon], a brand logo, tinted [iconTint]) at the start,
 * with a close icon at the end. Each one is clickable.
 */
@Composable
fun ToolBarImage(
    @DrawableRes leftIcon: Int,
    iconTint: Color,
    onLeftIconClick: () -> Any?,
    onRightIconClick: () -> Any?,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(AppTheme.colors.background),
    ) {
        // The wrapper drops whatever onLeftIconClick returns, since IconButton takes a () -> Unit.
        IconButton(onClick = { onLeftIconClick() }, modifier = Modifier.align(Alignment.CenterStart).padding(start = 8.dp)) {
            // With a null contentDescription, accessibility services give the logo no label. The
            // tint filter recolours the drawable's pixels with iconTint.
            Image(painter = painterResource(leftIcon), contentDescription = null, colorFilter = ColorFilter.tint(iconTint))
        }
        IconButton(onClick = { onRightIconClick() }, modifier = Modifier.align(Alignment.CenterEnd)) {
            // "Fechar" is the label accessibility services read for the close button.
            Icon(Icons.Filled.Close, contentDescription = "Fechar", tint = iconTint)
        }
    }
}
