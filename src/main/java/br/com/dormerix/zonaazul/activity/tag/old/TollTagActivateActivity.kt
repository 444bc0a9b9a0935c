/*
 * Activates a scanned or typed tag for the vehicle selected in the user session. The activation
 * request is posted on the event bus and kept, so only answers to that request are handled.
 * Answers arrive on the main thread and update the Compose state for loading and the status
 * message. Only a result whose status is "ACTIVE" closes the screen with RESULT_OK; any other
 * status stays open and shows its message.
 */
package br.com.dormerix.zonaazul.activity.tag.old

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import br.com.dormerix.zonaazul.utils.DialogHelper
import components.LoadingViewCompose
import components.RoundButton
import components.ToolBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import theme.AppTheme

/**
 * Activates the toll tag whose code was scanned or typed ("serialNumber") for the selected
 * vehicle; once the tag is active the screen closes with RESULT_OK.
 */
class TollTagActivateActivity : BaseActivity4() {

    private var serialNumber: String? = null
    /**
     * The identity the result and failure handlers compare against; it is null until the first
     * activate.
     */
    private var activateRequest: ActivateTollTagEvent? = null
    private val loading = mutableStateOf(false)
    /**
     * The status message from the last result. It stays on screen until a newer result replaces
     * it.
     */
    private val message = mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serialNumber = intent.getStringExtra("serialNumber")
        // Set before the content so the first composition already shows the plate. A missing
        // vehicle shows "Veículo " with no plate and sends a null plate.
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
                        Text("TAG ${serialNumber.orEmpty()}", color = AppTheme.colors.titleText, fontSize = 18.sp)
                        Text("Veículo ${vehicle?.registrationPlate.orEmpty()}", color = AppTheme.colors.titleText, fontSize = 16.sp)
                        message.value?.let { Text(it, color = AppTheme.colors.titleText, fontSize = 14.sp) }
                        // Disabled while loading, which keeps a second activation from being
                        // posted before the first one is answered.
                        RoundButton(text = "Ativar", onClick = { activate() }, modifier = Modifier.fillMaxWidth(), enabled = !loading.value)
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

    fun activate() {
        // Without a serial number the tap does nothing: no loading is shown and nothing is posted.
        val serial = serialNumber ?: return
        showLoading()
        activateRequest = ActivateTollTagEvent(serial, TollTagActivateBody(vehicle?.registrationPlate))
        EventBus.getDefault().post(activateRequest)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TollTagActivateResult) {
        // Answers to other activation requests on the shared bus are different objects and are
        // dropped here.
        if (event.request !== activateRequest) return
        hideLoading()
        message.value = event.status?.message
        // Any status other than "ACTIVE", or a null status, leaves the screen open with the
        // message shown above.
        if (event.status?.status == "ACTIVE") {
            setResult(RESULT_OK)
            finishWithTransition()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TollTagFailure) {
        if (event.request !== activateRequest) return
        handleError(event)
    }
}
