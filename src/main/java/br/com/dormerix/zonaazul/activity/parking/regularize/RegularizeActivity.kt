package br.com.dormerix.zonaazul.activity.parking.regularize

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import activity.base.BaseActivity4
import app.backpress.ActivityBackCallback
import app.core5.UserSession
import app.events.GetRegularizationsEvent
import app.events.RegularizationLoaded
import app.events.SessionFailureEvent
import app.lambdas.ComposeScreenContent
import br.com.dormerix.zonaazul.model.Regularization
import br.com.jalravo.ssa.R
import components.ToolBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme

/**
 * The parking notices to regularize of the selected vehicle ("registrationPlate" when the caller
 * names another plate): asked once (GetRegularizationsEvent) and shown by the regularization rows
 * (ComposeScreenContent 2) once they come. Back leaves the screen (ActivityBackCallback 0).
 */
class RegularizeActivity : BaseActivity4() {

    @JvmField
    val regularization: MutableState<Regularization?> = mutableStateOf(null)

    @JvmField
    val loading: MutableState<Boolean> = mutableStateOf(true)

    /** The request the answers must carry back. */
    var request: GetRegularizationsEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 0))
        val plate = intent.getStringExtra("registrationPlate") ?: UserSession.getSelectedVehicle(this)?.registrationPlate
        request = GetRegularizationsEvent(plate)
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { ToolBar(title = stringResource(R.string.msd_regularize_title), onBackClick = { onBackPressedDispatcher.onBackPressed() }) },
                ) { padding -> ComposeScreenContent(this, 1).invoke(padding, currentComposer, 0) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (loading.value) EventBus.getDefault().post(request)
    }

    @Subscribe
    fun onEvent(event: RegularizationLoaded) {
        if (event.request !== request) return
        regularization.value = event.regularization
        loading.value = false
    }

    @Subscribe
    fun onEvent(event: SessionFailureEvent) {
        if (event.request !== request) return
        loading.value = false
        handleError(event)
    }

    companion object {
        /** The regularizations, or the loading spinner until they come. */
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: RegularizeActivity, padding: PaddingValues): Unit? {
            val regularization = activity.regularization.value
            if (activity.loading.value || regularization == null) {
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    if (activity.loading.value) CircularProgressIndicator()
                }
            } else {
                ComposeScreenContent(regularization, 2).invoke(padding, currentComposer, 0)
            }
            return Unit
        }
    }
}
