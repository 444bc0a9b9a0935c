package components

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The sizes a [TextAutoResize] may take, largest first, shrinking by [step]. */
data class FontSizeRange(val min: TextUnit, val max: TextUnit, val step: TextUnit = 1.sp)

/** One line of text drawn at the largest size of [fontSizeRange] that fits; below the minimum it overflows as [overflow] says. */
@Composable
fun TextAutoResize(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    var fontSize by remember(text, fontSizeRange) { mutableStateOf(fontSizeRange.max) }
    Text(
        text = text,
        modifier = modifier,
        fontSize = fontSize,
        fontWeight = fontWeight,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
        onTextLayout = { layout ->
            val smaller = fontSize.value - fontSizeRange.step.value
            if ((layout.didOverflowWidth || layout.didOverflowHeight) && smaller >= fontSizeRange.min.value) {
                fontSize = smaller.sp
            }
        },
    )
}
