package widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A gap between a screen's sections (ComposeFunctionDispatcher 25; returns Unit? for it). */
object CommonContent {
    @JvmStatic
    @Composable
    fun recompose(): Unit? {
        Spacer(Modifier.height(16.dp))
        return Unit
    }
}
