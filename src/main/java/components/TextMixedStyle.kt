/*
 * Turns strings holding simple tags into styled Compose text. parseMarkup cuts a string into text
 * and tag tokens, markupToAnnotatedString gives the highlight SpanStyle to the text inside open
 * tags, and TextMixedStyle caches that result and draws it. The file-level JvmName gathers these
 * top-level functions into a Java class named TextComponents.
 */
@file:JvmName("TextComponents")

package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.ui.CloseTag
import app.ui.MarkupToken
import app.ui.OpenTag
import app.ui.TextItem
import theme.AppTheme

/**
 * Matches <name> or </name>. Group 1 is the slash, empty for an opening tag, and group 2 is the
 * name, which must start with a letter, so "a < b" stays plain text.
 */
private val TAG = Regex("<(/?)([A-Za-z][A-Za-z0-9_-]*)>")

/** Splits [text] into its tags and the plain text between them: "a <b>c</b>" gives Text(a ), Open(b), Text(c), Close(b). */
fun parseMarkup(text: String): List<MarkupToken> {
    val tokens = ArrayList<MarkupToken>()
    // last is the index just past the previous tag. Empty stretches, such as the one between two
    // adjacent tags, add no TextItem.
    var last = 0
    for (match in TAG.findAll(text)) {
        if (match.range.first > last) tokens.add(TextItem(text.substring(last, match.range.first)))
        val name = match.groupValues[2]
        tokens.add(if (match.groupValues[1].isEmpty()) OpenTag(name) else CloseTag(name))
        last = match.range.last + 1
    }
    if (last < text.length) tokens.add(TextItem(text.substring(last)))
    return tokens
}

/** [text] with its tags dropped and the text inside any tag (such as <highlight>) in [highlight]. */
fun markupToAnnotatedString(text: String, highlight: SpanStyle): AnnotatedString = buildAnnotatedString {
    // open counts nesting depth, and names are never compared, so </i> also closes <b>. A stray
    // close tag is ignored rather than going below zero, and an unclosed tag highlights everything
    // after it.
    var open = 0
    for (token in parseMarkup(text)) {
        when (token) {
            is OpenTag -> open++
            is CloseTag -> if (open > 0) open--
            is TextItem -> if (open > 0) withStyle(highlight) { append(token.value) } else append(token.value)
        }
    }
}

/**
 * Text whose marked parts (<highlight>…</highlight>) are drawn in the highlight weight, colour,
 * style and size, the rest in the plain ones. Java callers reach it as TextMixedStyle_kUOb92I.
 */
@Composable
@JvmName("TextMixedStyle_kUOb92I")
fun TextMixedStyle(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: TextUnit = 14.sp,
    fontStyle: FontStyle = FontStyle.Normal,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = AppTheme.colors.textPrimary,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    highlightFontWeight: FontWeight = FontWeight.Bold,
    highlightFontColor: Color = Color.Unspecified,
    highlightFontStyle: FontStyle = FontStyle.Normal,
    highlightFontSize: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) {
    // An unspecified colour or size here falls back to the Text's own, so by default only the
    // weight differs.
    val highlight = SpanStyle(
        color = highlightFontColor,
        fontSize = highlightFontSize,
        fontWeight = highlightFontWeight,
        fontStyle = highlightFontStyle,
    )
    // SpanStyle compares by value, so the string is parsed again only when the text or a highlight
    // setting changes.
    val annotated = remember(text, highlight) { markupToAnnotatedString(text, highlight) }
    Text(
        text = annotated,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
    )
}
