/*
 * Draws one lazy list item for an assistance plan: the plan's title, bold at 20sp, across the full
 * width with 16dp padding, in the theme's title colour. The class itself is the item's composable
 * lambda, so invoke runs the Text through callComposable with the given composer and change flags.
 */
package services

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.lambda.callComposable
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices
import theme.AppTheme

/** The title row of the list of [services] an assistance plan covers ([kind] 1 is that list's header). */
class ServiceContent(@JvmField val services: HiredAssistanceServices, @JvmField val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        callComposable(composer, changed) {
            // A null title draws an empty text instead of failing.
            Text(
                services.title.orEmpty(),
                Modifier.fillMaxWidth().padding(16.dp),
                color = AppTheme.colors.titleText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
