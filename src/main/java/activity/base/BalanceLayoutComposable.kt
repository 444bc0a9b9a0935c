/*
 * Draws the balance screen as a padded column: a lazy list of balances fills the space above a
 * full-width buy button. BalanceItems is also used by BalanceListLayout for the credit values.
 */
@file:JvmName("BalanceLayoutComposable")

package activity.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.Balance
import br.com.jalravo.ssa.R
import components.RoundButton
import theme.AppTheme

/**
 * The balance screen's body: the user's balances (a tap on one goes to [onItemClick]) and the
 * button that buys credits ([onBuyClick]).
 */
@Composable
fun BalanceLayout(onBuyClick: () -> Unit, onItemClick: (Balance) -> Unit, balances: List<Balance>) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // weight(1f) gives the list all the height the button leaves, so the button stays at the
        // bottom however many balances there are.
        BalanceItems(balances, onItemClick, Modifier.weight(1f))
        RoundButton(
            text = stringResource(R.string.order_credits_navigation_title),
            onClick = onBuyClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** One line a balance, by its title; a tap goes to [onItemClick]. */
@Composable
fun BalanceItems(balances: List<Balance>, onItemClick: (Balance) -> Unit, modifier: Modifier = Modifier) {
    // Being lazy, the list composes only the rows in view, so a long list scrolls.
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        // A balance with no title shows as an empty row that can still be tapped.
        items(balances) { balance ->
            Text(
                text = balance.title ?: "",
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(balance) }
                    .padding(vertical = 16.dp),
            )
        }
    }
}
