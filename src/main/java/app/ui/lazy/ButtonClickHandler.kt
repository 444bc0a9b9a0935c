@file:JvmName("ButtonClickHandler")

package app.ui.lazy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CustomCardRowComponent
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import components.HtmlText
import theme.AppTheme

/** The title of the automatic activation sheet. */
@Composable
fun ActivationSheetHeader(sheet: ActivationAutoSheet) {
    Text(
        text = sheet.title ?: "",
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        color = AppTheme.colors.titleText,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** The description of the automatic activation sheet (HTML, with the app's <highlight> marks). */
@Composable
fun ActivationSheetBody(sheet: ActivationAutoSheet) {
    HtmlText(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        html = sheet.description ?: "",
        addType = "HIGHLIGHT",
    )
}

/** The footnote of the automatic activation sheet, in small secondary text. */
@Composable
fun ActivationSheetFooter(sheet: ActivationAutoSheet) {
    HtmlText(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        html = sheet.footnote ?: "",
        color = AppTheme.colors.textSecondary,
        fontSize = 12.sp,
    )
}

/*
 * The bodies of the sheet's slot lambdas: composables returning Unit? so that the Java lambdas,
 * which return what their body returns, can hand it on.
 */

@Composable
fun sheetHeaderContent(sheet: ActivationAutoSheet): Unit? {
    ActivationSheetHeader(sheet)
    return Unit
}

@Composable
fun sheetBodyContent(sheet: ActivationAutoSheet): Unit? {
    ActivationSheetBody(sheet)
    return Unit
}

@Composable
fun sheetFooterContent(sheet: ActivationAutoSheet): Unit? {
    ActivationSheetFooter(sheet)
    return Unit
}

/** A card for [paymentMethod]: its name, its wallet and its message (such as an expiry notice); a tap calls [onClick]. */
@Composable
fun PaymentMethodItem(paymentMethod: PaymentMethod, onClick: () -> Unit = {}) {
    CustomCardRowComponent(verticalAlignment = Alignment.CenterVertically, onClick = onClick) {
        Column {
            Text(paymentMethod.name ?: paymentMethod.type ?: "", color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            paymentMethod.wallet?.takeIf { it.isNotEmpty() }?.let {
                Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
            paymentMethod.message?.takeIf { it.isNotEmpty() }?.let {
                Text(it, color = AppTheme.colors.error, fontSize = 12.sp)
            }
        }
    }
}
