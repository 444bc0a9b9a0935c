/*
 * Shows one magazine article fetched by the slug the intent carries. onCreate sets the Compose
 * content first and then starts the request. Its answer writes article and failed, and both are
 * Compose state, so the screen redraws from the loading text to the article or to the error
 * message.
 */
package br.com.dormerix.zonaazul.activity.magazine

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.activity.magazine.MagazineRepository.onAnswer
import br.com.dormerix.zonaazul.model.MagazineArticle
import components.ToolBar
import magazine.MagazineBaseActivity
import magazine.articleContent
import theme.AppTheme

/** One magazine article, loaded by its "slug". */
class MagazineArticleActivity : MagazineBaseActivity() {

    @JvmField val article = mutableStateOf<MagazineArticle?>(null)
    @JvmField var slug: String? = null
    @JvmField val failed = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        slug = intent.getStringExtra("slug")
        setContent {
            AppTheme {
                Scaffold(topBar = { ToolBar(title = "Revista", onBackClick = { onBackPressed() }) }) { padding ->
                    articleScreenContent(this, padding)
                }
            }
        }
        showLoading()
        // A missing "slug" extra does not stop the request; it still goes out, with orEmpty's
        // value. onAnswer hands null alike for a failed call, a non-success status or an empty
        // body, so failed covers all three.
        MagazineRepository.api(this).getArticle(slug.orEmpty()).onAnswer {
            hideLoading()
            article.value = it
            failed.value = it == null
        }
    }

    companion object {
        @JvmStatic
        @Composable
        fun articleScreenContent(activity: MagazineArticleActivity, padding: PaddingValues): Unit? {
            val article = activity.article.value
            // The article replaces the placeholder only once it has arrived and loadingState is
            // false. Otherwise the column below shows "Carregando…", or the error text when failed
            // is set.
            if (article != null && !activity.loadingState.value) return articleContent(article, padding)
            Column(Modifier.padding(padding).padding(16.dp)) {
                Text(if (activity.failed.value) "Não foi possível abrir o artigo." else "Carregando…")
            }
            return Unit
        }
    }
}
