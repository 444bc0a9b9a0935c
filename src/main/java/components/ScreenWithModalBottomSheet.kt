/*
 * Wraps a Scaffold in a ModalBottomSheetLayout, so the sheet slides over the whole screen, top bar
 * included, whenever the caller's sheetState is open. The caller owns sheetState and opens or
 * hides the sheet through it; this function only passes it on. The top bar can be placed on a
 * full-width band of colour.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A screen with a [topBar] over its [content], on [backgroundColor], and a modal sheet showing
 * [sheetContent] while [sheetState] is open. [topBarColor] paints behind the top bar when given.
 */
@Composable
fun ScreenWithModalBottomSheet(
    sheetState: ModalBottomSheetState,
    backgroundColor: Color = AppTheme.colors.background,
    topBar: @Composable () -> Unit = {},
    sheetContent: @Composable ColumnScope.() -> Unit = {},
    topBarColor: Color = Color.Unspecified,
    content: @Composable (PaddingValues) -> Unit,
) {
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetBackgroundColor = AppTheme.colors.surface,
        sheetContent = sheetContent,
    ) {
        Scaffold(
            backgroundColor = backgroundColor,
            topBar = {
                if (topBarColor == Color.Unspecified) {
                    // Color.Unspecified is the default and means no paint, so the top bar is drawn
                    // as given with no extra Box.
                    topBar()
                } else {
                    // fillMaxWidth makes the colour span the whole bar even when topBar draws
                    // narrower.
                    Box(modifier = Modifier.fillMaxWidth().background(topBarColor)) { topBar() }
                }
            },
            content = content,
        )
    }
}
