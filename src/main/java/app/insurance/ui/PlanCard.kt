package app.insurance.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import theme.AppTheme
import app.ui.input.ListRows

/** The ways to pay of an insurance pre-checkout as a list row: each option's title, and the web payment note. */
@Composable
fun preCheckoutItem(preCheckout: InsurerPreCheckout, scope: LazyItemScope): Unit? {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        preCheckout.getPaymentOptions().orEmpty().forEach { option ->
            Text(option.title.orEmpty(), Modifier.padding(vertical = 6.dp), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        preCheckout.webPaymentInfo?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 12.sp) }
    }
    return Unit
}

/** A lazy list item that shows a title [label]. */
@Composable
fun titleItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 8.dp), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    return Unit
}

/** A lazy list item that shows a subtitle [label]. */
@Composable
fun subtitleItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp), color = AppTheme.colors.titleText, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    return Unit
}

/** A lazy list item that shows a small [label]. */
@Composable
fun labelItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp), color = AppTheme.colors.textSecondary, fontSize = 12.sp)
    return Unit
}

/** A lazy list item that shows a line of text [label]. */
@Composable
fun textItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
    return Unit
}

/** A lazy list item that heads a list with [label]. */
@Composable
fun headerItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, top = 24.dp, bottom = 8.dp), color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    return Unit
}

/** A lazy list item that closes a list with the note [label]. */
@Composable
fun footerItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp), color = AppTheme.colors.textSecondary, fontSize = 12.sp)
    return Unit
}

/** The rows of a plan card as one list item (ComposeListLambda 4). */
@JvmName("c")
@Composable
fun planRowsItem(items: List<*>, scope: LazyItemScope): Unit? {
    ListRows(items)
    return Unit
}

/** The list's last item (LazyItemComposable 9): room for the bottom bar measured into [barSize]. */
@Composable
fun planItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
