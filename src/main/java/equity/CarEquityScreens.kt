@file:JvmName("CarEquityScreens")

package equity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.faq.FaqConfigScreen
import br.com.dormerix.zonaazul.model.FaqConfig
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.input.ListRows

/** The vehicle-backed loan's FAQ screen: [config]'s content, and a button that asks for a simulation ([onAction]). */
@Composable
fun CarEquityFaqScreen(config: FaqConfig, modifier: Modifier = Modifier, onAction: (String) -> Unit) {
    FaqConfigScreen(config, "Simular", modifier) { onAction("action://simulate") }
}

/** The car equity FAQ's questions as one list item (ComposeListLambda 6). */
@JvmName("d")
@Composable
fun faqItem(faq: List<*>, scope: LazyItemScope): Unit? {
    ListRows(faq)
    return Unit
}

/** The list's last item (LazyItemComposable 13): room for the bottom bar measured into [barSize]. */
@Composable
fun equityItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
