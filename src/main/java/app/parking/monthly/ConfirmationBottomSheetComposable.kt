package app.parking.monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.RoundButton
import theme.AppTheme

/** The monthly-parking screens' confirmation sheet. */
object ConfirmationBottomSheetComposable {

    /** [title], [message], "Continuar" ([onConfirm]) and "Cancelar" ([onCancel]). */
    @JvmStatic
    @Composable
    fun ConfirmationBottomSheet(
        title: String?,
        message: String?,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
    ) {
        TwoActionSheet(title, message, "Continuar", onConfirm, "Cancelar", onCancel)
    }
}

/** A sheet with [title], [message], a button and a link under it. */
@Composable
internal fun TwoActionSheet(
    title: String?,
    message: String?,
    primaryLabel: String,
    onPrimary: (() -> Unit)?,
    secondaryLabel: String,
    onSecondary: (() -> Unit)?,
) {
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.surface).padding(vertical = 16.dp)) {
        MonthlyTitle(title)
        MonthlyText(message)
        RoundButton(text = primaryLabel, onClick = { onPrimary?.invoke() }, modifier = Modifier.fillMaxWidth().padding(16.dp))
        Text(
            secondaryLabel,
            Modifier.fillMaxWidth().clickable { onSecondary?.invoke() }.padding(12.dp),
            color = AppTheme.colors.primary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}
