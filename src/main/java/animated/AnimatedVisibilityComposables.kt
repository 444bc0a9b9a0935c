@file:JvmName("AnimatedVisibilityComposables")

package animated

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * What an AnimatedVisibility shows while visible (SwitchComposeLambda 6; its own contents are not
 * in the sources). Unit? for the Java slot lambda, which returns it.
 */
@Composable
fun visibleContent(scope: AnimatedVisibilityScope): Unit? {
    Box(Modifier.fillMaxWidth())
    return Unit
}
