@file:JvmName("ListItemScreens")

package magazine

import android.text.Html
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.dispatch5.SwitchFunction
import app.ui.DebouncedLinkMovementMethod
import app.ui.press.MagazineLinkFormatter
import br.com.dormerix.zonaazul.activity.magazine.MagazineArticleActivity
import br.com.dormerix.zonaazul.model.MagazineArticle
import br.com.dormerix.zonaazul.model.MagazineFeaturedMedia
import app.screens.TitledText
import app.ui.input.ListRows

/** A row of the magazine's lists with a title and its text (returns Unit? for the Java slot lambdas). */
@Composable
fun textItem(title: String?, text: String?, scope: LazyItemScope): Unit? {
    TitledText(title, text)
    return Unit
}

/**
 * An article's page inside the scaffold's [padding]: its title, then its text with the phrases of
 * its links marked (MagazineLinkFormatter); a tapped link goes to SwitchFunction 7, which opens
 * its target from the article screen.
 */
@Composable
fun articleContent(article: MagazineArticle, padding: PaddingValues): Unit? {
    val activity = LocalContext.current as MagazineArticleActivity
    Column(Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState())) {
        Text(article.title.orEmpty(), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        AndroidView(
            factory = { TextView(it).apply { movementMethod = DebouncedLinkMovementMethod(SwitchFunction(activity, 7)) } },
            modifier = Modifier.padding(top = 16.dp),
            update = { it.text = Html.fromHtml(MagazineLinkFormatter.applyLinks(article.content.orEmpty(), article.links), Html.FROM_HTML_MODE_LEGACY) },
        )
    }
    return Unit
}

/** The featured media of the magazine's home as a list row (the answer carries no fields the app reads yet). */
@Composable
fun featuredMediaItem(media: MagazineFeaturedMedia, scope: LazyItemScope): Unit? = Unit

/** The first rows of a magazine list as one header item (ComposeListLambda 12). */
@JvmName("e")
@Composable
fun headerRowsItem(items: List<*>, scope: LazyItemScope): Unit? {
    ListRows(items)
    return Unit
}
