/*
 * Base activity for magazine screens. It exposes loading as Compose state and keeps the
 * notification bundle passed in its launch intent. It also starts the article and search-result
 * screens with a forward transition.
 */
package magazine

import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.mutableStateOf

import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.activity.magazine.MagazineArticleActivity
import br.com.dormerix.zonaazul.activity.magazine.MagazineSearchResultActivity

abstract class MagazineBaseActivity : BaseActivity4() {
    val loadingState = mutableStateOf(false)
    var routeNotification: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the launch intent carries no such extra.
        routeNotification = intent.getBundleExtra("routeNotification")
    }

    final override fun showLoading() {
        loadingState.value = true
    }

    final override fun hideLoading() {
        loadingState.value = false
    }

    /**
     * The exit animation is applied only after the superclass has handled the back press.
     */
    final override fun onBackPressed() {
        super.onBackPressed()
        applyExitAnimation()
    }

    fun openArticle(slug: String?) {
        // An empty slug stops here, but a null slug still opens the article, with a null extra.
        if (slug != null && slug.isEmpty()) return
        Intent(this, MagazineArticleActivity::class.java).apply {
            putExtra("slug", slug)
        }.also(::startActivity)
        applyForwardTransition()
    }

    fun openSearchResults(
        type: String?,
        slug: String?,
    ) {
        Intent(this, MagazineSearchResultActivity::class.java).apply {
            putExtra("type", type)
            putExtra("slug", slug)
            // Derived from the slug: null or "" gives true, while "abc" gives false.
            putExtra("searchable", slug.isNullOrEmpty())
        }.also(::startActivity)
        applyForwardTransition()
    }
}
