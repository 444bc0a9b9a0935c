package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import activity.base.SubMenuAction
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * The side menu's labs submenu (trial features): a page of items, and "load more" shows the
 * loading row while the next page comes (SubMenuAction 0); back goes through SubMenuAction 1.
 */
class SubMenuLabsActivity : BaseActivity4() {

    @JvmField val isLoadingMore: MutableState<Boolean> = mutableStateOf(false)

    /** [isLoadingMore] under the name the deferred end of the load (DeferredAction 17) uses. */
    @JvmField val loading: MutableState<Boolean> = isLoadingMore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Scaffold(topBar = { ToolBar(title = "Labs", onBackClick = { SubMenuAction(this, 1).invoke() }) }) { padding ->
                    Column(Modifier.padding(padding).padding(16.dp)) {
                        Text("Recursos em teste")
                        if (isLoadingMore.value) Text("Carregando mais…")
                        RoundButton(text = "Carregar mais", onClick = { SubMenuAction(this@SubMenuLabsActivity, 0).invoke() }, modifier = Modifier.fillMaxWidth(), enabled = !isLoadingMore.value)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
