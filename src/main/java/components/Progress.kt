/*
 * Turns a step count into a fraction from 0 to 1 and draws it as linear bars. There is a plain 4
 * dp bar, a labelled 6 dp bar with "step de total" text, and a bar driven by a list of step names.
 * Every bar gets its fill from progressOf, so null, zero or out-of-range counts are clamped
 * instead of failing.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme
import theme.LightGray
import theme.ProgressActiveColor

/** The share of [current] out of [total] steps, 0 to 1; 0 without steps. */
fun progressOf(current: Int?, total: Int?): Float {
    // Null values and a zero or negative total return 0 before the division, so it never divides
    // by zero.
    if (current == null || total == null || total <= 0) return 0f
    // Clamping caps a count past the total as full: 5 of 4 gives 1.25, drawn as 1. A negative
    // current gives 0.
    return (current.toFloat() / total).coerceIn(0f, 1f)
}

/** A thin bar filled to step [current] of [total]. */
@Composable
fun ProgressBar(current: Int?, total: Int?, color: Color = ProgressActiveColor) {
    LinearProgressIndicator(
        progress = progressOf(current, total),
        modifier = Modifier.fillMaxWidth().height(4.dp),
        color = color,
        backgroundColor = LightGray,
    )
}

/** A step bar with its [label] and "step of total" above it. */
@Composable
fun ProgressBarLabel(
    modifier: Modifier = Modifier,
    step: Int,
    totalSteps: Int,
    progressColor: Color = ProgressActiveColor,
    trackColor: Color = LightGray,
    label: String? = null,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp)) {
            Text(
                text = label ?: "",
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
            )
            // The text shows the raw numbers without clamping, so it can read "5 de 4" while the
            // bar is full.
            Text(text = "$step de $totalSteps", color = AppTheme.colors.textSecondary, fontSize = 12.sp)
        }
        // Clipping to a 3 dp radius, half of the 6 dp height, rounds the bar's ends.
        LinearProgressIndicator(
            progress = progressOf(step, totalSteps),
            modifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)),
            color = progressColor,
            backgroundColor = trackColor,
        )
    }
}

/** The progress through named [steps]: the name of step [currentStep] (from 0) over its bar. */
@Composable
fun StepProgressBar(modifier: Modifier, steps: List<String>?, currentStep: Int) {
    // Without steps the total is 0, so the bar shows "0 de 0", an empty label and no fill.
    val total = steps?.size ?: 0
    // currentStep counts from 0 but the bar counts from 1: index 1 of 3 names shows "2 de 3" at
    // two thirds. For an index past the end, the cap keeps the step at the total and getOrNull
    // leaves the label empty.
    ProgressBarLabel(
        modifier = modifier,
        step = (currentStep + 1).coerceAtMost(total),
        totalSteps = total,
        label = steps?.getOrNull(currentStep),
    )
}
