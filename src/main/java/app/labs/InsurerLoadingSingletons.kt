/*
 * Holds one shared composable lambda that fills the space left by the given padding and shows a
 * loading animation at the top start. It passes a fixed key and a message about calculating
 * quotes.
 */
package app.labs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import components.LoadingLottie
import theme.AppTheme

object InsurerLoadingSingletons {

    /**
     * The field is exposed to Java as a plain static field instead of through a getter.
     */
    @JvmField
    val loadingLambda: @Composable (PaddingValues) -> Unit = { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopStart) {
            LoadingLottie(
                Modifier.background(AppTheme.colors.background),
                "INSURER",
                "Estamos calculando as melhores cotações para você!",
            )
        }
    }
}
