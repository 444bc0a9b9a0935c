/*
 * Runs a monthly parking dashboard. On each start it shows a loading overlay, posts a
 * CredentialsRequest on the EventBus and waits for a CredentialsLoaded2 or FailureEvent that
 * carries that same request object. Loaded credentials go into a Compose state that the body
 * reads, so every new value redraws the dashboard. A 412 failure's error body is parsed into the
 * same state. A card change asks the payment screen for a result, posts a PaymentChangeEvent and
 * reloads when the matching SubscriptionLoaded arrives. A notification bundle read in onCreate can
 * route once, after the first successful load, to plan selection or to a credential's details.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.activity.ScreenBackCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import api.ApiServiceFactory
import app.core.MediaTrackingHelper
import app.ui2.AppConstants
import app.events.CredentialsLoaded2
import app.events.CredentialsRequest
import app.events.FailureEvent
import app.events.PaymentChangeEvent
import app.events.SubscriptionLoaded
import parking.ParkingMonthlyDashboard
import parking.ToastClickListener
import theme.AppColors
import theme.AppTheme
import components.LoadingViewCompose
import components.ToolBar
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.parking.monthly.Credential
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ParkingMonthlyDashboardActivity() : BaseActivity4() {
    /**
     * The request most recently posted by loadData. The handlers compare it by identity (!==), so
     * replies to other requests are dropped, including earlier requests from this same screen.
     */
    private var eventSubscriber: CredentialsRequest? = null

    private var routeNotification: Bundle? = null
    /**
     * These are filled from the notification bundle. path only decides whether routing runs in the
     * credentials handler, which clears all three after one use.
     */
    private var path: String? = null
    private var deepPath: String? = null
    private var idPath: String? = null

    /**
     * This stays null until the first load or a parsed 412 body arrives. Until then bodyContent
     * draws only the loading view.
     */
    private val credentialsState = mutableStateOf<CredentialsLoaded?>(null)
    private val loadingState = mutableStateOf(false)

    /**
     * Each call builds a new request object and replaces the old one, so a reply to an earlier
     * call no longer matches the handlers.
     */
    public override fun loadData(reload: Boolean) {
        showLoading()
        eventSubscriber = CredentialsRequest()
        EventBus.getDefault().post(eventSubscriber)
    }

    public override fun showLoading() {
        loadingState.value = true
    }

    /**
     * id may be null and is then sent as a null Long extra. The notification's idPath is passed
     * along with it.
     */
    fun openCredentialDetails(id: Long?) {
        val intent =
            Intent(this, ParkingMonthlyCredentialDetailsActivity::class.java).apply {
                putExtra("credentialId", id)
                putExtra("idPath", idPath)
            }
        startActivity(intent)
        applyForwardTransition()
    }

    /** A plan held at the garage's desk moves to the app: its plans are chosen in the migration flow. */
    fun startMigration(garage: ParkingGarage?) {
        val intent =
            Intent(this, ParkingMonthlySelectPlanActivity::class.java).apply {
                // If the garage or its garageId is null, -1 is sent in its place.
                putExtra("GARAGE_ID", garage?.garageId?.toInt() ?: -1)
                putExtra("IS_MIGRATE_FLOW", true)
                putExtra("TRACKING_MIGRATION", true)
            }
        startActivity(intent)
        applyForwardTransition()
    }

    /** The credential whose card is being changed, while the payment screen is open. */
    private var cardCredential: Credential? = null
    /**
     * The card change most recently posted. Both the SubscriptionLoaded and FailureEvent handlers
     * match against it by identity.
     */
    private var paymentChange: PaymentChangeEvent? = null

    /** "Trocar cartão": the payment screen picks the card that pays the credential from now on. */
    fun changeCard(credential: Credential) {
        cardCredential = credential
        startActivityForResult(Intent().setClassName(this, PAYMENT_SCREEN), CHANGE_CARD)
        applyForwardTransition()
    }

    /**
     * A change is posted only when the request code is CHANGE_CARD, the result is RESULT_OK and a
     * paymentMethod parcelable is present. A cancelled result, or any other request, goes to the
     * base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val method = data?.getParcelableExtra<PaymentMethod>("paymentMethod")
        if (requestCode == CHANGE_CARD && resultCode == RESULT_OK && method != null) {
            showLoading()
            paymentChange = PaymentChangeEvent(cardCredential?.id, method.id)
            EventBus.getDefault().post(paymentChange)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Subscribe
    fun onEvent(event: SubscriptionLoaded) {
        // After an accepted card change, the credentials are loaded again so the dashboard shows
        // the new card.
        if (event.request !== paymentChange) return
        loadData(true)
    }

    public override fun hideLoading() {
        loadingState.value = false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on and FLAG_SECURE blocks screenshots. Brightness 1.0 is the maximum.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val attributes = getWindow().getAttributes()
        attributes.screenBrightness = 1.0f
        getWindow().setAttributes(attributes)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // If the extra is absent, all three routing fields stay null and no routing happens.
        routeNotification = getIntent().getBundleExtra("routeNotification")
        path = routeNotification?.getString("path")
        deepPath = routeNotification?.getString("deepPath")
        idPath = routeNotification?.getString("idPath")
        routeNotification?.getString("query")

        setContent { themeContent() }

        onBackPressedDispatcher.addCallback(this, ScreenBackCallback(this, 6))
    }

    @Subscribe
    fun onEvent(event: CredentialsLoaded2) {
        if (event.request !== eventSubscriber) return
        hideLoading()

        val credentials = event.credentials
        credentialsState.value = credentials

        // The screen name is kept in screenName, which the error dialogs below also receive.
        screenName =
            AnalyticsTracker.buildScreenName(null, R.string.screen_estapar_parking_monthly_home, this)
        // When the migration has at least one garage, the screen is tracked as the migration
        // screen instead of the home screen.
        if (credentialsState.value?.migration?.garages?.isNotEmpty() == true) {
            screenName =
                AnalyticsTracker.buildScreenName(
                    null,
                    R.string.screen_estapar_parking_monthly_migration,
                    this,
                )
        }

        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)

        val toast = credentialsState.value?.toast
        if (toast != null) {
            // For example, a callToAction of "Ver" gives the text plus " <b>Ver</b> ➔". A null or
            // empty callToAction adds nothing, and the listener then receives an empty string.
            val callToAction =
                if (
                    toast.callToAction != null && toast.callToAction!!.length > 0
                ) " <b>" + toast.callToAction + "</b> ➔" else ""

            val dialogText = toast.text + callToAction
            val listener = ToastClickListener(callToAction, this, toast)

            AppConstants.showDialog(
                MediaTrackingHelper.showOverlay(this, listener),
                toast.title,
                dialogText,
                300L,
                toast.style,
            )
        }

        // For example, deepPath "garage" with idPath "12" opens plan selection for garage 12,
        // while deepPath "345" opens credential 345. "garage" is not all digits, so only one of
        // the two branches runs.
        if (path != null) {
            if (deepPath == "garage") {
                val idGarage = idPath?.toInt()
                val intent =
                    Intent(this, ParkingMonthlySelectPlanActivity::class.java).apply {
                        putExtra("GARAGE_ID", idGarage)
                        putExtra("TRACKING_MIGRATION", false)
                    }
                startActivity(intent)
                applyForwardTransition()
            }
            if (!deepPath.isNullOrEmpty() && TextUtils.isDigitsOnly(deepPath)) {
                openCredentialDetails(deepPath!!.toLong())
            }

            // This clearing is needed because onStart reloads every time the screen returns.
            // Without it, each later load would route again.
            path = null
            deepPath = null
            idPath = null
        }
    }

    /**
     * Reloads whenever the screen becomes visible, including on return from the details, plan or
     * payment screens.
     */
    public override fun onStart() {
        super.onStart()
        loadData(true)
    }

    @Subscribe
    fun onEvent(event: FailureEvent) {
        val response = event.response
        // Replies addressed to another subscriber are ignored, as in the credentials handler; a
        // refused card change shows its error below.
        if (event.request !== eventSubscriber && event.request !== paymentChange) return

        hideLoading()

        // On a 412, the error body is converted to CredentialsLoaded and shown as loaded data.
        // Unlike the success path, this runs no toast, no screen tracking and no notification
        // routing. A conversion exception falls back to the generic error dialog.
        if (response?.code() == 412) {
            try {
                val converter =
                    ApiServiceFactory.getRetrofit()
                        .responseBodyConverter<Any>(
                            CredentialsLoaded::class.java,
                            arrayOf(),
                        )

                credentialsState.value =
                    response.errorBody()?.let { converter.convert(it) as CredentialsLoaded? }
            } catch (e: Exception) {
                DialogHelper.showError(this, event, 1, screenName)
            }
        } else {
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    @Composable
    private fun themeContent() {
        AppTheme { scaffoldContent() }
    }

    @Composable
    private fun scaffoldContent() {
        Scaffold(
            topBar = { toolbarContent() },
            backgroundColor = Color.Transparent,
            content = { innerPadding -> bodyContent(innerPadding) },
        )
    }

    @Composable
    private fun toolbarContent() {
        ToolBar(
            title = stringResource(R.string.zul_parking_monthly_title),
            onBackClick = {},
            actionType = "HELP",
            onActionClick = { openHelp("MONTHLY_PARKING", null) },
        )
    }

    @Composable
    private fun bodyContent(innerPadding: PaddingValues) {
        // The dashboard is composed only once credentials exist. Its callbacks lead back to this
        // activity's navigation and card-change methods.
        credentialsState.value?.let { credentials ->
            ParkingMonthlyDashboard(
                modifier = Modifier.padding(innerPadding),
                credentials = credentials,
                onMonthlyHelpClick = { openHelp("MONTHLY_PARKING", null) },
                onTrackingMigration = { garage, _ -> startMigration(garage) },
                onCredentialItemClick = { openCredentialDetails(it.id) },
                onChangeCardClick = { changeCard(it) },
            )
        }

        // Drawn after the dashboard so it sits on top of it. It receives the state object itself,
        // so showLoading and hideLoading toggle it directly.
        LoadingViewCompose(isLoading = loadingState, color = AppColors.accent)
    }

    companion object {
        /** The body inside the scaffold's padding (ScreenPaddingLambda kind 4). */
        @JvmStatic
        @Composable
        fun bodyContent(activity: ParkingMonthlyDashboardActivity, innerPadding: PaddingValues): Unit? {
            // Delegates to the activity's private body and always returns Unit.
            activity.bodyContent(innerPadding)
            return Unit
        }

        val DEFAULT_FLAG: Int = 0

        /** Request code of the payment screen that "Trocar cartão" opens. */
        const val CHANGE_CARD = 236
    }
}
