package br.com.dormerix.zonaazul.activity.valtanex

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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valtanex.BaseValtaNexActivity
import br.com.dormerix.zonaazul.view.StarsCounterView
import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.RatingAnswer
import handlers.RatingSelectionHandler
import theme.AppTheme

/**
 * A rating question of the form (UploadState's current field): five stars (StarsCounterView); the
 * chosen count is the answer.
 * The form's tool bar and next button are the base's; the button submits the answer.
 */
class ValtaNexRatingActivity : BaseValtaNexActivity() {

    var formField: Field? = null

    /** The choices; a tap keeps the value and raises the form's button (SwitchClickListener). */
    lateinit var choices: StarsCounterView

    override fun onCreate(savedInstanceState: Bundle?) {
        bindLayout()
        super.onCreate(savedInstanceState)
        formField = currentField
        setContentView(screenLayout)
    }

    /** The screen: the base's tool bar on top, its button at the bottom, the question between. */
    override fun bindLayout() {
        val root = RelativeLayout(this)
        val toolbar = ComposeView(this).apply { id = View.generateViewId() }
        val button = ComposeView(this).apply { id = View.generateViewId() }
        val content = ComposeView(this)
        choices = StarsCounterView(this).apply { listener = RatingSelectionHandler(this@ValtaNexRatingActivity) }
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
                    Text(formField?.title ?: "", color = AppTheme.colors.titleText, fontSize = 22.sp)
                    AndroidView({ choices }, Modifier.padding(top = 24.dp))
                }
            }
        }
        toolbarView = toolbar
        bottomButtonView = button
        screenLayout = root
    }

    override fun onPrepareTransition() {
        validateAndSubmit(RatingAnswer(choices.selectedStars), formField)
    }
}
