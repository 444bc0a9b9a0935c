package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [content] laid out in a column that fills the space inside [padding] (a scaffold's inner
 * padding); a scaffold body, returning Unit? for the Java slot lambdas.
 */
@Composable
fun PaddedColumn(padding: PaddingValues, content: @Composable ColumnScope.() -> Unit): Unit? {
    Column(modifier = Modifier.fillMaxSize().padding(padding), content = content)
    return Unit
}
