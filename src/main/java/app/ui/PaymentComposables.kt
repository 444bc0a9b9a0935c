@file:JvmName("PaymentComposables")

package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.LightGray

/**
 * A spinning ring of [size] and [strokeWidth], in [color] (the accent when null) over a ring of
 * [trackColor]. Java callers reach it as LoadingCircularCompose_YUVhjnc.
 */
@Composable
@JvmName("LoadingCircularCompose_YUVhjnc")
fun LoadingCircularCompose(
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
    strokeWidth: Dp = 4.dp,
    trackColor: Color = LightGray,
    color: Color? = null,
) {
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = color ?: AppColors.accent,
        strokeWidth = strokeWidth,
        backgroundColor = trackColor,
    )
}
