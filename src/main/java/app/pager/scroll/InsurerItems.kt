package app.pager.scroll

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CustomCardRowComponent
import br.com.dormerix.zonaazul.model.InsurerDashboardHiredAssistance
import br.com.dormerix.zonaazul.model.InsurerDashboardQuote
import br.com.jalravo.ssa.R
import policy.InsurerState
import theme.AppTheme

/** The rows and cards of the insurer dashboard. */
object InsurerItems {

    /** A tappable row of [label]; a tap hands the label to [onClick]. */
    @JvmStatic
    @Composable
    fun actionItem(onClick: (String) -> Unit, label: String, scope: LazyItemScope): Unit? {
        Text(
            label,
            Modifier.fillMaxWidth().clickable { onClick(label) }.padding(horizontal = 16.dp, vertical = 12.dp),
            color = AppTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        return Unit
    }

    /** A row of [label] with a switch bound to [checked]. */
    @JvmStatic
    @Composable
    fun stateItem(label: String, checked: MutableState<Boolean>, scope: LazyItemScope): Unit? {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(1f), color = AppTheme.colors.titleText, fontSize = 16.sp)
            Switch(checked = checked.value, onCheckedChange = { checked.value = it })
        }
        return Unit
    }

    /** The card of a quote of the dashboard; a tap runs [onClick]. */
    @JvmStatic
    @Composable
    fun InsurerAssistanceItem(modifier: Modifier = Modifier, quote: InsurerDashboardQuote, onClick: () -> Unit) {
        Column(modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
            CustomCardRowComponent(onClick = onClick) {
                Text(stringResource(R.string.java_insurer_see_quote), color = AppTheme.colors.primary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        }
    }

    /** The card of an assistance plan hired; a tap runs [onClick]. */
    @JvmStatic
    @Composable
    fun InsurerHiredAssistanceItem(modifier: Modifier = Modifier, assistance: InsurerDashboardHiredAssistance, onClick: () -> Unit) {
        Column(modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
            CustomCardRowComponent(onClick = onClick) {
                Text(stringResource(R.string.java_insurer_hired_assistance), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        }
    }

    /** The hired assistance card as a dashboard list item; a tap hands the plan to [onSelect]. */
    @JvmStatic
    @Composable
    fun hiredAssistanceItem(assistance: InsurerDashboardHiredAssistance, onSelect: (InsurerDashboardHiredAssistance) -> Unit, state: InsurerState, scope: LazyItemScope): Unit? {
        InsurerHiredAssistanceItem(assistance = assistance, onClick = { onSelect(assistance) })
        return Unit
    }
}
