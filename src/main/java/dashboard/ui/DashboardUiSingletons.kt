/*
 * Supplies fixed spacing content for lazy list items, either empty gaps or a bar in the
 * navigation-bar color that fills the bottom window inset.
 */
package dashboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme
import routing.AppLinkRouter

/** Compose composable lambdas used in lazy lists. Stored as object fields for stable reference. */
internal object DashboardUiSingletons {
  /**
   * Delegates to AppLinkRouter.spacer with 10 and a plain Modifier.
   */
  val emptyItemLambda: @Composable LazyItemScope.() -> Unit = { AppLinkRouter.spacer(10, Modifier) }
  /**
   * The height follows the current bottom inset, so the bar tracks the system bar's size, and its
   * background matches the navigation-bar color.
   */
  val insetsSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier
            .background(AppTheme.colors.navigationBarBackground)
            .fillMaxWidth()
            .height(AppLinkRouter.bottomInsetHeight(WindowInsets)))
  }
  val gapAfterLabelLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.width(4.dp)) }
  /**
   * Same content as gapAfterLabelLambda: a fixed 4dp horizontal gap.
   */
  val gapAfterValueLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.width(4.dp)) }
}
