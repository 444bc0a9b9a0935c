package weldenix

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.ssa.R

import theme.AppTheme

// The insurance screens' fixed parts (ComposeFunctionDispatcher 13 to 21): each screen's title, and
// the line under a title. Each returns Unit? so the Java dispatcher can return it.

@Composable
internal fun insuranceTitle(@StringRes title: Int): Unit? {
    Text(
        stringResource(title),
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        color = AppTheme.colors.titleText,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
    return Unit
}

@Composable
internal fun insuranceDivider(): Unit? {
    Divider(Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.divider)
    return Unit
}

/** "Qual é a sua seguradora?". */
object WeldeNixListContent {
    @JvmStatic
    @Composable
    fun recompose(): Unit? = insuranceTitle(R.string.msa_insurance_list_title)
}

/** "Informações do seguro" and the line under it. */
object WeldeNixDetailsContent {
    @JvmStatic
    @Composable
    fun recomposeHeader(): Unit? = insuranceTitle(R.string.insurer_information_navigation_title)

    @JvmStatic
    @Composable
    fun recomposeBody(): Unit? = insuranceDivider()
}

/** "Forma de pagamento" and the line under it. */
object WeldeNixPaymentContent {
    @JvmStatic
    @Composable
    fun recomposeHeader(): Unit? = insuranceTitle(R.string.payment_method_chooser_navigation_title)

    @JvmStatic
    @Composable
    fun recomposeBody(): Unit? = insuranceDivider()
}

/** "Comprovante" and the line under it. */
object WeldeNixReceiptContent {
    @JvmStatic
    @Composable
    fun recomposeHeader(): Unit? = insuranceTitle(R.string.receipts_title)

    @JvmStatic
    @Composable
    fun recomposeBody(): Unit? = insuranceDivider()
}

/** "Cotação de seguro" and the line under it. */
object WeldeNixSummaryContent {
    @JvmStatic
    @Composable
    fun recomposeHeader(): Unit? = insuranceTitle(R.string.insurer_quotation_navigation_title)

    @JvmStatic
    @Composable
    fun recomposeBody(): Unit? = insuranceDivider()
}
