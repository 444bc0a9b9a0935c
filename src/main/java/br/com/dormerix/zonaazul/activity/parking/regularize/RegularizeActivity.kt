/*
 * Lists the parking notices to regularize for one plate and lets the user pay a notice by its
 * code, all through the event bus. onCreate fixes the plate and builds one
 * GetRegularizationsEvent, which is reused for every load. onStart posts it while loading is true,
 * and its answers are accepted only when they carry that same object. payNotice builds a fresh
 * order event each time, and its answers are matched the same way. A paid order is stored, loading
 * is turned back on and the list request is posted again. scaffoldContent draws everything from
 * the three state fields.
 */
package br.com.dormerix.zonaazul.activity.parking.regularize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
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
import app.events.CreateRegularizationOrderEvent
import app.events.DebitAnswerEvent
import app.events.GetRegularizationsEvent
import app.events.RegularizationLoaded
import app.events.SessionFailureEvent
import app.events.TicketFailure
import br.com.dormerix.zonaazul.activity.ActivationRegularizeScanTicketActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.RegularizationOrderRequest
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
 * (ComposeScreenContent 2) once they come. Back leaves the screen (ActivityBackCallback 0). A
 * notice's code, scanned (ActivationRegularizeScanTicketActivity's "barcode") or typed, orders its
 * regularization (CreateRegularizationOrderEvent); the paid order is shown, and the notices asked again.
 */
class RegularizeActivity : BaseActivity4() {

    /**
     * Null until the first RegularizationLoaded. scaffoldContent shows the rows only when this is
     * set and loading is false.
     */
    @JvmField
    val regularization: MutableState<Regularization?> = mutableStateOf(null)

    /**
     * Starts true so the first onStart posts the request. onStart skips the post while it is
     * false, so coming back to the screen does not reload a finished list.
     */
    @JvmField
    val loading: MutableState<Boolean> = mutableStateOf(true)

    /** The request the answers must carry back. */
    var request: GetRegularizationsEvent? = null

    /** The regularization order asked for last, and the order it gave. */
    var orderRequest: CreateRegularizationOrderEvent? = null

    /**
     * The last paid order from DebitAnswerEvent, shown above the list. It is kept across the
     * reload that follows the payment.
     */
    @JvmField
    val order: MutableState<Order?> = mutableStateOf(null)

    /**
     * The caller's registrationPlate wins over the session's selected vehicle. It may be null when
     * neither exists, and that null then goes into both the list request and the order request.
     */
    private var plate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 0))
        plate = intent.getStringExtra("registrationPlate") ?: UserSession.getSelectedVehicle(this)?.registrationPlate
        // Built once, so reposting the same instance on each reload keeps the identity checks in
        // the handlers matching.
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
        // Posted from onStart rather than onCreate, and only while loading is true, for example
        // after a paid order set it back to true.
        if (loading.value) EventBus.getDefault().post(request)
    }

    @Subscribe
    fun onEvent(event: RegularizationLoaded) {
        // Reference comparison: answers to any other GetRegularizationsEvent instance are ignored.
        if (event.request !== request) return
        regularization.value = event.regularization
        loading.value = false
    }

    @Subscribe
    fun onEvent(event: SessionFailureEvent) {
        if (event.request !== request) return
        loading.value = false
        // Loading stops before the error is handled, so the spinner does not stay behind it.
        handleError(event)
    }

    /** Opens the scanner of the notice's code; the code comes back in [onActivityResult]. */
    fun scanNotice() {
        startActivityForResult(Intent(this, ActivationRegularizeScanTicketActivity::class.java), REQUEST_SCAN)
        applyForwardTransition()
    }

    /** Orders the regularization of the notice with this code (scanned or typed). */
    fun payNotice(code: String?) {
        // Null, empty or blank codes do nothing, so neither a scan with no barcode nor a field
        // holding only spaces posts an order.
        if (code.isNullOrBlank()) return
        // Each call replaces orderRequest, so an answer to an earlier order no longer matches and
        // is dropped. The code is trimmed first, e.g. " 123 " is sent as "123".
        orderRequest = CreateRegularizationOrderEvent(RegularizationOrderRequest(code.trim(), plate))
        showLoading()
        EventBus.getDefault().post(orderRequest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the scanner's request code is handled here. A cancelled scan returns without
        // paying, and every other request code goes to the base class.
        if (requestCode == REQUEST_SCAN) {
            if (resultCode == Activity.RESULT_OK) payNotice(data?.getStringExtra("barcode"))
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun onEvent(event: DebitAnswerEvent) {
        // Matched by identity against the latest orderRequest only.
        if (event.request !== orderRequest) return
        hideLoading()
        // The answer's body is shown as the paid order. Then loading goes back to true and the
        // same list request is reposted, so the list shows the spinner until the fresh answer
        // arrives.
        order.value = event.body as Order?
        loading.value = true
        EventBus.getDefault().post(request)
    }

    @Subscribe
    fun onEvent(event: TicketFailure) {
        // An order failure only hides the overlay and shows the error; the list, order and loading
        // stay as they were.
        if (event.request !== orderRequest) return
        hideLoading()
        handleError(event)
    }

    companion object {
        private const val REQUEST_SCAN = 361

        /** The notice's code (typed, or scanned), the paid order, and the regularizations, or the loading spinner until they come. */
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: RegularizeActivity, padding: PaddingValues): Unit? {
            // Read during composition, so a new answer written to this state recomposes the
            // content.
            val regularization = activity.regularization.value
            Column(Modifier.fillMaxSize().padding(padding)) {
                // The typed code lives only in this composition through remember. It survives
                // recompositions but is lost if the activity is recreated.
                var code by remember { mutableStateOf("") }
                OutlinedTextField(code, { code = it }, Modifier.fillMaxWidth().padding(16.dp),
                    label = { Text(stringResource(R.string.credits_notice_code)) })
                Row(Modifier.padding(horizontal = 16.dp)) {
                    Button(onClick = { activity.scanNotice() }) { Text(stringResource(R.string.credits_notice_scan)) }
                    Button(onClick = { activity.payNotice(code) }, Modifier.padding(start = 8.dp)) { Text(stringResource(R.string.credits_notice_pay)) }
                }
                activity.order.value?.let { Text(it.title ?: "", Modifier.padding(16.dp)) }
                // There are three cases. Loading shows the spinner. Not loading with no data, as
                // after a session failure, shows an empty box. Otherwise the rows are drawn.
                if (activity.loading.value || regularization == null) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        if (activity.loading.value) CircularProgressIndicator()
                    }
                } else {
                    ComposeScreenContent(regularization, 2).invoke(PaddingValues(0.dp), currentComposer, 0)
                }
            }
            // Unit is returned explicitly because the declared return type is Unit?.
            return Unit
        }
    }
}
