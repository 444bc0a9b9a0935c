/*
 * Draws the indeterminate loading circle in the theme's accent colour, with an optional
 * accessibility label.
 */
package components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import theme.AppTheme

/** A small spinning loading circle in the accent colour, [strokeWidth] thick. */
@Composable
fun LoadingCircularCompose(modifier: Modifier, strokeWidth: Dp, contentDescription: String?) {
    // A null description adds no semantics, so the circle gets no spoken label. A non-null one is
    // set on the caller's modifier.
    CircularProgressIndicator(
        modifier = if (contentDescription != null) {
            modifier.semantics { this.contentDescription = contentDescription }
        } else {
            modifier
        },
        color = AppTheme.colors.accent,
        strokeWidth = strokeWidth,
    )
}
