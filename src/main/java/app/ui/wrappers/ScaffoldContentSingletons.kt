@file:JvmName("ScaffoldContentSingletons")

package app.ui.wrappers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Scaffold bodies of SwitchComposeLambda 0 and 1: the screen's area inside the bars' [padding]
 * (their own contents are not in the sources). Unit? for the Java slot lambda, which returns it.
 */
@Composable
fun mainContent(padding: PaddingValues): Unit? {
    Box(Modifier.fillMaxSize().padding(padding))
    return Unit
}

@Composable
fun secondaryContent(padding: PaddingValues): Unit? {
    Box(Modifier.fillMaxSize().padding(padding))
    return Unit
}
