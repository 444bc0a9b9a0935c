package app.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.lambda.callComposable
import theme.AppTheme

/** A list to pick one entry from. */
object SelectionComponents {

    /**
     * One line for each of [items]; a tap hands the item to [onSelect]. "Cancelar" under them runs
     * [onDismiss]. Drawn on the [composer] and [changed] flags its dispatch lambda (MultiLambda
     * kind 19) received.
     */
    @JvmStatic
    fun listContent(onDismiss: Function0<*>, items: List<*>, onSelect: Function1<*, *>, composer: Composer, changed: Int): Unit? =
        callComposable(composer, changed) {
            Column(Modifier.fillMaxWidth()) {
                items.forEach { item ->
                    Text(
                        item?.toString().orEmpty(),
                        Modifier.fillMaxWidth().clickable {
                            @Suppress("UNCHECKED_CAST")
                            (onSelect as (Any?) -> Any?).invoke(item)
                        }.padding(horizontal = 16.dp, vertical = 12.dp),
                        color = AppTheme.colors.textPrimary,
                        fontSize = 16.sp,
                    )
                }
                Text(
                    "Cancelar",
                    Modifier.fillMaxWidth().clickable { onDismiss.invoke() }.padding(12.dp),
                    color = AppTheme.colors.primary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
}
