@file:JvmName("IconKt")

package compose.material

import androidx.compose.material.Icon as LibraryIcon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Material's Icon of a vector under a name the Java screens can call (the library's own name holds
 * a hyphen): the same parameters, defaults and order, handed on to it.
 */
@Composable
@JvmName("Icon_ww6aTOc_3")
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
) = LibraryIcon(imageVector, contentDescription, modifier, tint)
