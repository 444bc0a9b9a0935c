package processing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.lambda.callComposable
import br.com.dormerix.zonaazul.model.form.InsurerProcessing
import br.com.jalravo.ssa.R
import theme.AppTheme

/** The fixed rows of the insurer's processing screen. */
object ProcessingComposables {
    /** The screen's title: the quote is being analysed. */
    @JvmField
    val header: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.insurer_processing_title),
            Modifier.fillMaxWidth().padding(16.dp),
            color = AppTheme.colors.titleText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * The quote under analysis ([kind] 1, the processing screen's body): the vehicle's model and the
 * quote's title. With no [processing] loaded yet it draws nothing.
 */
class ProcessingContent(@JvmField val processing: InsurerProcessing?, @JvmField val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        callComposable(composer, changed) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                processing?.vehicleModel?.let { Text(it, color = AppTheme.colors.textPrimary, fontSize = 16.sp) }
                processing?.quote?.title?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
            }
        }
    }
}
