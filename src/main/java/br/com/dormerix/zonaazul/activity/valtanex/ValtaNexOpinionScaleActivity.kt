package br.com.dormerix.zonaazul.activity.valtanex

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valtanex.BaseValtaNexActivity
import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.OpinionScaleAnswer
import theme.AppTheme

/**
 * An opinion scale question of the form (UploadState's current field): a number a step (the
 * field's steps, 5 by default); the chosen number is the answer.
 * The form's tool bar and next button are the base's; the button submits the answer.
 */
class ValtaNexOpinionScaleActivity : BaseValtaNexActivity() {

    var formField: Field? = null

    val selected = mutableStateOf(0)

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
                    Row(Modifier.padding(top = 24.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        for (value in 1..(formField?.properties?.steps ?: 5)) {
                            OutlinedButton(onClick = { selected.value = value }) {
                                Text(if (value == selected.value) "[$value]" else "$value")
                            }
                        }
                    }
                }
            }
        }
        toolbarView = toolbar
        bottomButtonView = button
        screenLayout = root
    }

    override fun onPrepareTransition() {
        validateAndSubmit(OpinionScaleAnswer(selected.value), formField)
    }
}
