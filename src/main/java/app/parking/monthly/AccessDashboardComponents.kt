package app.parking.monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lambda.callComposable
import theme.AppTheme

/** Parts of the access dashboard's pager. */
object AccessDashboardComponents {

    /**
     * The pager's page marks under it in [scope]: one dot for each of [pages], the one of
     * [pagerState]'s current page in the primary colour. Drawn on the [composer] and [changed]
     * flags its dispatch lambda (MultiLambda kind 8) received.
     */
    @JvmStatic
    fun pagerContent(scope: ColumnScope, pagerState: PagerState, pages: List<*>, composer: Composer, changed: Int): Unit? =
        callComposable(composer, changed) {
            with(scope) {
                Row(
                    Modifier.align(Alignment.CenterHorizontally).padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    pages.indices.forEach { page ->
                        val color = if (page == pagerState.currentPage) AppTheme.colors.primary else AppTheme.colors.border
                        Box(Modifier.size(8.dp).background(color, CircleShape))
                    }
                }
            }
        }
}
