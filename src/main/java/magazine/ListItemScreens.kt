@file:JvmName("ListItemScreens")

package magazine

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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

/** An article's page inside the scaffold's [padding] (the article answer carries no fields the app reads yet). */
@Composable
fun articleContent(article: MagazineArticle, padding: PaddingValues): Unit? {
    Column(Modifier.fillMaxSize().padding(padding)) {}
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
