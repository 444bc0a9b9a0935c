package navhost

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import tabs.TabItem

/**
 * The navigation host of the step-by-step screens: one destination per page of [listData], by its
 * route, starting at [startDestination]; each page is drawn with [contentPadding].
 */
@Composable
fun CustomNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    listData: List<TabItem>,
    startDestination: String,
    contentPadding: PaddingValues = PaddingValues(),
) {
    NavHost(navController = navController, startDestination = startDestination, modifier = modifier) {
        listData.forEach { item ->
            composable(item.route) { item.screen(contentPadding) }
        }
    }
}
