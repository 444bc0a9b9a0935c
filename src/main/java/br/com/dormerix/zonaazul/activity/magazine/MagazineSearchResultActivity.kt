/*
 * Shows magazine search results, either for a fixed tag or category or for a query the user types.
 * onCreate reads the extras, draws the screen, and searches at once only in the fixed mode. In
 * searchable mode, each edit of three or more characters calls search. Every search numbers itself
 * with searchSeq, so only the latest answer reaches magazine.
 */
package br.com.dormerix.zonaazul.activity.magazine

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.activity.magazine.MagazineRepository.onAnswer
import br.com.dormerix.zonaazul.model.Magazine
import components.ToolBar
import magazine.MagazineBaseActivity
import theme.AppTheme

/**
 * The magazine's articles of a tag or category ("type" "tag"/"category" with its "slug"), or a
 * free search when "searchable" (no slug): the query typed is searched.
 */
class MagazineSearchResultActivity : MagazineBaseActivity() {

    @JvmField val query: MutableState<String> = mutableStateOf("")
    @JvmField val magazine = mutableStateOf<Magazine?>(null)
    @JvmField var type: String? = null
    @JvmField var slug: String? = null
    @JvmField var searchable = false
    private var searchSeq = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getStringExtra("type")
        slug = intent.getStringExtra("slug")
        // With no "searchable" extra, the screen is searchable exactly when slug is null or empty.
        searchable = intent.getBooleanExtra("searchable", slug.isNullOrEmpty())
        setContent {
            AppTheme {
                Scaffold(topBar = { ToolBar(title = slug ?: "Buscar", onBackClick = { onBackPressed() }) }) { padding ->
                    searchResultsContent(this, query, padding)
                }
            }
        }
        if (!searchable) search()
    }

    /** Searches the tag or category of the screen, or the typed query. */
    fun search() {
        showLoading()
        val seq = ++searchSeq
        // Any type other than "tag", null included, sends the slug as the category. The typed
        // query is sent only in searchable mode.
        val tag = slug.takeIf { type == "tag" }
        val category = slug.takeIf { type != "tag" }
        MagazineRepository.api(this).searchArticles(tag, category, query.value.takeIf { searchable }, true, 1).onAnswer {
            // Older answers are dropped, and their hideLoading with them. For example, typing
            // "abc" and then "abcd" numbers the searches 1 and 2, and the answer to search 1 is
            // ignored whichever answer arrives first.
            if (seq == searchSeq) {
                hideLoading()
                magazine.value = it
            }
        }
    }

    companion object {
        @JvmStatic
        @Composable
        fun searchResultsContent(activity: MagazineSearchResultActivity, query: MutableState<*>, padding: PaddingValues): Unit? {
            Column(Modifier.padding(padding)) {
                if (activity.searchable) {
                    // Text under three characters updates the field but keeps the previous results
                    // on screen.
                    OutlinedTextField(
                        value = activity.query.value,
                        onValueChange = { activity.query.value = it; if (it.length >= 3) activity.search() },
                        label = { Text("Buscar na revista") },
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                    )
                }
                MagazineFeedList(activity, activity.magazine.value, PaddingValues())
            }
            return Unit
        }
    }
}
