@file:JvmName("HeaderBalanceComposables")

package app.tag

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.dormerix.zonaazul.model.TollTagDashboardItem
import statement.TagStatementItem

/** Two statement lines at the head of a tag screen, inside the scaffold's [padding] (returns Unit? for ScreenContentLambda kind 3). */
@Composable
fun headerContent(first: TollTagDashboardItem, second: TollTagDashboardItem, padding: PaddingValues): Unit? {
    Column(Modifier.fillMaxWidth().padding(padding)) {
        TagStatementItem(first, true) {}
        TagStatementItem(second, false) {}
    }
    return Unit
}
