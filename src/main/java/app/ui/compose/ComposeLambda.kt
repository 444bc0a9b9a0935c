/*
 * Acts as a three-argument function whose invoke() uses caseIndex to choose among three
 * behaviours. The values first, second and packed are fixed at construction, while the three call
 * arguments come from Compose at call time. Case 0 is a measure block that sizes a child from a
 * size stored in packed, scaled by a ContentScale to fit the incoming constraints. Cases 1 and 2
 * pass the fixed values and the call's arguments on to composable content functions.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.SizeKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.math.roundToInt

import app.ui.ComponentsKt

/**
 * Layout and composable lambdas, selected by [caseIndex].
 */
class ComposeLambda(val first: Any?, val second: Any?, val packed: Long, val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Any caseIndex other than 0 or 1 falls through to the action row case.
        when (caseIndex) {
            0 -> {
                val density = first as Density
                val contentScale = second as ContentScale
                val scope = arg1 as MeasureScope
                val measurable = arg2 as Measurable
                val constraints = arg3 as Constraints

                // packed holds a Size whose width and height are treated as Dp and converted to
                // pixels with the fixed density; for example, 24×24 at density 2 gives 48×48 px.
                val size1 = SizeKt.Size(
                    density.toPx(Dp.m7026constructorimpl(Size.m2128getWidthimpl(packed))),
                    density.toPx(Dp.m7026constructorimpl(Size.m2126getHeightimpl(packed)))
                )
                // The destination size is the maximum width and height the constraints allow.
                val size2 = SizeKt.Size(
                    Constraints.m7000getMaxWidthimpl(constraints.unbox_impl()).toFloat(),
                    Constraints.m6999getMaxHeightimpl(constraints.unbox_impl()).toFloat()
                )
                // The content scale computes how far the pixel source size should be scaled to fit
                // that destination.
                val scaleFactor = contentScale.mo1600computeScaleFactorH7hwNQA(size1, size2)
                // The child's maximum width and height become the scaled source size rounded to
                // whole pixels; for example, 48×48 px at scale 1.5 gives a maximum of 72×72.
                val placeable = measurable.mo5153measureBRTryo0(
                    Constraints.`m6993copyZbe2FdA$default`(
                        constraints.unbox_impl(),
                        0,
                        (ScaleFactor.m3075getScaleXimpl(scaleFactor) * Size.m2128getWidthimpl(size1)).roundToInt(),
                        0,
                        (ScaleFactor.m3076getScaleYimpl(scaleFactor) * Size.m2126getHeightimpl(size1)).roundToInt(),
                        5,
                        null
                    )
                )
                // The layout takes the measured placeable's width and height, and placement is
                // handled by a b_2 built around the placeable.
                return MeasureScope.CC.`m5180layoutbxQNn48$default`(
                    scope,
                    placeable.width,
                    placeable.height,
                    null,
                    androidx.compose.foundation.text.modifiers.b_2(2, placeable),
                    4,
                    null
                )
            }

            1 -> {
                val state = first as State<*>
                val activity = second as TagDeliveryStatusActivity
                val values = arg1 as PaddingValues
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                // Passes the fixed state, activity and packed value, along with the padding,
                // composer and int from the call, to the status content function.
                return TagDeliveryStatusActivity.invokeStatusContent(
                    state,
                    activity,
                    packed,
                    values,
                    composer,
                    intValue
                )
            }

            else -> {
                val onClick = first as Function0<*>
                val text = second as String
                val scope = arg1 as RowScope
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                // Passes the fixed click handler, text and packed value, along with the row scope,
                // composer and int from the call, to the action row content.
                return ComponentsKt.actionRowContent(onClick, text, packed, scope, composer, intValue)
            }
        }
    }
}
