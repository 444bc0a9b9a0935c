@file:JvmName("AddressItemsKt")

package screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.faq.FaqConfigScreen
import br.com.dormerix.zonaazul.model.FaqConfig
import br.com.dormerix.zonaazul.utils.ViewUtils
import com.google.gson.Gson
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.input.ListRows

/**
 * The maintenance services' FAQ: its content is the "maintenance_faq" entry of the remote
 * configuration (nothing but the button when there is none); the button asks for the services
 * ([onClick] with "action://maintenance").
 */
@Composable
fun MaintenanceFaqScreen(modifier: Modifier = Modifier, onClick: (String) -> Unit) {
    val config = remember {
        ViewUtils.getConfigJson("maintenance_faq")?.let { Gson().fromJson(it.toString(), FaqConfig::class.java) } ?: FaqConfig()
    }
    FaqConfigScreen(config, "Ver serviços", modifier) { onClick("action://maintenance") }
}

/** The maintenance FAQ's questions as one list item (ComposeListLambda 13). */
@JvmName("d")
@Composable
fun faqItem(faq: List<*>, scope: LazyItemScope): Unit? {
    ListRows(faq)
    return Unit
}

/** The list's last item (LazyItemComposable, any kind outside 0 to 28): room for the bottom bar measured into [barSize]. */
@Composable
fun addressItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
