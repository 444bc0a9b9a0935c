/*
 * One composable shared by the submenu screens. It draws the items as a lazy column of full-width
 * tappable rows with dividers, and each row hands its item back through the caller's callback.
 */
package br.com.dormerix.zonaazul.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.SubMenu

/** The rows of a side-menu submenu; a tap hands the item to [onClick]. */
@Composable
internal fun SubMenuList(items: List<SubMenu>, padding: PaddingValues, onClick: (SubMenu) -> Unit) {
    // The scaffold's padding keeps the first row below the top bar.
    LazyColumn(Modifier.fillMaxSize().padding(padding)) {
        // A null title is shown as an empty row that can still be tapped.
        items(items) { item ->
            Text(item.title.orEmpty(), Modifier.fillMaxWidth().clickable { onClick(item) }.padding(16.dp))
            Divider()
        }
    }
}
