package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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

/** The fixed parts of the screens' modal bottom sheets (each returns Unit? for the Java slot lambdas). */
object SheetComposables {

    /** A sheet whose only content is its handle; a tap on it hides the sheet ([sheetState]) in [scope]. */
    @JvmStatic
    @Composable
    fun bottomSheetContent(scope: CoroutineScope, sheetState: ModalBottomSheetState): Unit? {
        Column(Modifier.fillMaxWidth().clickable { scope.launch { sheetState.hide() } }) {
            headerContent()
        }
        return Unit
    }

    /** Keeps the scaffold's [padding] free under a sheet. */
    @JvmStatic
    @Composable
    fun sheetContent(padding: PaddingValues): Unit? {
        Spacer(Modifier.padding(padding))
        return Unit
    }

    /** The sheet's drag handle. */
    @JvmStatic
    @Composable
    fun headerContent(): Unit? {
        Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
            Box(Modifier.size(width = 40.dp, height = 4.dp).background(AppTheme.colors.textSecondary, RoundedCornerShape(2.dp)))
        }
        return Unit
    }

    /** The space that closes a sheet's list. */
    @JvmStatic
    @Composable
    fun trailingContent(): Unit? {
        Spacer(Modifier.fillMaxWidth().padding(bottom = 24.dp))
        return Unit
    }
}
