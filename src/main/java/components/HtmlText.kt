/*
 * Renders an HTML string as styled Compose text, and can first rewrite the app's <highlight> tags
 * to bold.
 */
package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import theme.AppTheme

/**
 * Text given as HTML (<b>, <i>, <br>, links). With [addType] "HIGHLIGHT" the app's <highlight>
 * tags show in bold.
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    html: String,
    color: Color = AppTheme.colors.textPrimary,
    fontSize: TextUnit = 14.sp,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    addType: String? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Only the exact type "HIGHLIGHT" rewrites the tags. Null or any other value passes the HTML
    // on with its <highlight> tags as they are.
    val source = if (addType == "HIGHLIGHT") {
        // Opening and closing tags are replaced separately, so "a <highlight>b</highlight>"
        // becomes "a <b>b</b>".
        html.replace("<highlight>", "<b>").replace("</highlight>", "</b>")
    } else {
        html
    }
    // Keyed on the rewritten source, so parsing reruns only when the HTML or the highlight choice
    // changes, not on every recomposition.
    val text = remember(source) { AnnotatedString.fromHtml(source) }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight,
        textAlign = textAlign,
        maxLines = maxLines,
    )
}
