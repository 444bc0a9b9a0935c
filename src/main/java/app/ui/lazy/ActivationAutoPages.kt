@file:JvmName("ActivationAutoPages")

package app.ui.lazy

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.Terms
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoLanding
import br.com.jalravo.ssa.R
import theme.AppTheme

// Rows of the automatic activation's landing page.

/** The space on top of the landing page; it is there even before the landing has loaded. */
@Composable
fun landingItem(landing: ActivationAutoLanding?, scope: LazyItemScope): Unit? {
    Spacer(Modifier.height(24.dp))
    return Unit
}

/** The terms' link in a row; a tap opens their page. Terms with no page show the link only. */
@Composable
fun termsRow(terms: Terms, scope: RowScope): Unit? {
    val context = LocalContext.current
    val url = terms.url
    Text(
        stringResource(R.string.global_terms_of_use),
        Modifier
            .clickable(enabled = url != null) { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            .padding(vertical = 8.dp),
        color = AppTheme.colors.primary,
        fontSize = 14.sp,
    )
    return Unit
}
