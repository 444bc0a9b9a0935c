package br.com.dormerix.zonaazul.activity.magazine

import android.os.Bundle
import androidx.activity.compose.setContent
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
import br.com.dormerix.zonaazul.model.Magazine
import components.ToolBar
import magazine.MagazineBaseActivity
import theme.AppTheme

/** The magazine's front page: the latest articles (a search with no filter); one opens its article. */
class MagazineHomeActivity : MagazineBaseActivity() {

    @JvmField val magazine = mutableStateOf<Magazine?>(null)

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
        MagazineRepository.api(this).searchArticles(null, null, null, true, 1).onAnswer {
            hideLoading()
            magazine.value = it
        }
    }

    companion object {
        @JvmStatic
        @Composable
        fun homeScreenContent(activity: MagazineHomeActivity, padding: PaddingValues): Unit? {
            MagazineFeedList(activity, activity.magazine.value, padding)
            return Unit
        }
    }
}

/** A list of article slugs; a tap opens the article. */
@Composable
internal fun MagazineFeedList(activity: MagazineBaseActivity, magazine: Magazine?, padding: PaddingValues) {
    val feeds = magazine?.results.orEmpty()
    LazyColumn(Modifier.fillMaxSize().padding(padding)) {
        if (activity.loadingState.value) item { Text("Carregando…", Modifier.padding(16.dp)) }
        else if (feeds.isEmpty()) item { Text("Nenhum artigo encontrado.", Modifier.padding(16.dp)) }
        items(feeds) { feed ->
            Text(feed.slug.orEmpty(), Modifier.clickable { activity.openArticle(feed.slug) }.padding(16.dp))
        }
    }
}
