/*
 * Lets the user type a toll tag code and activates it for the selected vehicle through the event
 * bus. activate posts a new ActivateTollTagEvent and keeps it, and both handlers accept only
 * answers carrying that same instance. showLoading and hideLoading are overridden to drive the
 * loading state, which LoadingViewCompose and the button read, so calls from the base class show
 * the same overlay. A result whose status is ACTIVE sets RESULT_OK and closes the form; any other
 * status only shows its message.
 */
package br.com.dormerix.zonaazul.activity.tag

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
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import app.core5.UserSession
import app.events.ActivateTollTagEvent
import app.events.TollTagActivateResult
import app.events.TollTagFailure
import br.com.dormerix.zonaazul.model.TollTagActivateBody
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.LoadingViewCompose
import components.RoundButton
import components.ToolBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme

/**
 * The toll tag's activation form, opened from the recharge screen during an activation with the
 * recharge chosen there ([Frag_Taxes.TAG_INSTALLATION_ARG]: amount and billingConfigurationId):
 * the tag's code is typed and activated for the selected vehicle; once the tag is active the form
 * closes with RESULT_OK.
 */
class TagActivationFormActivity : BaseActivity4() {

    /**
     * Holds the typed code; the Ativar button stays disabled while it is empty.
     */
    private val code = mutableStateOf("")
    private val loading = mutableStateOf(false)
    /**
     * The status message from the last result; null hides the text.
     */
    private val message = mutableStateOf<String?>(null)
    private var activateRequest: ActivateTollTagEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The recharge amount is only displayed. A missing bundle gives 0, and any amount of 0 or
        // less hides the recharge line.
        val amount = intent.getBundleExtra(Frag_Taxes.TAG_INSTALLATION_ARG)?.getFloat("amount") ?: 0f
        vehicle = UserSession.getSelectedVehicle(this)

        setContent {
            AppTheme {
                Scaffold(
                    topBar = { ToolBar(title = "Ativar TAG", onBackClick = { finishWithTransition() }) },
                    backgroundColor = AppTheme.colors.background,
                ) { padding ->
                    Column(
                        Modifier.fillMaxWidth().padding(padding).padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        Text("Veículo ${vehicle?.registrationPlate.orEmpty()}", color = AppTheme.colors.titleText, fontSize = 16.sp)
                        if (amount > 0f) {
                            Text("Recarga: ${CurrencyFormatter.formatCurrency(amount, false)}", color = AppTheme.colors.titleText, fontSize = 16.sp)
                        }
                        OutlinedTextField(
                            value = code.value,
                            onValueChange = { code.value = it.trim() },
                            label = { Text("Código da TAG") },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        message.value?.let { Text(it, color = AppTheme.colors.titleText, fontSize = 14.sp) }
                        RoundButton(
                            text = "Ativar",
                            onClick = { activate() },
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

    private fun activate() {
        showLoading()
        // A new request object replaces the previous one, so a late answer to an older activation
        // is ignored. A null plate is sent when no vehicle is selected.
        activateRequest = ActivateTollTagEvent(code.value, TollTagActivateBody(vehicle?.registrationPlate))
        EventBus.getDefault().post(activateRequest)
    }

    @Subscribe
    fun onEvent(event: TollTagActivateResult) {
        // Identity check: only the latest activation request counts.
        if (event.request !== activateRequest) return
        hideLoading()
        message.value = event.status?.message
        // Only the exact status "ACTIVE" closes the form; any other status keeps it open with the
        // message shown.
        if (event.status?.status == "ACTIVE") {
            setResult(RESULT_OK)
            finishWithTransition()
        }
    }

    @Subscribe
    fun onEvent(event: TollTagFailure) {
        if (event.request !== activateRequest) return
        handleError(event)
    }
}
