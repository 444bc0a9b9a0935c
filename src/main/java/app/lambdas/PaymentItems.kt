package app.lambdas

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
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import theme.AppTheme

/**
 * Items of the assistance plan's list (ComposeScreenContent 0, ScopedContentLambda 16 and 17): the
 * plan's header with its title and price, a section title, and a plain text such as the footer.
 */

@Composable
fun assistanceItem(assistance: Assistance?, scope: LazyItemScope): Unit? {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)) {
        Text(
            assistance?.title ?: "",
            color = AppTheme.colors.titleText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        // A plan without a price shows its title only.
        assistance?.total?.let {
            Text(
                CurrencyFormatter.formatCurrency(it, false),
                Modifier.padding(top = 4.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 18.sp,
            )
        }
    }
    return Unit
}

@Composable
fun titleItem(label: String, scope: LazyItemScope): Unit? {
    Text(
        label,
        Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 8.dp),
        color = AppTheme.colors.titleText,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
    return Unit
}

@Composable
fun textItem(label: String, scope: LazyItemScope): Unit? {
    Text(
        label,
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
        color = AppTheme.colors.textSecondary,
        fontSize = 14.sp,
    )
    return Unit
}

/** The list's last item (LazyItemComposable 10): room for the bottom bar measured into [barSize]. */
@Composable
fun paymentItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
