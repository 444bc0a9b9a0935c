package assistance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.lambda.callComposable
import br.com.dormerix.zonaazul.model.BasicOption
import theme.AppTheme

/** The fixed rows of the list of services an assistance plan covers. */
object AssistanceComposables {
    /** The line under the list's title. */
    @JvmField
    val afterHeader: @Composable LazyItemScope.() -> Unit = {
        Divider(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))
    }

    /** The space under the last service. */
    @JvmField
    val footer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * The content type of row [index] of [items] in a lazy list ([kind] names the list). The rows of
 * these lists are all of one type, so every row gives none (null), as a list without types does.
 */
class IndexedContentType(@JvmField val items: List<*>, @JvmField val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/** Row [index] of the services [items]: the service's title and description. */
class AssistanceItemContent(@JvmField val items: List<BasicOption>) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val service = items[index]
        callComposable(composer, changed) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(service.title.orEmpty(), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                service.description?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
            }
        }
    }
}
