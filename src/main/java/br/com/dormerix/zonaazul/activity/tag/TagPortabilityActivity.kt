/*
 * Shows the plates of a tag order passed in the intent and asks for the e-mail that receives the
 * portability term, then hands the request to a callback together with the order id. The order id
 * and the body are read once in onCreate, and the form reads them afterwards. The e-mail lives in
 * a Compose state that the form both shows and writes, and submit reads it when the button is
 * tapped. A flow collector starts in the lifecycle scope before the content is set, so the screen
 * reacts to the view model's answers from the start.
 */
package br.com.dormerix.zonaazul.activity.tag

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.coroutines.ActivityFlowCollector
import kotlinx.coroutines.launch
import activity.base.BaseActivity4
import app.backpress.ActivityBackCallback
import app.checkout.TagOrderViewModel
import app.nav.ActivityViewModelFactory
import app.tag.ActivityViewModelSource
import app.tag.TagActionCallback
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagPortabilityBody
import br.com.dormerix.zonaazul.utils.DialogHelper
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * The manual portability of a tag order ("tagOrderId", "tagOrder"): the plates of the order move
 * to this account once the e-mail that receives the portability term is given; the request goes
 * through TagActionCallback (kind 1) to the order's view model, and the screen closes once it is
 * sent (EventCollector 13).
 */
class TagPortabilityActivity : BaseActivity4() {

    /**
     * Built from three producers, for the store, the factory and the creation extras, each made
     * from this activity. Because it is a Lazy, nothing is created until the value is first read.
     */
    @JvmField
    val viewModel: Lazy<TagOrderViewModel> = ViewModelLazy(
        TagOrderViewModel::class,
        { ActivityViewModelSource(this, 0).invoke() as androidx.lifecycle.ViewModelStore },
        { ActivityViewModelFactory(this, 13) as ViewModelProvider.Factory },
        { ActivityViewModelSource(this, 1).invoke() as androidx.lifecycle.viewmodel.CreationExtras },
    )
    @JvmField var tagOrderId: Long = 0L
    @JvmField var body: TagPortabilityBody? = null
    @JvmField val email: MutableState<String> = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves the id at 0, and that 0 is still passed on with the request.
        tagOrderId = intent.getLongExtra("tagOrderId", 0L)
        // API 33 added the typed getParcelableExtra overload, so older versions fall back to the
        // untyped one.
        val order: TagOrder? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("tagOrder", TagOrder::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra("tagOrder")
        }
        // A missing order gives a body with null plates, so the form shows "Placas: " with nothing
        // after it.
        body = TagPortabilityBody(order?.registrationPlates, null)
        lifecycleScope.launch { ActivityFlowCollector.TagPortability(this@TagPortabilityActivity).invoke(this) }
        // The callback is tied to this activity's lifecycle. The toolbar's back arrow calls
        // onBackPressed, so it runs through this same callback.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 5))
        setContent {
            AppTheme {
                Scaffold(topBar = { ToolBar(title = "Portabilidade da TAG", onBackClick = { onBackPressedDispatcher.onBackPressed() }) }) { padding ->
                    invokeForm(body, this, tagOrderId, email, padding)
                }
            }
        }
    }

    /** Sends the portability when the e-mail holds; else shows the field's error. */
    fun submit() {
        // The check runs on the raw text, but the text that is sent is trimmed.
        if (!DialogHelper.isValidEmail(email.value)) {
            DialogHelper.showMessage(1, this, "Informe um e-mail válido.", screenName)
            return
        }
        // Runs only after the e-mail check has passed; an invalid address returns above and shows
        // a message instead.
        TagActionCallback(body, this, tagOrderId).invoke(email.value.trim())
    }

    companion object {
        @JvmStatic
        @Composable
        fun invokeForm(body: TagPortabilityBody?, activity: TagPortabilityActivity, orderId: Long, state: State<*>, padding: PaddingValues): Unit? {
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // joinToString uses ", " between items, so ["ABC1D23", "XYZ9K87"] shows as
                // "Placas: ABC1D23, XYZ9K87".
                Text("Placas: " + body?.registrationPlates.orEmpty().joinToString())
                // Reads and writes the activity's email state directly, so submit sees the last
                // text typed.
                OutlinedTextField(
                    value = activity.email.value,
                    onValueChange = { activity.email.value = it },
                    label = { Text("E-mail para receber o termo") },
                    modifier = Modifier.fillMaxWidth(),
                )
                RoundButton(text = "Enviar", onClick = { activity.submit() }, modifier = Modifier.fillMaxWidth())
            }
            return Unit
        }
    }
}
