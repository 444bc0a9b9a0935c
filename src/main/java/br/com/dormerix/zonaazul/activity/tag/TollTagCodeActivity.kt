/*
 * A form where the tag code is typed by hand: the code is checked through TollRepository, and the
 * request that goes out is kept. The event handlers act only on answers that carry that same
 * request object. A validated answer opens the tag activation with the typed code, and a failure
 * goes to the base class's error handling. The loading flag both disables the button and drives
 * the loading view.
 */
package br.com.dormerix.zonaazul.activity.tag

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import app.events.TollTagFailure
import app.events.TollTagValidated
import app.events.ValidateTollTagEvent
import br.com.dormerix.zonaazul.activity.tag.old.TollTagActivateActivity
import components.LoadingViewCompose
import components.RoundButton
import components.ToolBar
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme

/**
 * The toll tag's code typed by hand instead of scanned (the scan screen's manual entry): the code
 * is checked and, when the check answers, the tag's activation opens with it.
 */
class TollTagCodeActivity : BaseActivity4() {

    private val code = mutableStateOf("")
    private val loading = mutableStateOf(false)
    /**
     * The last request sent, and the identity that incoming answers are compared against. It stays
     * null until the first tap.
     */
    private var validateRequest: ValidateTollTagEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { ToolBar(title = "Digitar código", onBackClick = { finishWithTransition() }) },
                    backgroundColor = AppTheme.colors.background,
                ) { padding ->
                    Column(
                        Modifier.fillMaxWidth().padding(padding).padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        OutlinedTextField(
                            value = code.value,
                            onValueChange = { code.value = it.trim() },
                            label = { Text("Código da TAG") },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        RoundButton(
                            text = "Continuar",
                            onClick = { validate() },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = code.value.isNotEmpty() && !loading.value,
                        )
                    }
                    LoadingViewCompose(loading)
                }
            }
        }
    }

    override fun showLoading() {
        loading.value = true
    }

    override fun hideLoading() {
        loading.value = false
    }

    private fun validate() {
        showLoading()
        // Overwriting the kept request makes answers to any earlier request fail the identity
        // check below.
        validateRequest = TollRepository(this).requestScanTag(code.value)
    }

    @Subscribe
    fun onEvent(event: TollTagValidated) {
        // Identity (!==), not equality: another screen's request for the same code is a different
        // object, so its answer is ignored here.
        if (event.request !== validateRequest) return
        hideLoading()
        // Uses the field's current text. Because the field is trimmed and the button is disabled
        // while loading, this is the code that was checked.
        startActivity(Intent(this, TollTagActivateActivity::class.java).putExtra("serialNumber", code.value))
        applyForwardTransition()
    }

    @Subscribe
    fun onEvent(event: TollTagFailure) {
        if (event.request !== validateRequest) return
        handleError(event)
    }
}
