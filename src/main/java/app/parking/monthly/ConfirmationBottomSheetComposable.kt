package app.parking.monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.lambda.callComposable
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

    /**
     * The sheet's options (inside the sheet's column [scope]): one line for each of [items]; a tap hands its index and the
     * item to [onItemClick]. Drawn on the [composer] and [changed] flags its dispatch lambda
     * (MultiLambda kind 9) received.
     */
    @JvmStatic
    fun itemsContent(items: List<*>, onItemClick: Function2<*, *, *>, scope: ColumnScope, composer: Composer, changed: Int): Unit? =
        callComposable(composer, changed) {
            items.forEachIndexed { index, item ->
                MonthlyText(
                    item?.toString(),
                    Modifier.clickable {
                        @Suppress("UNCHECKED_CAST")
                        (onItemClick as (Int, Any?) -> Any?).invoke(index, item)
                    }.padding(vertical = 8.dp),
                )
            }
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
