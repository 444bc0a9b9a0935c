/*
 * Draws two kinds of regularization content as static composables callable from Java: the screen
 * body, listing each notice's code and amount, and a card row for a payment notice. Both return
 * Unit typed as Unit? so Java callers get a value back. Missing fields are skipped instead of
 * being shown empty.
 */
package regularize

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.PaymentToast
import br.com.dormerix.zonaazul.model.Regularization
import theme.AppTheme

/** The rows of the regularization screen. */
object RegularizeComponents {

    /** The regularization screen's body inside the scaffold's [padding]: each notice's code and value. */
    @JvmStatic
    @Composable
    fun regularizationContent(regularization: Regularization, padding: PaddingValues): Unit? {
        Column(Modifier.fillMaxSize().padding(padding)) {
            // A null items list draws an empty column.
            regularization.items.orEmpty().forEach {
                // The amount uses the Brazilian locale with two decimals, so 12.5 shows as R$
                // 12,50, and a null value shows as 0,00.
                Text("${it.code} · R$ ${String.format(java.util.Locale("pt", "BR"), "%.2f", it.value ?: 0f)}",
                    Modifier.padding(16.dp), color = AppTheme.colors.textPrimary, fontSize = 14.sp)
            }
        }
        return Unit
    }

    /** A payment notice as a list row: its title, text and call to action. */
    @JvmStatic
    @Composable
    fun paymentToastItem(toast: PaymentToast, scope: LazyItemScope): Unit? {
        // Padding before and after the background gives a 16 dp margin outside the card and 16 dp
        // inside it.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
                .padding(16.dp),
        ) {
            toast.title?.let { Text(it, color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
            toast.text?.let { Text(it, color = AppTheme.colors.textPrimary, fontSize = 14.sp) }
            toast.callToAction?.let { Text(it, color = AppTheme.colors.primary, fontSize = 14.sp, fontWeight = FontWeight.Bold) }
        }
        return Unit
    }
}
