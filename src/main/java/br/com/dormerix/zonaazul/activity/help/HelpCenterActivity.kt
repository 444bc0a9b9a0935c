package br.com.dormerix.zonaazul.activity.help

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusManager
import activity.base.BaseActivity4

/**
 * Stand-in for the help centre of the chat vendor's SDK (not rebuilt here): the screen opens the
 * help_center_url setting in the app's web view, as BaseActivity4.openHelp does, at the "section"
 * and "category" its caller names, and closes. The state its callers read (the selected item,
 * the search) is kept so they keep their meaning; nothing fills the search.
 */
class HelpCenterActivity : BaseActivity4() {

    @JvmField val currentItem: MutableState<Any?> = mutableStateOf(null)
    @JvmField val currentItemId: MutableState<Long?> = mutableStateOf(null)
    @JvmField val showingItem: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val isSearchActive: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val searchLoading: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val searchQuery: MutableState<String> = mutableStateOf("")
    @JvmField val searchResults: MutableState<List<Any?>?> = mutableStateOf(null)
    @JvmField val scrollToTop: MutableState<Boolean> = mutableStateOf(false)
    /** Opened straight on an item (it then closes with the item instead of going back to the list). */
    @JvmField var flag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flag = intent.hasExtra("itemId")
        currentItemId.value = intent.getLongExtra("itemId", 0L).takeIf { it > 0L }
        openHelp(intent.getStringExtra("section"), intent.getStringExtra("category"))
        finish()
    }

    /** Shows [item] (by [id]); null goes back to the list. */
    fun selectItem(item: Any?, id: Long?) {
        currentItem.value = item
        currentItemId.value = id
        showingItem.value = item != null || (id ?: 0L) > 0L
    }

    companion object {
        /** The stand-in has no native help list: its content is the web view opened in onCreate. */
        @JvmStatic
        @Composable
        fun helpCenterContent(
            activity: HelpCenterActivity,
            state: MutableState<*>,
            focus: MutableState<*>,
            selection: MutableState<*>,
            listState: LazyListState,
            title: String?,
            focusManager: FocusManager,
        ): Unit? = Unit
    }
}
