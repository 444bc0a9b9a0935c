/*
 * Draws the credit purchase as a padded column, with a tappable header above the shared
 * BalanceItems list.
 */
@file:JvmName("AbstractSet")

package activity.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.Balance
import br.com.jalravo.ssa.R
import theme.AppTheme

/**
 * The credit purchase's body: the values on offer (a tap on one goes to [onItemClick]) under a
 * header; [onHeaderClick] is the header's tap.
 */
@Composable
fun BalanceListLayout(onHeaderClick: () -> Unit, onItemClick: (Balance) -> Unit, values: List<Balance>) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // The header uses the same title string as the balance screen's buy button. clickable
        // comes before the padding, so the bottom padding is part of the tap area.
        Text(
            text = stringResource(R.string.order_credits_navigation_title),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
            modifier = Modifier.fillMaxWidth().clickable { onHeaderClick() }.padding(bottom = 8.dp),
        )
        // No modifier is passed, so the list gets no weight, only BalanceItems' fillMaxWidth.
        BalanceItems(values, onItemClick)
    }
}
