/*
 * Draws one row of the help submenu's lazy list as a function object with the four-argument shape
 * of a lazy list's item content, called once per index.
 */
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lambda.callComposable
import br.com.dormerix.zonaazul.activity.SubMenuHelpActivity
import br.com.dormerix.zonaazul.model.SubMenu

/** Row [index] of the help submenu's [items]: its title; a tap hands the item to [activity]. */
class HelpItemContent(@JvmField val items: List<SubMenu>, @JvmField val activity: SubMenuHelpActivity) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val item = items[index]
        callComposable(composer, changed) {
            // A missing title shows as empty text, and clickable comes before padding, so taps on
            // the padded area also count.
            Text(item.title.orEmpty(), Modifier.fillMaxWidth().clickable { activity.onSubMenuItemClick(item) }.padding(16.dp))
            // Every row ends with a divider, including the last.
            Divider()
        }
    }
}
