/*
 * Shows how many parking accesses remain for each vehicle type, and lets the user pick one and buy
 * more. Loading goes over EventBus: reload posts a fresh AccessHost and keeps it, and only a
 * result or failure tied to that same object is applied, on the main thread. A result refreshes
 * dashboard and the balances while keeping the selected vehicle type. Coming back from the
 * checkout calls reload again, whatever the checkout's result.
 */
package br.com.dormerix.zonaazul.activity.parking.access

import activity.base.BaseActivity4
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.backpress2.BackPressHandler
import app.events.AccessDashboardFailure
import app.events.AccessDashboardResult
import app.events.AccessHost
import booking.compose.BookingScreenLambda
import booking.compose.CallbackDispatcher
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessDashboard
import br.com.jalravo.ssa.R
import components.LoadingViewCompose
import components.ToolBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import theme.AppTheme

/**
 * The user's parking accesses: the accesses left per vehicle type (asked with AccessHost, answered
 * with AccessDashboardResult), one of them selected. Buying more opens the access checkout for the
 * selected vehicle type; the type it comes back with (CallbackDispatcher 20) becomes the selection,
 * and the balances load again when it closes.
 */
class ParkingAccessDashboardActivity : BaseActivity4() {

    /** The balances shown and the one selected. */
    class BalanceState {
        /**
         * Null until the first result arrives; after that it is set from the dashboard's balances
         * on each result.
         */
        val balances: MutableState<List<ParkingAccessBalance>?> = mutableStateOf(null)
        val selected: MutableState<ParkingAccessBalance?> = mutableStateOf(null)

        fun selectBalance(balance: ParkingAccessBalance?) {
            selected.value = balance
        }
    }

    val balanceState: MutableState<BalanceState> = mutableStateOf(BalanceState())
    val dashboard: MutableState<ParkingAccessDashboard?> = mutableStateOf(null)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    private var dashboardRequest: AccessHost? = null

    /** The checkout's answer selects its vehicle type, and the balances are asked for again with what it bought. */
    val checkoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // reload follows even when the checkout was cancelled, since nothing here checks the
        // result code.
        CallbackDispatcher(this, 20).onActivityResult(it)
        reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = getString(R.string.screen_parking_access_dashboard)
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 9))
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = { ToolBar(title = stringResource(R.string.zul_parking_access), onBackClick = { onBackPressedDispatcher.onBackPressed() }) },
                ) { BookingScreenLambda(this, 19).invoke(it, currentComposer, 0) }
            }
        }
        // Registering before the first reload means that even an answer posted while the request
        // is still being handled reaches this screen.
        EventBus.getDefault().register(this)
        reload()
    }

    override fun onDestroy() {
        // Unregistering here stops late answers from touching a destroyed screen.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun reload() {
        isLoading.value = true
        val request = AccessHost()
        // A new object is made on each reload, so the identity checks in both onEvent methods drop
        // answers to earlier reloads.
        dashboardRequest = request
        EventBus.getDefault().post(request)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccessDashboardResult) {
        if (event.tag !== dashboardRequest) return
        isLoading.value = false
        dashboard.value = event.dashboard
        val state = balanceState.value
        state.balances.value = event.dashboard?.balances
        // The selection stays on its vehicle type when the list comes again.
        val type = state.selected.value?.vehicleType
        // The selection is swapped for the matching entry of the new list, so the == mark test
        // compares against an item that is really in that list. For example, with CAR selected, a
        // new list [MOTO, CAR] keeps CAR, and a list without CAR selects MOTO, its first entry. A
        // null or empty list clears the selection.
        state.selectBalance(state.balances.value?.firstOrNull { it.vehicleType == type } ?: state.balances.value?.firstOrNull())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccessDashboardFailure) {
        // Failures for older requests are ignored just like their results; loading ends only for
        // the current request.
        if (event.request !== dashboardRequest) return
        isLoading.value = false
        handleError(event)
    }

    /** Buys accesses for the selected vehicle type. */
    fun openCheckout() {
        val intent = Intent(this, ParkingAccessCheckoutActivity::class.java)
        intent.putExtra("vehicleType", balanceState.value.selected.value?.vehicleType)
        checkoutLauncher.launch(intent)
        applyForwardTransition()
    }

    companion object {
        /** The scaffold's content (BookingScreenLambda 19): the balances, the selected one marked, inside the bars' [padding]. */
        @JvmStatic
        @Composable
        fun dashboardScreenContent(activity: ParkingAccessDashboardActivity, padding: androidx.compose.foundation.layout.PaddingValues): Unit? {
            val state = activity.balanceState.value
            Column(Modifier.padding(padding).padding(16.dp)) {
                activity.dashboard.value?.title?.let { Text(it) }
                // Tapping any row makes it the selection. The filled dot marks the entry equal to
                // selected, and the buy button sends that entry's vehicleType.
                state.balances.value?.forEach { balance ->
                    val mark = if (balance == state.selected.value) "● " else "○ "
                    Text(
                        mark + stringResource(R.string.parking_access_balance, balance.vehicleType ?: "", balance.quantity),
                        Modifier.fillMaxWidth().clickable { state.selectBalance(balance) }.padding(vertical = 12.dp),
                    )
                }
                Button(onClick = { activity.openCheckout() }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                    Text(stringResource(R.string.parking_access_buy))
                }
            }
            LoadingViewCompose(activity.isLoading)
            return Unit
        }
    }
}
