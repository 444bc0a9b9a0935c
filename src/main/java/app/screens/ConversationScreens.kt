package app.screens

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
import theme.AppTheme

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
