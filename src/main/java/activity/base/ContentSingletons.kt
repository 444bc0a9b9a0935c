package activity.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppTheme

// Holders of this package's shared empty composable slot: the lazy thunks (app.thunk.SwitchThunk) read
// each holder's content once before they hand back Unit.

object BottomSheetContent {
    @JvmField
    val content: @Composable () -> Unit = {}

    /** The sheet's handle: a tap on it hides the sheet ([state]) in [scope] (ScreenContentLambda kind 20). */
    @JvmStatic
    @Composable
    fun sheetContent(scope: CoroutineScope, state: ModalBottomSheetState, column: ColumnScope): Unit? {
        with(column) {
            Box(
                Modifier.align(Alignment.CenterHorizontally)
                    .clickable { scope.launch { state.hide() } }
                    .padding(12.dp)
                    .size(width = 40.dp, height = 4.dp)
                    .background(AppTheme.colors.textSecondary, RoundedCornerShape(2.dp)),
            )
        }
        return Unit
    }
}

object TitleContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object ActionContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object DialogContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}
