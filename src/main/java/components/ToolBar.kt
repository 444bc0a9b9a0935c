/*
 * Draws a 56 dp top bar as a Box with three separately aligned parts: an optional text back button
 * at the start, the centred title, and an optional text action button at the end.
 * toolBarActionLabel turns action type codes into button text and is shared with the icon toolbar.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/** The word shown on the toolbar's action button for each action type. */
fun toolBarActionLabel(actionType: String?): String? = when (actionType) {
    // A null type gives no label, and an unknown code is shown as its own text, so a new code
    // still gets a button.
    null -> null
    "HELP" -> "Ajuda"
    "CLOSE" -> "Fechar"
    "DOTS" -> "Mais"
    "NOTIFICATION" -> "Avisos"
    else -> actionType
}

/**
 * The screens' top bar: a back button (when [onBackClick] is given), the centred [title], and an
 * action button of [actionType] ("HELP", "CLOSE", "DOTS", "NOTIFICATION") calling [onActionClick],
 * with the count of [badgeCount] when there is one. Java callers reach it as ToolBar_OWbAXeM.
 */
@Composable
@JvmName("ToolBar_OWbAXeM")
fun ToolBar(
    title: String,
    backgroundColor: Color = AppTheme.colors.background,
    textColor: Color = AppTheme.colors.titleText,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    iconColor: Color? = null,
    actionType: String? = null,
    onActionClick: (() -> Unit)? = null,
    badgeCount: Int? = null,
    onTitleClick: (() -> Unit)? = null,
) {
    // An explicit iconColor wins; null falls back to the theme's icon tint for both buttons.
    val tint = iconColor ?: AppTheme.colors.iconTint
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(backgroundColor),
    ) {
        // The back button exists only when a handler is given; it has no disabled state.
        if (onBackClick != null) {
            TextButton(onClick = onBackClick, modifier = Modifier.align(Alignment.CenterStart)) {
                Text(text = "Voltar", color = tint, fontSize = 14.sp)
            }
        }
        // The title is centred on the whole bar, not on the space between the buttons. The 240 dp
        // cap, with one line and an ellipsis, keeps a long title from running under them.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .widthIn(max = 240.dp)
                .then(if (onTitleClick != null) Modifier.clickable(onClick = onTitleClick) else Modifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = textColor,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // An action without a type closes the screen's flow.
        val label = toolBarActionLabel(actionType) ?: if (onActionClick != null) "Fechar" else null
        // With no type and no handler there is no button. With a type but no handler, the button
        // shows but does nothing, because the click calls onActionClick with ?.invoke.
        if (label != null) {
            TextButton(
                onClick = { onActionClick?.invoke() },
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 4.dp),
            ) {
                // The count is added only when positive: label "Mais" with a badge of 3 gives
                // "Mais (3)", while 0 or null shows the bare label.
                Text(text = if (badgeCount != null && badgeCount > 0) "$label ($badgeCount)" else label, color = tint, fontSize = 14.sp)
            }
        }
    }
}
