/*
 * Measures a layout by passing sizing to a LayoutSizer and placement to SummaryPlacementBlock. One
 * alignment-line map is created per measure pass and handed to both the sizing call and the
 * placement block, so they share that instance.
 */
package app.weldenix.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import z1.ExpandableState
import z1.LayoutSizer

class SummaryMeasurePolicy(
    val hoverState: MutableState<*>,
    val layoutHelper: LayoutSizer,
    val layoutNode: ExpandableState,
    val visibleState: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val map = LinkedHashMap<AlignmentLine, Int>()
        // State reads register this measurement for recomposition
        hoverState.value
        // Receives the constraints, layout direction, ExpandableState, children and shared map;
        // the returned width and height become the layout's size.
        val intSize = layoutHelper.size(
            constraints,
            layoutDirection,
            layoutNode,
            measurables,
            map,
            257
        )
        // visibleState is read as well, though its value is not used here.
        visibleState.value
        return layout(
            width = intSize.width,
            height = intSize.height,
            placementBlock = SummaryPlacementBlock(layoutHelper, measurables, map)
        )
    }
}
