package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppColors
import theme.LoadingOverlay

/**
 * While [isLoading] holds true, covers the screen with [backgroundColor] and a spinning indicator
 * in [color]; the cover takes the touches so nothing behind it can be pressed.
 */
@Composable
fun LoadingViewCompose(
    isLoading: State<Boolean>,
    backgroundColor: Color = LoadingOverlay,
    color: Color = AppColors.accent,
) {
    if (!isLoading.value) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = color)
    }
}
