@file:JvmName("ActivationAutoPages")

package app.ui.lazy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter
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
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.DetailHighlights
import br.com.jalravo.ssa.R
import theme.AppTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.ColumnScope
import app.ui.input.ListRows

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

/** The landing's highlights; the model carries no highlight of its own yet, so only their space shows. */
@Composable
fun highlightsItem(highlights: DetailHighlights?, scope: LazyItemScope): Unit? {
    Spacer(Modifier.height(16.dp))
    return Unit
}

/** The landing's rows inside a column (ComposeListLambda 1). */
@JvmName("h")
@Composable
fun landingRows(items: List<*>, scope: ColumnScope): Unit? {
    ListRows(items)
    return Unit
}

/** The landing's questions as one list item; each opens its answer (ComposeListLambda 2). */
@JvmName("b")
@Composable
fun faqItem(faq: List<*>, scope: LazyItemScope): Unit? {
    ListRows(faq)
    return Unit
}

/** The plan's highlights as one list item (ComposeListLambda 3). */
@JvmName("p")
@Composable
fun highlightsListItem(highlights: List<*>, scope: LazyItemScope): Unit? {
    ListRows(highlights)
    return Unit
}

/** The list's last item (LazyItemComposable 5): room for the bottom bar measured into [barSize]. */
@Composable
fun pageHeaderItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)

/** The list's last item (LazyItemComposable 6): room for the bottom bar measured into [barSize]. */
@Composable
fun pageContentItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)

/** The list's last item (LazyItemComposable 7): room for the bottom bar measured into [barSize]. */
@Composable
fun pageFooterItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
