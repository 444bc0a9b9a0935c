package br.com.dormerix.zonaazul.activity.valtanex

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valtanex.BaseValtaNexActivity
import br.com.dormerix.zonaazul.utils.UploadState
import theme.AppTheme

/**
 * The first screen of a form (UploadState's typeform): its title; the next button opens the first
 * question. Opened again with "autoClose" (the form's close action, CLEAR_TOP) it closes the form.
 */
class ValtaNexWelcomeActivity : BaseValtaNexActivity() {

    companion object {
        /** Read by the form's image loader along with the screen's class. */
        @JvmField
        val classFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        bindLayout()
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("autoClose", false)) {
            finish()
            return
        }
        UploadState.showButton.value = true
        setContentView(screenLayout)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("autoClose", false)) finish()
    }

    /** The screen: the base's tool bar on top, its button at the bottom, the form's title between. */
    override fun bindLayout() {
        val root = RelativeLayout(this)
        val toolbar = ComposeView(this).apply { id = View.generateViewId() }
        val button = ComposeView(this).apply { id = View.generateViewId() }
        val content = ComposeView(this)
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        root.addView(toolbar, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.ALIGN_PARENT_TOP) })
        root.addView(button, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        root.addView(content, RelativeLayout.LayoutParams(match, match).apply {
            addRule(RelativeLayout.BELOW, toolbar.id)
            addRule(RelativeLayout.ABOVE, button.id)
        })
        content.setContent {
            AppTheme {
                Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center) {
                    Text(UploadState.typeform.value?.form?.title ?: "", color = AppTheme.colors.titleText, fontSize = 22.sp)
                }
            }
        }
        toolbarView = toolbar
        bottomButtonView = button
        screenLayout = root
    }

    override fun onPrepareTransition() {
        navigateToNextField(true)
    }
}
