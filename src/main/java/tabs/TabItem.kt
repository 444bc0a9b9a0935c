package tabs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * One page of a screen's step-by-step navigation: its [route], the [screen] drawn there (given the
 * host's padding), an optional [title], whether the page leads on to a next one ([hasNext]), the
 * page's side [padding] in dp, and whether it shows the screen's menu ([showMenu]).
 */
data class TabItem(
    val route: String,
    val screen: @Composable (PaddingValues) -> Unit,
    val title: String? = null,
    val hasNext: Boolean = false,
    val padding: Int = 0,
    val showMenu: Boolean = false,
)
