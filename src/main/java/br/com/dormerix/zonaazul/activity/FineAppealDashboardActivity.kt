/*
 * Keeps the loaded dashboard in two places: the fineAppealDashboard field and the Compose state
 * that drives the list. loadData writes both at once from a single FineAppealApi call. onCreate
 * resolves the vehicle, builds the screen and starts the first load, so the list is empty until
 * the response arrives. The toolbar action and the add button both go through
 * FineAppealDashboardClickListener with the current Compose view.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import activity.base.FineAppealDashboardClickListener
import api.FineAppealApi
import app.core5.UserSession
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.FineAppealDashboard
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import theme.AppTheme

/**
 * The user's fine appeals ("VEHICLE_EXTRA", or the selected vehicle): loads the fine appeal home
 * (FineAppealApi.getFineAppealHome) and lists its items. The add button and the help action are
 * FineAppealDashboardClickListener 1 and 0 (the terms barrier or the vehicle step, and the
 * "FINE_APPEAL" help).
 */
class FineAppealDashboardActivity : BaseActivity4() {

    /**
     * Plain field holding the last dashboard loaded, kept in step with dashboardState; null until
     * the first successful load.
     */
    @JvmField
    var fineAppealDashboard: FineAppealDashboard? = null

    /**
     * Compose reads this value, so writing it redraws the list; it holds the same object as
     * fineAppealDashboard.
     */
    val dashboardState = mutableStateOf<FineAppealDashboard?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the session's selected vehicle when the caller sends none; it can still be
        // null if neither exists.
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this)
        val activity = this
        setContent {
            // Captured inside composition because the click listeners need a View for onClick.
            val view = LocalView.current
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.disp_fine_appeal_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                            actionType = "HELP",
                            onActionClick = { FineAppealDashboardClickListener(activity, 0).onClick(view) },
                        )
                    },
                ) { padding ->
                    Column(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
                        LazyColumn(Modifier.weight(1f)) {
                            // With no dashboard yet, or one without items, the list is simply
                            // empty.
                            items(dashboardState.value?.items ?: emptyList()) { item ->
                                Column(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                                    Text(item.title ?: "", color = AppTheme.colors.titleText, fontSize = 18.sp)
                                    Text(item.status ?: "", color = AppTheme.colors.textSecondary)
                                }
                            }
                        }
                        RoundButton(
                            text = stringResource(R.string.scr_fine_appeal_add),
                            onClick = { FineAppealDashboardClickListener(activity, 1).onClick(view) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
        }
        // First load, made while the content is already set, so the empty screen shows behind the
        // loading indicator.
        loadData(true)
    }

    override fun loadData(reload: Boolean) {
        showLoading()
        // Builds the API client on each call from the app component and the base_url resource.
        val api = (application as App).component.serviceBuilder(R.string.base_url, 60).create(FineAppealApi::class.java)
        // Retrofit on Android delivers these callbacks on the main thread, so the UI state is
        // written directly here.
        api.getFineAppealHome().enqueue(object : Callback<FineAppealDashboard> {
            override fun onResponse(call: Call<FineAppealDashboard>, response: Response<FineAppealDashboard>) {
                hideLoading()
                if (response.isSuccessful) {
                    // A successful response with an empty body sets both to null and empties the
                    // list.
                    fineAppealDashboard = response.body()
                    dashboardState.value = fineAppealDashboard
                } else {
                    // A non-2xx response and a network failure end the same way: the loading is
                    // hidden and the generic error dialog appears.
                    DialogHelper.showGenericError(this@FineAppealDashboardActivity, screenName)
                }
            }

            override fun onFailure(call: Call<FineAppealDashboard>, t: Throwable) {
                hideLoading()
                DialogHelper.showGenericError(this@FineAppealDashboardActivity, screenName)
            }
        })
    }

    /** Plays the forward transition of a screen started for a result. */
    fun afterStartActivityForResult() {
        applyForwardTransition()
    }
}
