@file:JvmName("DividerKt")

package compose.material

import androidx.compose.material.Divider as LibraryDivider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Material's Divider under a name the Java bodies can call (the library's own name holds a
 * hyphen): the same parameters, defaults and order, handed on to it.
 */
@Composable
@JvmName("Divider_oMI9zvI")
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp,
) = LibraryDivider(modifier, color, thickness, startIndent)
