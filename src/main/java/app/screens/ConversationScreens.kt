package app.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.UserAddress
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.OutlinedButton
import androidx.compose.ui.res.stringResource
import br.com.dormerix.zonaazul.model.TollTagDashboard
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R
import theme.AppTheme
import app.ui.input.ListRows

/** The lines of [address] as shown to the user: street and number, complement, district, city and state, postal code. */
fun addressLines(address: UserAddress): List<String> = listOfNotNull(
    listOfNotNull(address.street, address.number).joinToString(", ").ifBlank { null },
    address.complement?.ifBlank { null },
    address.district?.ifBlank { null },
    listOfNotNull(address.city, address.state).joinToString(" - ").ifBlank { null },
    address.zipCode?.ifBlank { null }?.let { "CEP $it" },
)

/** [address] with its label (when it has one) above its lines. */
@Composable
fun AddressItem(address: UserAddress) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        address.label?.takeIf { it.isNotBlank() }?.let {
            Text(it, color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        for (line in addressLines(address)) {
            Text(line, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        }
    }
}

/** A [title] in bold with the [text] under it. */
@Composable
fun TitledText(title: String?, text: String?) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        if (!title.isNullOrEmpty()) {
            Text(title, color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        if (!text.isNullOrEmpty()) {
            Text(text, color = AppTheme.colors.textPrimary, fontSize = 14.sp, modifier = Modifier.padding(top = 4.dp))
        }
    }
}

/*
 * The bodies of the screens' slot lambdas: composables returning Unit? so that the Java lambdas,
 * which return what their body returns, can hand it on.
 */

/** A list row showing an address. */
@Composable
fun addressItem(address: UserAddress, scope: LazyItemScope): Unit? {
    AddressItem(address)
    return Unit
}

/** An address inside a column. */
@Composable
fun addressColumn(address: UserAddress, scope: ColumnScope): Unit? {
    AddressItem(address)
    return Unit
}

/** A list row with a title and its text. */
@Composable
fun textItem(title: String?, text: String?, scope: LazyItemScope): Unit? {
    TitledText(title, text)
    return Unit
}

/**
 * The head of the toll tag dashboard: the balance and the tag's status, with its actions handed to
 * [onAction] as (action, menu option): "recharge", "activate" (no tag yet), "tag" (the tag's
 * options) and "pendingOrder" (an order waiting for payment).
 */
@Composable
fun dashboardItem(dashboard: TollTagDashboard, onAction: Function2<*, *, *>, scope: LazyItemScope): Unit? {
    @Suppress("UNCHECKED_CAST")
    val action = onAction as (String, Int?) -> Any?
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.compose_tag_balance), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        Text(
            CurrencyFormatter.formatCurrency(dashboard.balance ?: 0f, false),
            color = AppTheme.colors.titleText,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )
        dashboard.tagStatus?.let {
            Text(it, Modifier.clickable { action("tag", null) }.padding(vertical = 8.dp), color = AppTheme.colors.textPrimary, fontSize = 14.sp)
        }
        if (dashboard.pendingOrder != null) {
            Text(
                stringResource(R.string.compose_tag_pending_order),
                Modifier.clickable { action("pendingOrder", null) }.padding(vertical = 8.dp),
                color = AppTheme.colors.primary,
                fontSize = 14.sp,
            )
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp)) {
            if (dashboard.tagSerialNumber == null) {
                OutlinedButton(onClick = { action("activate", null) }, modifier = Modifier.weight(1f).padding(end = 8.dp)) {
                    Text(stringResource(R.string.compose_tag_activate))
                }
            }
            OutlinedButton(onClick = { action("recharge", null) }, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.compose_tag_recharge))
            }
        }
    }
    return Unit
}

/** A lazy list item that shows a title [label]. */
@Composable
fun titleItem(label: String, scope: LazyItemScope): Unit? {
    return app.insurance.ui.titleItem(label, scope)
}

/** A lazy list item that shows a subtitle [label]. */
@Composable
fun subtitleItem(label: String, scope: LazyItemScope): Unit? {
    return app.insurance.ui.subtitleItem(label, scope)
}

/** A lazy list item that shows a line of text [label]. */
@Composable
fun textItem(label: String, scope: LazyItemScope): Unit? {
    return app.insurance.ui.textItem(label, scope)
}

/** A lazy list item that shows a small [label]. */
@Composable
fun labelItem(label: String, scope: LazyItemScope): Unit? {
    return app.insurance.ui.labelItem(label, scope)
}

/** The rows of a conversation screen as one list item (ComposeListLambda 7). */
@JvmName("d")
@Composable
fun conversationRowsItem(items: List<*>, scope: LazyItemScope): Unit? {
    ListRows(items)
    return Unit
}

/** The list's last item (LazyItemComposable 15): room for the bottom bar measured into [barSize]. */
@Composable
fun headerItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)

/** The list's last item (LazyItemComposable 16): room for the bottom bar measured into [barSize]. */
@Composable
fun titleItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)

/** The list's last item (LazyItemComposable 17): room for the bottom bar measured into [barSize]. */
@Composable
fun descriptionItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)

/** The list's last item (LazyItemComposable 18): room for the bottom bar measured into [barSize]. */
@Composable
fun optionsItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)

/** The list's last item (LazyItemComposable 19): room for the bottom bar measured into [barSize]. */
@Composable
fun actionsItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)

/** The list's last item (LazyItemComposable 20): room for the bottom bar measured into [barSize]. */
@Composable
fun footerItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
