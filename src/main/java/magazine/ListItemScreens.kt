@file:JvmName("ListItemScreens")

package magazine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.screens.TitledText

/** A row of the magazine's lists with a title and its text (returns Unit? for the Java slot lambdas). */
@Composable
fun textItem(title: String?, text: String?, scope: LazyItemScope): Unit? {
    TitledText(title, text)
    return Unit
}
