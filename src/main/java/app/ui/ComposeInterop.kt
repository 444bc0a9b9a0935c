@file:JvmName("ComposeInterop")

package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/*
 * Compose members that Java can't name (their JVM names carry the '-' of inline-class mangling,
 * or are synthetic), in forms that Java callers can reach.
 */

/** A text field value of [text] with the [selection] (a packed TextRange) and no composition. */
@JvmName("textFieldValue")
fun textFieldValue(text: String, selection: TextRange): TextFieldValue = TextFieldValue(text, selection)

/** The width in pixels of the layer that [scope] draws. */
fun layerWidth(scope: GraphicsLayerScope): Float = scope.size.width

/** [modifier] with the height of [heightDp] dp. */
fun height(modifier: Modifier, heightDp: Float): Modifier = modifier.height(heightDp.dp)

