package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.lambda.callComposable
import components.RoundButton
import theme.AppTheme

/** The app's plain dialog. */
object DialogComponents {
    /**
     * A dialog around [content] (a compiled composable: composer and changed flags) with a button
     * that runs [onConfirm]; a tap outside or back runs [onDismiss]. Drawn on the [composer] and
     * [changed] flags its caller received.
     */
    @JvmStatic
    fun dialogContent(onDismiss: Function0<*>, onConfirm: Function0<*>, content: Function2<*, *, *>, composer: Composer, changed: Int): Unit? =
        callComposable(composer, changed) {
            Dialog(onDismissRequest = { onDismiss.invoke() }) {
                Column(Modifier.background(AppTheme.colors.background, RoundedCornerShape(12.dp)).padding(16.dp)) {
                    @Suppress("UNCHECKED_CAST")
                    (content as (Composer, Int) -> Any?).invoke(currentComposer, 0)
                    RoundButton(text = "Ok", onClick = { onConfirm.invoke() }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp))
                }
            }
        }
}
