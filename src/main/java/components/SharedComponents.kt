package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import theme.AppTheme

/**
 * A section's fixed parts (ComposeFunctionDispatcher 26 to 28; each returns Unit? for it): the gap
 * above it, the line that divides it and the gap under it.
 */
object SharedComponents {
    @JvmStatic
    @Composable
    fun recomposeHeader(): Unit? {
        Spacer(Modifier.height(16.dp))
        return Unit
    }

    @JvmStatic
    @Composable
    fun recomposeBody(): Unit? {
        Divider(Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.divider)
        return Unit
    }

    @JvmStatic
    @Composable
    fun recomposeFooter(): Unit? {
        Spacer(Modifier.height(24.dp))
        return Unit
    }
}
