/*
 * Fills the home screen's lazy list with six items. They appear in the order the item calls are
 * made. The header, state, spacing and onClick values are shared by several item lambdas, and
 * variant only reaches the last item.
 */
package app.vehicle.sheet

import app.screens.itemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.h6_2
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import app.screens.ItemContent
import booking.compose.DispatchFunction3
import vehicledata.HeroState

class HomeLazyListBuilder(val header: HeroState, val state: State<String?>, val spacing: Dp, val onClick: (Any?) -> Unit, val variant: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = ClickLambda.instance)
        scope.item(content = itemContent(DispatchFunction3(13, header, state)))
        scope.item(content = itemContent(LazyItemSpacingLambda(spacing, onClick, state, 0)))
        scope.item(content = itemContent(LazyItemSpacingLambda(spacing, onClick, state, 1)))
        scope.item(content = itemContent(ItemContent(spacing, onClick, header, state, 3)))
        scope.item(content = h6_2(variant, 9))
    }
}
