/*
 * Wraps shared pieces for the screens: a loading cover that passes through to
 * components.LoadingViewCompose, and a column card and a row card. Both cards get their modifier
 * from cardModifier, so a card is full width and becomes tappable only when an onClick is given.
 * The JvmName annotations give Java callers fixed names, since parameters of inline classes such
 * as Color and Dp mangle the JVM names.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTheme

/** The loading cover of components.LoadingViewCompose, spinning in [color]; Java calls it LoadingViewCompose_iJQMabo. */
@Composable
@JvmName("LoadingViewCompose_iJQMabo")
fun LoadingViewCompose(isLoading: MutableState<Boolean>, color: Color = AppColors.accent) {
    // Only forwards the call; color defaults to AppColors.accent here, so callers that leave it
    // out get that colour.
    components.LoadingViewCompose(isLoading, color = color)
}

/** A rounded card of [color] whose [content] is laid out in a column, [spacing] apart; tappable when [onClick] is given. */
@Composable
@JvmName("CustomCardColumnComponent_K679heY")
fun CustomCardColumnComponent(
    padding: PaddingValues = PaddingValues(16.dp),
    spacing: Dp = 8.dp,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    color: Color = AppTheme.colors.cardBackground,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Elevation 0 keeps the card flat, so only its background colour and its 8 dp rounded corners
    // set it apart from the screen.
    Card(modifier = cardModifier(onClick), shape = RoundedCornerShape(8.dp), backgroundColor = color, elevation = 0.dp) {
        // Padding is applied inside the card, so the tappable area from cardModifier covers the
        // whole card, padding included; spacedBy puts spacing only between children, none before
        // the first or after the last.
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalAlignment = horizontalAlignment,
            content = content,
        )
    }
}

/** A rounded card of [color] whose [content] is laid out in a row, [spacing] apart; tappable when [onClick] is given. */
@Composable
@JvmName("CustomCardRowComponent_K679heY")
fun CustomCardRowComponent(
    padding: PaddingValues = PaddingValues(16.dp),
    spacing: Dp = 8.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    color: Color = AppTheme.colors.cardBackground,
    onClick: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // This is the same card as the column variant, so both kinds look and respond to taps alike.
    Card(modifier = cardModifier(onClick), shape = RoundedCornerShape(8.dp), backgroundColor = color, elevation = 0.dp) {
        // With the default CenterVertically, children of different heights line up on their centre
        // line.
        Row(
            modifier = Modifier.padding(padding),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = verticalAlignment,
            content = content,
        )
    }
}

/**
 * A null onClick leaves the card with no click handling, so it shows no ripple and offers no click
 * action; otherwise clickable covers the full-width area.
 */
private fun cardModifier(onClick: (() -> Unit)?): Modifier =
    if (onClick == null) Modifier.fillMaxWidth() else Modifier.fillMaxWidth().clickable(onClick = onClick)
