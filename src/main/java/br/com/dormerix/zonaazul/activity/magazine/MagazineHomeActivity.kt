/*
 * Lists the magazine's newest articles and loads further pages on request. onCreate always asks
 * for page 1 with every filter null and hands the answer to the MagazineViewModel through
 * resetWith. loadMore asks for pages.pageNumber and merges the answer through appendResults. The
 * magazine state holds what the list draws, so each answer redraws MagazineFeedList, which the
 * search screen also uses.
 */
package br.com.dormerix.zonaazul.activity.magazine

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.activity.magazine.MagazineRepository.onAnswer
import app.magazine.MagazineViewModel
import br.com.dormerix.zonaazul.model.Magazine
import components.ToolBar
import magazine.MagazineBaseActivity
import theme.AppTheme

/** The magazine's front page: the latest articles (a search with no filter), page by page; one opens its article. */
class MagazineHomeActivity : MagazineBaseActivity() {

    @JvmField val magazine = mutableStateOf<Magazine?>(null)
    val pages: MagazineViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Scaffold(topBar = { ToolBar(title = "Revista", onBackClick = { onBackPressed() }) }) { padding ->
                    homeScreenContent(this, padding)
                }
            }
        }
        showLoading()
        // The three nulls are the tag, category and query filters, and the last argument is the
        // page, counted from 1.
        MagazineRepository.api(this).searchArticles(null, null, null, true, 1).onAnswer {
            hideLoading()
            pages.resetWith(it)
            magazine.value = it
        }
    }

    /** The next page of articles (20 a page), when every page so far came full. */
    fun loadMore() {
        if (pages.isAppending) return
        pages.nextPage()
        // The first check stops a second page request from going out while one is pending. The
        // second check leaves the decision to nextPage: when nextPage leaves isAppending false, no
        // request is sent.
        if (!pages.isAppending) return
        MagazineRepository.api(this).searchArticles(null, null, null, true, pages.pageNumber).onAnswer {
            pages.appendResults(it)
            // The list shows the view model's accumulated state, not only the page just answered.
            magazine.value = pages.state.value as Magazine?
        }
    }

    companion object {
        @JvmStatic
        @Composable
        fun homeScreenContent(activity: MagazineHomeActivity, padding: PaddingValues): Unit? {
            MagazineFeedList(activity, activity.magazine.value, padding, activity::loadMore)
            return Unit
        }
    }
}

/** A list of article slugs; a tap opens the article. */
@Composable
internal fun MagazineFeedList(activity: MagazineBaseActivity, magazine: Magazine?, padding: PaddingValues, onMore: (() -> Unit)? = null) {
    val feeds = magazine?.results.orEmpty()
    LazyColumn(Modifier.fillMaxSize().padding(padding)) {
        // While loading, the "Carregando…" row heads the list, with any articles already held
        // below it. The empty message shows only when nothing is loading and there are no
        // articles.
        if (activity.loadingState.value) item { Text("Carregando…", Modifier.padding(16.dp)) }
        else if (feeds.isEmpty()) item { Text("Nenhum artigo encontrado.", Modifier.padding(16.dp)) }
        items(feeds) { feed ->
            Text(feed.slug.orEmpty(), Modifier.clickable { activity.openArticle(feed.slug) }.padding(16.dp))
        }
        // The "Mais artigos" row needs both a callback and at least one article. The search screen
        // passes no callback, so the row never shows there.
        if (onMore != null && feeds.isNotEmpty()) item { Text("Mais artigos", Modifier.clickable { onMore() }.padding(16.dp)) }
    }
}
