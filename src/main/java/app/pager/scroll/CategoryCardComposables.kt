package app.pager.scroll

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CustomCardRowComponent
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceButton
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceCategory
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices
import br.com.jalravo.ssa.R
import theme.AppTheme
import androidx.compose.foundation.layout.fillMaxWidth

/** The cards of a hired assistance plan's page. */
object CategoryCardComposables {

    /** The card of the plan's [services]: their title and how many there are; a tap runs [onClick]. */
    @JvmStatic
    @Composable
    fun servicesItem(services: HiredAssistanceServices, onClick: () -> Unit, scope: LazyItemScope): Unit? {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
            CustomCardRowComponent(onClick = onClick) {
                Column(Modifier.weight(1f)) {
                    Text(services.title.orEmpty(), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(stringResource(R.string.compose_see_services), color = AppTheme.colors.primary, fontSize = 14.sp)
                }
            }
        }
        return Unit
    }

    /** The plan's link [button]; a tap hands its url to [onOpen]. */
    @JvmStatic
    @Composable
    fun buttonItem(button: HiredAssistanceButton, onOpen: (String?) -> Unit, scope: LazyItemScope): Unit? {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
            CustomCardRowComponent(onClick = { onOpen(button.url) }) {
                Text(stringResource(R.string.compose_open_link), color = AppTheme.colors.primary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        }
        return Unit
    }

    /** A contact option of the plan: its [category]'s contact type; a tap hands the category to [onSelect]. */
    @JvmStatic
    @Composable
    fun categoryItem(category: HiredAssistanceCategory, onSelect: (HiredAssistanceCategory) -> Unit, scope: LazyItemScope): Unit? {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
            CustomCardRowComponent(onClick = { onSelect(category) }) {
                Text(category.contactType.orEmpty(), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        }
        return Unit
    }

    /** A lazy list item that shows a title [label]. */
    @JvmStatic
    @Composable
    fun titleItem(label: String, scope: LazyItemScope): Unit? {
        Text(label, Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 8.dp), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        return Unit
    }
}
