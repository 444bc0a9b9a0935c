/*
 * Shows one parking activation and runs the actions a user can take on it: extending it with a
 * payment, stopping or cancelling it with a coupon refund, answering a micro-insurance offer,
 * snoozing its alarm and switching vehicle. Work is requested by posting request objects on the
 * EventBus and keeping them in fields. Each @Subscribe handler then compares the event's target by
 * identity with the stored request, so it acts only on replies to its own request. Child screens
 * report back through onActivityResult by request code. Most paths end in bindActivation, which
 * refreshes the binding, snooze state, timer and coupon pager. onStart reloads the user, vehicle,
 * balance and snooze state on every start.
 */
package br.com.dormerix.zonaazul.activity

import app.ui.adapter.CouponAdapter
import app.dispatch.AnalyticsTracker
import analytics.TimerViewListener
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import task.TaskRunner
import base.ActivationClickListener
import base.ActivationDetailListener
import activity.base.BaseActivity2
import activity.base.DelayedRunnable
import activity.base.DialogClickListener
import activity.base.MicroInsuranceRunnable
import activity.base.NoopClickListener
import activity.base.BaseActivity4
import bindings.ActivityDetailBinding
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog
import br.com.dormerix.zonaazul.model.Alarm
import br.com.dormerix.zonaazul.model.CompleteActivation
import br.com.dormerix.zonaazul.model.Funds
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentProfile
import br.com.dormerix.zonaazul.model.Snooze
import activity.base.BaseActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.AlarmUtils
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DeleteAlarmTransaction
import br.com.dormerix.zonaazul.utils.DeviceInfo
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.NotificationUtils
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.ssa.R
import reporting.CrashReporter
import dismiss.CancelDismissListener
import callbacks.SwitchDelegate
import app.events.ActivationDismissedEvent
import app.events.ActivationFetchRequest
import app.events.ActivationLoadedEvent
import app.events.ActivationRequest
import app.events.AlarmCancelledEvent
import app.events.CancelCompletedEvent
import app.events.CouponRedeemRequest
import app.events.ErrorEvent2
import app.events.ErrorEventWithCode
import app.events.ExtensionCompletedEvent
import app.events.ExtensionPaymentRequest
import app.events.MicroInsuranceEvent
import app.events.MicroInsuranceRequest
import app.events.RefundFailure
import app.events.RequestErrorC
import app.events.UserFailure
import app.core2.DispatchHolder
import ui.Overlays
import io.realm.Realm
import messages.ActivationMessage
import messages.ScreenType
import network.NetworkException
import receipts.ReceiptSheetListener
import app.core4.CountryCodeProvider
import app.core5.ActivationFeatures
import app.core5.CityResolver
import app.core5.UserSession
import app.sheets.MicroInsuranceQuestionSheet
import app.sheets.MicroInsuranceReceiptSheet
import snooze.SnoozeChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import touch.SwipeTouchListener
import vehicles.VehicleSheetListener
import java.util.Arrays
import java.util.Locale

/**
 * Supplies BaseActivity2's hooks loadData, showProgress, hideProgress and submitPayment, and reads
 * its screenName and confirmedPayment.
 */
class ActivationDetailActivity : BaseActivity2() {
    var user: User? = null
    private lateinit var binding: ActivityDetailBinding
    /**
     * Each of these four holds the last request posted of its kind. Handlers match event.target
     * against them with ===, so a reply to an older request, or to one posted elsewhere, is
     * ignored even when it is equal in content.
     */
    private var activationRequest: ActivationRequest? = null
    private var paymentRequest: ExtensionPaymentRequest? = null
    private var fetchRequest: ActivationFetchRequest? = null
    private var microInsuranceRequest: MicroInsuranceRequest? = null

    /**
     * Taken from the binding in onCreate, and null when the layout gives no sheet. onBackPressed
     * closes it before it leaves the screen.
     */
    @JvmField
    var vehicleSheet: SelectVehicleBottomSheet? = null
    private var secondarySheet: MicroInsuranceReceiptSheet? = null
    var primarySheet: MicroInsuranceQuestionSheet? = null
    var activation: CompleteActivation? = null
    private var vehicle: Vehicle? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Built in onStart only when a vehicle is known, and handed to trackScreen in onResume. It
     * stays null before that.
     */
    private var analyticsParams: HashMap<String?, String?>? = null

    // The payment profile and micro-insurance product picked on the payment screen (341).
    private var paymentProfile: PaymentProfile? = null
    private var microInsuranceProductId: Long? = null
    private var selectedVehicle: Vehicle? = null

    // Set once the screen is set up, and each time a result or answer has been handled.
    var started = false
    var resultReady = false

    /**
     * Read from the intent, where -1 means missing. onVehicleSelected replaces it with the chosen
     * vehicle's activation id, or 0. reloadActivation fetches only when it is positive.
     */
    private var activationId: Long = 0

    private var lastUpdateTime: Long = 0
    /**
     * Cleared when an ActivationLoadedEvent or an AlarmCancelledEvent for this screen's own
     * request is handled.
     */
    private var awaitingRefresh = false
    /**
     * True until the first onStart completes. It is saved in onSaveInstanceState, so a recreated
     * screen refetches the activation instead of replaying the success sound and overlay.
     */
    private var firstStart = true
    /**
     * When true, bindActivation either schedules DelayedRunnable code 1 after ten seconds for a
     * fresh activation or sets stopPending.
     */
    private var supportsActivationStop = false
    private var stopPending = false
    private var pendingAlarm = false
    /**
     * Keeps a second CancelDialog from being opened while one is showing. It is reset when result
     * 348 or 349 arrives, whatever the result code.
     */
    private var cancelDialogOpen = false
    /**
     * Taken from result 348's "repark" extra. In CancelCompletedEvent it decides between staying
     * on this screen and going home.
     */
    private var reparkAfterCancel = false
    private var reparkAfterExtend = false
    private var pendingRefresh = false
    private var snoozed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_activation_detail)

        val navigationBarHeight =
            ViewUtils.getNavigationBarHeight(this)

        // The status-bar height pads the header from the top, and the navigation-bar height pads
        // the bottom of both content containers, so neither is drawn under the system bars.
        binding.headerLayout.setPadding(0, ViewUtils.getStatusBarHeight(), 0, 0)
        binding.scrollContent.setPadding(0, 0, 0, navigationBarHeight)
        binding.contentLayout.setPadding(0, 0, 0, navigationBarHeight)

        screenName =
            AnalyticsTracker.buildScreenName(
                null,
                R.string.screen_activation_confirmation,
                this
            )

        // A loaded public parking config that has a supportsActivationStop value wins. Otherwise
        // the flag is true only when the current city's country code, uppercased, equals "CWB";
        // for example "cwb" becomes "CWB" and gives true.
        val config = if (ViewUtils.isConfigLoaded()) UserSession.getPublicParkingConfig() else null
        val supportsStop = config?.supportsActivationStop
        if (config != null && supportsStop != null) {
            supportsActivationStop = supportsStop
        } else {
            supportsActivationStop =
                CountryCodeProvider.getCountryCode(
                    CityResolver.getCityCode()
                ).uppercase(Locale.getDefault()) == "CWB"
        }

        // The intent's activation takes precedence. The saved copy is used only when the intent
        // carried none, and firstStart defaults to true when it was not saved.
        activation = intent.getParcelableExtra("activation")
        if (savedInstanceState != null) {
            if (activation == null) {
                activation = savedInstanceState.getParcelable("activation")
            }
            firstStart = savedInstanceState.getBoolean("firstStart", true)
        }

        setSupportActionBar(binding.toolbarLayout.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra gives -1, which sends the user home. The return then skips all the
        // listener setup below, and started stays false.
        activationId = intent.getLongExtra("activationId", -1)
        if (activationId < 0) {
            navigateHome(null)
            return
        }

        started = true

        primarySheet = MicroInsuranceQuestionSheet(this).apply {
            setListener(ActivationDetailListener(this@ActivationDetailActivity))
        }

        // Binds whatever came from the intent or the saved state, possibly null, so the screen has
        // content before onStart fetches.
        bindActivation(activation, false)

        // bindActivation shows the retry view for a null activation. It is hidden again here
        // because onStart fetches when no activation is present.
        binding.retryView.visibility = View.GONE

        // Offers to enable notifications whenever they are off. The dialog is shown only while the
        // activity is not finishing, and a BadTokenException is recorded instead of crashing.
        if (!NotificationUtils.areNotificationsEnabled(this)) {
            val dialog =
                ViewUtils.createDialogBuilder(this)
                    .setTitle("Receber alertas")
                    .setMessage("É preciso habilitar as Notificações para poder receber Alertas quando o tempo de estactionamento estiver acabando. Deseja habilitar?")
                    .setNegativeButton(
                        "Agora não",
                        NoopClickListener(2)
                    )
                    .setPositiveButton(
                        R.string.global_yes,
                        DialogClickListener(this, 0)
                    )
                    .create()

            if (!isFinishing) {
                try {
                    dialog.show()
                } catch (ex: WindowManager.BadTokenException) {
                    CrashReporter.getInstance().recordException(ex)
                }
            }
        }

        // Toggling only sets the snoozed field and the switch. Setting isChecked to the value it
        // already has does not notify the listener again, so the two do not loop.
        binding.snoozeSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean -> this@ActivationDetailActivity.setSnoozedState(b) }
        binding.swipeView.setOnTouchListener(SwipeTouchListener(this, 5))

        binding.reparkButton.setOnClickListener {
            openReparkScreen()
        }

        binding.stopButton.setOnClickListener {
            openStopDialog(true)
        }

        binding.toolbarLayout.balanceButton.setOnClickListener(ActivationClickListener(this, 3))
        binding.extendButton.setOnClickListener(ActivationClickListener(this, 6))

        binding.toolbarLayout.balanceText.setOnClickListener(ActivationClickListener(this, 4))

        vehicleSheet =
            binding.selectVehicleSheet?.apply {
                setActivity(this@ActivationDetailActivity)
                setEventListener(VehicleSheetListener(this@ActivationDetailActivity, 15))
            }

        secondarySheet = MicroInsuranceReceiptSheet(this).apply {
            setListener(ReceiptSheetListener(this@ActivationDetailActivity, 15))
        }

        binding.vehicleButton.setOnClickListener(ActivationClickListener(this, 5))

        binding.retryView.setOnClickListener { reloadActivation() }
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    /**
     * Closes the topmost open sheet first, checking the question sheet, then the receipt sheet,
     * then the vehicle sheet. Only when none of them is open does it go home through navigateHome
     * instead of finishing normally.
     */
    override fun onBackPressed() {
        if (primarySheet?.isOpen() == true) {
            primarySheet?.close()
        } else if (secondarySheet?.isOpen() == true) {
            secondarySheet?.close()
        } else if (vehicleSheet?.open != true) {
            navigateHome(null)
        } else {
            vehicleSheet?.close()
        }
    }

    /**
     * The sticky event is removed so it is not delivered again when the subscriber re-registers.
     * An alarm is scheduled for the returned activation's id. With reparkAfterCancel set, the
     * screen stays, shows a success overlay and rebinds; otherwise it goes home with
     * NOTIFICATION_TYPE set to activationCanceled.
     */
    @Subscribe(sticky = true)
    fun onEvent(c: CancelCompletedEvent) {
        hideProgress()

        EventBus.getDefault().removeStickyEvent(c)

        val a = c.activation
        if (a != null) {
            AlarmUtils.scheduleAlarm(this, a.id)
        }

        if (reparkAfterCancel) {
            val overlay = Overlays.show(this, null)
            overlay.showMessage(
                getString(R.string.global_confirmation),
                getString(R.string.activation_cancel_success_message),
                600L, "SUCCESS"
            )
            overlay.setOnDismissListener(CancelDismissListener(this, 10))

            setBalanceSubtitle(a?.userFunds)
            bindActivation(a, false)
        } else {
            val bundle = Bundle().apply {
                putString("NOTIFICATION_TYPE", "activationCanceled")
            }

            navigateHome(bundle)
        }
    }

    /**
     * resultReady is set for every delivered event, but the rest runs only when the event answers
     * the current paymentRequest. That includes removing the sticky event, tracking the purchase
     * and revenue, rebinding, playing the sound and showing the confirmation.
     */
    @Subscribe(sticky = true)
    fun onEvent(c: ExtensionCompletedEvent) {
        val a = c.activation

        resultReady = true

        val target = c.target

        if (target === paymentRequest) {

            paymentRequest?.also {
                val pm = it.paymentMethodId
                val product = it.product

                if (pm != null && product != null) {
                    val params =
                        BaseActivity4.createProductOrder(
                            product,
                            null,
                            null,
                            null,
                            null
                        )

                    // Uses the confirmed payment's own type when it is non-empty, then its payment
                    // method's type, and "CREDIT" when both are absent. For example, an empty ""
                    // with a method type of "DEBIT" gives "DEBIT".
                    val paymentMethodType =
                        confirmedPayment?.paymentMethodType?.takeIf { t -> t.isNotEmpty() }
                            ?: confirmedPayment?.paymentMethod?.type
                            ?: "CREDIT"


                    val wallet = confirmedPayment?.paymentMethod?.wallet

                    AnalyticsTracker.getInstance(this).trackPurchase(
                        params,
                        it.activationId,
                        "EXTENSÃO+COMPRA",
                        paymentMethodType,
                        selectedVehicle?.registrationPlate,
                        it.redeemCode,
                        wallet
                    )
                }
            }

            // Always records a fixed revenue of 1.00, whatever product was bought.
            AnalyticsTracker.getInstance(this).trackRevenue(1.00)

            EventBus.getDefault().removeStickyEvent(c)

            hideProgress()

            bindActivation(a, false)
            playAlertSound()

            val overlay = Overlays.show(this, null)
            overlay.showMessage(getString(R.string.global_confirmation),
                getString(R.string.public_parking_activation_detail_extension_success_message),
                600L)
            overlay.setOnDismissListener { DispatchHolder(17, c, false, this).onDismiss() }

            setBalanceSubtitle(if (a != null) a.userFunds else null)
        }
    }

    override fun onStart() {
        super.onStart()

        user = UserSession.getUser()

        // Looks up the vehicle by the activation id under the key "activation.id". selectedVehicle
        // mirrors it for the plate sent with purchase tracking.
        vehicle = UserSession.getVehicleById(activationId, "activation.id")
        selectedVehicle = vehicle
        binding.setVehicle(vehicle)

        setBalanceSubtitle(user?.funds)

        // Releases any player left from an earlier start before a new sound may play.
        if (mediaPlayer != null) {
            mediaPlayer?.release()
        }

        // The success sound and overlay play only on the first start of an activation the caller
        // marked fresh and passed along. firstStart is cleared below and saved, so recreating the
        // screen does not replay them.
        if (intent.getBooleanExtra("activationFresh", false)
            && firstStart
            && activation != null) {

            playAlertSound()

            val overlay = Overlays.show(this, null)
            overlay.showMessage(getString(R.string.global_confirmation),
                ActivationFeatures.getMessage(this,
                    ScreenType.ActivationDetail,
                    ActivationMessage.ActivationSuccessMessage),
                1000L)
            overlay.setOnDismissListener { SwitchDelegate(this, 9).onDismiss() }
        }

        resultReady = true

        loadSnoozeState()

        // try to fetch activation if not provided
        if (!firstStart || activation == null) {
            reloadActivation()
        }

        firstStart = false

        if (vehicle != null) {

            // carModel comes from CurrencyFormatter.formatCarModel, and carType falls back to an
            // empty string when the vehicle has no type.
            analyticsParams = HashMap<String?, String?>().apply {
                put("carModel", CurrencyFormatter.formatCarModel(vehicle))
                put("carType", vehicle?.type ?: "")
            }
        }
    }

    /**
     * Keeps the two values onCreate reads back: the activation is used only when the intent lacks
     * one.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("activation", activation)
        outState.putBoolean("firstStart", firstStart)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.getInstance(this).trackScreen(this, screenName, analyticsParams)
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * Dispatches child-screen results by request code. Codes not matched here, and the payment
     * codes whose conditions fail, fall through to the superclass. resultReady is set after every
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        Log.i("BACKSTACK>>", "onActivityResult: requestCode: $requestCode, resultCode:$resultCode")

        when {

            // The payment screen returned a choice. A profile whose type equals BUSINESS, ignoring
            // case, passes false to OrderPaymentRequest and any other profile passes true, and
            // submitPayment runs without a fingerprint.
            requestCode == 341 && resultCode == Activity.RESULT_OK -> {

                paymentProfile = intent?.getParcelableExtra("selectedPaymentProfile")
                // A missing extra gives -1, and submitPayment turns any value of 0 or less into no
                // product.
                microInsuranceProductId = intent?.getLongExtra("selectedMicroInsuranceProductId", -1)

                val pp = paymentProfile
                val isBusiness =
                    pp != null && pp.type.equals("BUSINESS", true)

                submitPayment(OrderPaymentRequest(!isBusiness), null)
            }

            requestCode == 347 && resultCode == Activity.RESULT_OK -> openReparkScreen()

            // The cancel dialog's result. On OK it keeps the repark choice and posts a
            // CouponRedeemRequest for the last coupon in the activation's list, then shows
            // progress.
            requestCode == 348 -> {
                if (resultCode == Activity.RESULT_OK) {
                    reparkAfterCancel = intent != null && intent.getBooleanExtra("repark", false)

                    val coupons = activation?.coupons
                    if (coupons != null) {
                        val coupon = coupons[coupons.size - 1]
                        EventBus.getDefault().post(CouponRedeemRequest(coupon.id))
                        showProgress()
                    }
                }
                cancelDialogOpen = false
            }

            // The stop dialog's result. On OK it takes the activation the dialog returned and
            // posts an ActivationFetchRequest, whose replies are matched by the
            // AlarmCancelledEvent and RequestErrorC handlers.
            requestCode == 349 -> {
                if (resultCode == Activity.RESULT_OK) {
                    reparkAfterExtend = intent != null && intent.getBooleanExtra("repark", false)
                    activation = intent?.getParcelableExtra("activation")

                    showProgress()
                    fetchRequest = ActivationFetchRequest(activationId)
                    EventBus.getDefault().post(fetchRequest)
                }
                cancelDialogOpen = false
            }

            requestCode == 232 -> if (resultCode == Activity.RESULT_OK) {
                Overlays.show(this, null)
                    .showMessage(
                        getString(R.string.global_confirmation),
                        getString(R.string.public_parking_activation_credits_confirmation_message),
                        1500L
                    )
            }

            // The credits confirmation appears only when the result is OK or 5 and the extra
            // pendingPixApproved is true, and then the alarm is cancelled. Any other outcome goes
            // to the superclass.
            requestCode == 235 || requestCode == 332 || requestCode == 303 -> {
                val pendingPixApproved =
                    intent?.getBooleanExtra("pendingPixApproved", false)

                if ((resultCode == Activity.RESULT_OK || resultCode == 5) &&
                    pendingPixApproved == true) {
                    Overlays.show(this, null).showMessage(
                        getString(R.string.global_confirmation),
                        getString(R.string.public_parking_activation_credits_confirmation_message),
                        1500L)
                    AlarmUtils.cancelAlarm()
                } else {
                    super.onActivityResult(requestCode, resultCode, intent)
                }
            }

            // The alarm is cancelled for every result. Result 3 also opens the support dialog with
            // the returned "endpoint" extra.
            requestCode == 346 -> {
                AlarmUtils.cancelAlarm()

                if (resultCode != Activity.RESULT_OK) {
                    if (resultCode == 3) {
                        val endpoint = intent?.getStringExtra("endpoint")

                        DialogHelper.showSupportDialog(this, endpoint, screenName)
                    }
                }
            }

            // Requests 205 and 206 are handled the same way: the returned vehicle becomes the
            // screen's vehicle through onVehicleSelected.
            requestCode == 205 && resultCode == Activity.RESULT_OK -> {
                val selected = intent?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                vehicle = selected
                onVehicleSelected(selected)
            }

            requestCode == 206 && resultCode == Activity.RESULT_OK -> {
                val selected = intent?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                vehicle = selected
                onVehicleSelected(selected)
            }

            requestCode == 263 && resultCode == Activity.RESULT_OK -> reloadActivation()

            else -> super.onActivityResult(requestCode, resultCode, intent)
        }

        resultReady = true
    }

    /**
     * The ActivationLoadedEvent handler accepts only the reply whose target is this exact request
     * object.
     */
    override fun loadData(withProgress: Boolean) {
        if (withProgress) {
            showProgress()
        }

        activationRequest = ActivationRequest(activationId)
        EventBus.getDefault().post(activationRequest)
    }

    /**
     * Both progress changes are posted to the UI thread, so event handlers running on other
     * threads can call them.
     */
    override fun showProgress() {
        runOnUiThread(DelayedRunnable(this, 3))
    }

    override fun hideProgress() {
        runOnUiThread(DelayedRunnable(this, 2))
    }

    /**
     * Records the order as confirmedPayment and shows progress. When validatePayment accepts it
     * and the activation offers an extension, it builds an ExtensionPaymentRequest and posts it.
     * The ExtensionCompletedEvent or ErrorEventWithCode whose target is that request then finishes
     * the flow.
     */
    override fun submitPayment(
        orderRequest: OrderPaymentRequest?,
        fingerprint: PaymentFingerprintBody?
    ) {
        super.submitPayment(orderRequest, fingerprint)

        orderRequest?.also { r ->

            confirmedPayment = r

            val paymentMethod = r.paymentMethod

            showProgress()

            if (validatePayment(paymentMethod, r, fingerprint)) {

                val deviceData =
                    fingerprint?.deviceData
                val transactionId = fingerprint?.sdkTransactionID
                val appId = fingerprint?.sdkAppID
                val referenceNumber = fingerprint?.sdkReferenceNumber
                val publicKey = fingerprint?.sdkEphemeralPublicKey
                val messageVersion = fingerprint?.messageVersion

                val pp = paymentProfile
                val isBusiness =
                    pp != null && pp.type.equals("BUSINESS", true)

                // A business profile never pays with funds or a token. Other profiles use the
                // order's useFunds, and they send a token only when not using funds. For example,
                // a personal profile with useFunds false and token "t" sends "t", which makes
                // singleAuth true.
                val useFunds = !isBusiness && r.useFunds
                val token = if (!useFunds && !isBusiness) r.token else null
                val tokenType = r.tokenType
                val walletProcessor = r.walletCardProcessor
                val walletCardType = r.walletCardType
                val authenticationCode = r.tfa

                val singleAuth = token != null

                val a = activation

                if (a != null && a.extend != null) {

                    // The method starts as the business profile's method or the order's method. It
                    // is then dropped when paying with funds or a token, and otherwise falls back
                    // to the payment method's own id.
                    var methodId = if (isBusiness) pp?.paymentMethodId else r.methodId

                    // The product comes from the business profile or from the activation's
                    // extension offer, and is omitted when paying with funds.
                    val product = if (isBusiness) pp?.product else a.extend?.product
                    val newProduct =
                        if (useFunds) null
                        else product

                    methodId = if (!useFunds && !singleAuth) {
                        methodId ?: paymentMethod?.id
                    } else {
                        null
                    }

                    val redeemCode = r.redeemCode

                    // The micro-insurance product picked on the payment screen. Values of 0 or
                    // less, including the -1 default for a missing extra, mean no product.
                    var mipId: Long? = microInsuranceProductId
                    if (mipId != null && mipId <= 0) {
                        mipId = null
                    }

                    paymentRequest =
                        ExtensionPaymentRequest(
                            this.activation?.id,
                            methodId,
                            null,
                            newProduct,
                            DeviceInfo.getAppVersion(this),
                            DeviceInfo.getDeviceId(this),
                            authenticationCode,
                            redeemCode,
                            token,
                            tokenType,
                            walletProcessor,
                            walletCardType,
                            deviceData,
                            transactionId,
                            appId,
                            referenceNumber,
                            publicKey,
                            messageVersion,
                            mipId
                        )

                    EventBus.getDefault().post(paymentRequest)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: ActivationLoadedEvent) {
        if (event.target === activationRequest) {
            bindActivation(event.activation, false)
            awaitingRefresh = false
        }
    }

    /** Sends [answer] to the activation's micro-insurance offer; MicroInsuranceEvent or UserFailure answers it. */
    fun answerMicroInsurance(answer: String?) {
        showProgress()
        microInsuranceRequest = MicroInsuranceRequest(activationId, null, answer, null, null)
        EventBus.getDefault().post(microInsuranceRequest)
    }

    /**
     * Acts only on the reply to this screen's own request. When the answer was "true" and the
     * offer has no positive balance, where a null balanceValue counts as 0, it opens
     * MicroInsuranceActivity to pay. Otherwise it rebinds, and confirms with an overlay only when
     * the answer was "true".
     */
    @Subscribe
    fun onEvent(e: MicroInsuranceEvent) {
        val a = e.activation
        val target = e.target

        if (target === microInsuranceRequest) {
            hideProgress()

            val mi = a?.microInsurance
            if (mi != null) {

                val request = if (target is MicroInsuranceRequest) target else null
                val requested =
                    request != null && request.value == "true"

                val balanceValue = mi.balanceValue ?: 0f
                val hasBalance = balanceValue > 0f

                if (!hasBalance && requested) {
                    val microInsuranceIntent =
                        Intent(this, MicroInsuranceActivity::class.java).apply {
                            putExtra("microInsurance", mi)
                            putExtra("paymentType", "MICRO_INSURANCE_ACTIVATION")
                            putExtra("activationId", activationId)
                        }

                    startActivity(microInsuranceIntent)
                } else {
                    bindActivation(a, false)

                    if (requested) {
                        Overlays.show(this, null).showMessage(
                            getString(R.string.global_confirmation),
                            getString(ViewUtils.getResourceId("string", R.string.public_parking_micro_insurance_confirmation_message, this)),
                            1000L
                        )
                    }
                }
            }
        }
    }

    /**
     * Progress is always hidden for this screen's own request, but the error is shown only when
     * the answer sent was "true".
     */
    @Subscribe
    fun onEvent(error: UserFailure) {
        val target = error.target

        if (target === microInsuranceRequest) {
            hideProgress()

            val request =
                if (target is MicroInsuranceRequest) target else null

            if (request != null && request.value == "true") {
                DialogHelper.showError(this, error, 1, screenName)
            }
        }
    }

    /**
     * For this screen's payment request, a network failure shows an error, posts
     * ActivationDismissedEvent and reloads the activation. An HTTP 422 response shows a warning
     * with the server's message, or a default text when there is none, and any other failure shows
     * the generic error. resultReady is set even for events meant for other requests.
     */
    @Subscribe(sticky = true)
    fun onEvent(error: ErrorEventWithCode) {
        resultReady = true

        if (error.target === paymentRequest) {
            EventBus.getDefault().removeStickyEvent(error)

            hideProgress()

            if (error.throwable is NetworkException) {
                DialogHelper.showError(this, error, 1, screenName)

                EventBus.getDefault().post(ActivationDismissedEvent())

                reloadActivation()
            } else {

                val c = error.response

                if (c != null && c.raw().code == 422) {
                    val message = error.message ?:
                    "O cartão de crédito escolhido parece estar indisponível ou inválido. Por favor selecione outro meio de pagamento."

                    val dialog =
                        ViewUtils.createDialogBuilder(this)
                            .setTitle(getString(R.string.global_dialog_warning_title))
                            .setMessage(message)
                            .setNeutralButton(
                                R.string.global_cancel,
                                NoopClickListener(0)
                            )
                            .setPositiveButton(
                                R.string.global_ok,
                                DialogClickListener(this, 1)
                            )
                            .create()

                    if (!isFinishing) {
                        dialog.show()
                    }
                } else {
                    DialogHelper.showError(this, error, 1, screenName)
                }
            }
        }
    }

    /**
     * Answers the fetch posted after the stop dialog. It marks the activation snoozed, and
     * schedules an alarm for the new activation when the stored one is SCHEDULED. It then deletes
     * the stored Alarm, rebinds with the refund message and updates the balance.
     */
    @Subscribe
    fun onEvent(event: AlarmCancelledEvent) {
        val a = event.activation

        if (event.target === fetchRequest) {

            setSnoozedState(true)

            if (activation != null) {
                val status = activation?.status

                if (status != null &&
                    status.equals("SCHEDULED", ignoreCase = true) &&
                    a != null) {
                    AlarmUtils.scheduleAlarm(this, a.id)
                }
            }

            // delete alarm from realm; its timer id is the activation id followed by 0
            val aid: Long =
                if (activation != null) activation?.id ?: 0 else 0

            // For example, an activation id of 123 formats to "1230" and gives 1230, and a null
            // activation gives "00", which is 0.
            val timerId =
                String.format(
                    Locale.getDefault(),
                    "%d%d", aid, 0
                ).toInt()

            // The Realm instance is closed in finally. Any exception from the lookup or the delete
            // is ignored.
            val realm = Realm.getDefaultInstance()

            try {
                val alarm =
                    realm.where<Alarm>(Alarm::class.java).equalTo("timerId", timerId).findFirst()

                if (alarm != null) {
                    realm.executeTransaction(DeleteAlarmTransaction(alarm))
                }
            } catch (ignored: Exception) {
            } finally {
                realm.close()
            }

            // Passing true makes bindActivation compare the coupon total of the still-stored
            // previous activation with the new one, so this call must come before anything else
            // replaces the activation field.
            bindActivation(a, true)

            setBalanceSubtitle(if (a != null) a.userFunds else null)

            awaitingRefresh = false
        }
    }

    /**
     * Not filtered by target: every such event hides progress and goes to the base class's
     * handleError.
     */
    @Subscribe
    fun onEvent(error: ErrorEvent2) {
        hideProgress()
        handleError(error)
    }

    @Subscribe
    fun onEvent(event: RequestErrorC) {
        if (event.target === fetchRequest) {
            hideProgress()

            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    /**
     * The sticky failure is removed after it has been shown once, and a fixed error dialog tells
     * the user the cancellation failed.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: RefundFailure) {
        hideProgress()

        EventBus.getDefault().removeStickyEvent(event)

        val dialog =
            ViewUtils.createDialogBuilder(this)
                .setTitle("Erro")
                .setMessage("Ocorreu um erro ao tentar realizar o cancelamento da ativação.")
                .setNeutralButton(
                    R.string.global_ok,
                    NoopClickListener(1)
                )
                .create()

        if (!isFinishing) {
            dialog.show()
        }
    }

    @Subscribe
    fun onEvent(event: SnoozeChangedEvent?) {
        loadSnoozeState()
    }

    /**
     * If building the resource URI throws, the default notification sound is used instead. The
     * previous player is released before a new one is created. MediaPlayer.create can return null,
     * so start is called through a safe call.
     */
    private fun playAlertSound() {
        var uri: Uri? = null
        try {
            // bundled alert sound resource
            uri = Uri.parse(
                "android.resource://" +
                        applicationContext.packageName + "/2131951631"
            )
        } catch (throwable: Throwable) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }

        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(applicationContext, uri)
        mediaPlayer?.start()
    }

    /**
     * A visible bar reserves 80dp at the bottom of the scroll content, and a hidden one sets that
     * padding to 0. Either way, this replaces the navigation-bar padding set in onCreate.
     */
    fun setBottomBarVisible(visible: Boolean) {
        binding.bottomBar.visibility = if (visible) View.VISIBLE else View.GONE

        val paddingBottom = if (visible) ViewUtils.dpToPx(80f).toInt() else 0

        binding.scrollContent.setPadding(0, 0, 0, paddingBottom)
    }

    private fun setSnoozedState(value: Boolean) {
        this.snoozed = value
        binding.snoozeSwitch.isChecked = value
    }

    /**
     * Snoozing silences the timer and hides it along with its divider and the alarm label.
     * Unsnoozing shows all three again.
     */
    private fun setSilentMode(value: Boolean) {
        binding.timerView.setSilent(value)

        binding.timerDivider.visibility = if (value) View.GONE else View.VISIBLE
        binding.timerView.visibility = if (value) View.GONE else View.VISIBLE
        binding.alarmLabel.visibility = if (value) View.GONE else View.VISIBLE
    }

    /**
     * Falls back to the user's funds when none are given. The toolbar's user is refreshed even
     * when no funds are known, in which case the balance text stays as it was.
     */
    private fun setBalanceSubtitle(funds: Funds?) {
        val f = funds ?: user?.funds
        binding.toolbarLayout.setUser(user)

        if (f == null) {
            return
        }

        val text = String.format(
            Locale.getDefault(),
            getString(R.string.home_public_parking_balance_subtitle),
            CurrencyFormatter.formatFunds(this, f, false)
        )

        binding.toolbarLayout.balanceText.text = text
    }

    /**
     * Reads the stored Snooze row for the current activation, treating a missing row as not
     * snoozed, and applies it to the switch and the silent mode. The activation field is cleared
     * while this runs and restored afterwards, and nothing happens without an activation.
     */
    private fun loadSnoozeState() {
        val a = activation

        if (a != null) {
            activation = null

            val realm = Realm.getDefaultInstance()
            val snooze = realm.where<Snooze>(Snooze::class.java).equalTo("activationId", a.id)
                .findFirst()

            val value: Boolean = if (snooze != null) snooze.snoozed else false

            setSnoozedState(value)
            setSilentMode(value)

            realm.close()

            activation = a
        }
    }

    /**
     * With a positive id, it clears the bound activation, hides the content and fetches with
     * progress. Otherwise it binds null, which shows the retry view.
     */
    fun reloadActivation() {
        if (activationId > 0) {
            binding.setActivation(null)
            binding.scrollContent.visibility = View.GONE

            loadData(true)
        } else {
            bindActivation(null, false)
        }
    }

    /**
     * Stores the activation and refreshes every view that depends on it. A null activation shows
     * only the retry view.
     */
    private fun bindActivation(
        activation: CompleteActivation?,
        showRefundMessage: Boolean
    ) {
        if (showRefundMessage) {
            // removedFunds is the old coupon total minus the new one. The message reads "foi
            // devolvido" only for exactly 0 or 1.5, and "foram devolvidos" otherwise; for example,
            // going from 4.5 to 3.0 gives 1.5.
            val newAmount = sumCouponValues(activation)
            val oldAmount = sumCouponValues(this.activation)
            val removedFunds = oldAmount - newAmount
            val plural =
                if (removedFunds == 0f || removedFunds == 1.5f) "foi devolvido" else "foram devolvidos"
            val message = String.format(
                Locale.getDefault(),
                "%s <b>%s</b> para o seu saldo.",
                CurrencyFormatter.formatCurrency(removedFunds, false),
                plural
            )

            val overlay = Overlays.show(this, null)
            overlay.showMessage("", message, 600L, "SUCCESS")
            overlay.setOnDismissListener(ActivationDetailListener(this))
        }

        // Assigned only after the refund comparison above, which needs the previous value.
        this.activation = activation
        binding.setActivation(activation)

        binding.scrollContent.visibility = View.VISIBLE
        hideProgress()

        binding.retryView.visibility = if (activation != null) View.GONE else View.VISIBLE

        if (this.activation != null) {
            // Micro-insurance banners are handled only for activations not marked fresh. With
            // autoOpen, MicroInsuranceRunnable runs after 1.5 s behind a progress indicator;
            // without it, TaskRunner code 19 runs after 0.3 s.
            val freshActivation = intent.getBooleanExtra("activationFresh", false)

            if (!freshActivation) {
                val micro = this.activation?.microInsurance
                val banner = micro?.banner

                if (banner != null) {
                    if (banner.autoOpen) {
                        showProgress()
                        DelayUtils.runDelayed(this, MicroInsuranceRunnable(this, micro, 0), 1500L, false)
                    } else {
                        DelayUtils.runDelayed(this, TaskRunner(19, this, banner), 300L, false)
                    }
                }
            }

            // Applies the same stored snooze state that loadSnoozeState reads, defaulting to not
            // snoozed.
            val realm = Realm.getDefaultInstance()
            val snooze = realm.where<Snooze>(Snooze::class.java)
                .equalTo("activationId", this.activation?.id).findFirst()
            val value: Boolean = if (snooze != null) snooze.snoozed else false

            setSnoozedState(value)
            setSilentMode(value)

            realm.close()

            if (supportsActivationStop) {
                if (intent.getBooleanExtra("activationFresh", false)) {
                    DelayUtils.runDelayed(this, DelayedRunnable(this, 1), 10000L, false)
                } else {
                    stopPending = true
                }
            }

            binding.timerView.setActivation(this.activation)
            binding.timerView.setListener(TimerViewListener(25, this, activation))

            // Every coupon page uses the item_coupon layout, and the indicator is linked to the
            // pager with one page per coupon.
            val coupons = activation?.coupons

            if (activation != null && coupons != null) {
                val layoutIds =
                    IntArray(coupons.size)

                Arrays.fill(layoutIds, R.layout.item_coupon)

                val adapter =
                    CouponAdapter(this, layoutIds, coupons)

                binding.couponPager.adapter = adapter

                val atv =
                    binding.couponIndicator

                atv.setupWithViewPager(binding.couponPager)

                atv.setPageCount(coupons.size)
            }
        }
    }

    /** Opens the vehicle registration; the vehicle it returns comes back as request 205. */
    fun addVehicle() {
        startActivityForResult(Intent().setClassName(this, BaseActivity.VEHICLE_REGISTER_SCREEN), BaseActivity.ADD_VEHICLE_REQUEST)
        applyForwardTransition()
    }

    /** The user's vehicle [vehicleId] becomes the screen's vehicle. */
    fun selectVehicle(vehicleId: Long?) {
        onVehicleSelected(UserSession.getVehicleById(vehicleId, "id"))
    }

    /**
     * Makes the vehicle current and saves its id as a preference, and a null vehicle closes the
     * screen. The activation id becomes the vehicle's activation id, or 0. With a positive id, the
     * content is hidden and DelayedRunnable code 0 runs after 300 ms; otherwise the retry view is
     * shown.
     */
    fun onVehicleSelected(vehicle: Vehicle?) {
        this.vehicle = vehicle

        binding.setVehicle(vehicle)

        selectedVehicle = vehicle

        binding.setActivation(null)
        binding.setVehicle(this.vehicle)

        if (vehicle == null) {
            finish()
            return
        }

        ViewUtils.savePreference(this, "VEHICLE_SELECTED_ID", vehicle.id)

        val va = vehicle.activation

        activationId = va?.id ?: 0L

        setBottomBarVisible(false)
        binding.noticeView.visibility = View.GONE

        if (activationId > 0) {
            binding.scrollContent.visibility = View.GONE
            showProgress()
            DelayUtils.runDelayed(this, DelayedRunnable(this, 0), 300L, false)
        } else {
            bindActivation(null, false)
        }
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses a home screen already on top. An optional bundle travels
     * under NOTIFICATION_MESSAGE_BUNDLE, and this screen finishes after its transition.
     */
    private fun navigateHome(bundle: Bundle?) {
        val homeIntent = createHomeIntent()
        homeIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        if (bundle != null) {
            homeIntent.putExtra("NOTIFICATION_MESSAGE_BUNDLE", bundle)
        }

        startActivity(homeIntent)
        applyExitAnimation()
        finishAfterTransition()
    }

    /**
     * Opens the balance-check screen when that feature is enabled, and the activation screen
     * otherwise. It passes reparking true with the selected vehicle, then finishes this screen.
     */
    fun openReparkScreen() {
        val vehicle = UserSession.getSelectedVehicle(this)
        val intent: Intent = if (ActivationFeatures.isBalanceCheckEnabled()) {
            Intent(this, ActivationBalanceCheckActivity::class.java)
        } else {
            Intent(this, ActivationActivity::class.java)
        }

        intent.putExtra("reparking", true)
        intent.putExtra("VEHICLE_EXTRA", vehicle)

        startActivity(intent)

        finishWithTransition()
    }

    /**
     * Guarded by cancelDialogOpen, so repeated taps open at most one dialog. Its result comes back
     * as request 348.
     */
    private fun openCancelDialog(reparkAllowed: Boolean) {
        if (cancelDialogOpen) {
            return
        }

        cancelDialogOpen = true

        val intent = Intent(this, CancelDialog::class.java)

        intent.putExtra(
            "title",
            getString(R.string.global_dialog_warning_title)
        )
        intent.putExtra(
            "message",
            ActivationFeatures.getMessage(this,
                ScreenType.ActivationDetail,
                ActivationMessage.CancelConfirmationMessage)
        )
        intent.putExtra("style", "CANCEL")
        intent.putExtra("repark", reparkAllowed)

        startActivityForResult(intent, 348)
    }

    /**
     * The dialog receives the activation and can return an updated one. Its result comes back as
     * request 349, which shares the same guard flag as the cancel dialog.
     */
    fun openStopDialog(reparkAllowed: Boolean) {
        if (cancelDialogOpen) {
            return
        }

        cancelDialogOpen = true

        val intent = Intent(this, CancelDialog::class.java)

        intent.putExtra(
            "title",
            getString(R.string.public_parking_activation_detail_stop_sheet_title)
        )
        intent.putExtra("message", activation?.stopMessage)
        intent.putExtra("icon", R.drawable.ic_stop_activation_icon)
        intent.putExtra("activation", activation)
        intent.putExtra("repark", reparkAllowed)

        startActivityForResult(intent, 349)
    }

    companion object {
        private const val NO_REQUEST = 0

        /**
         * A null activation or a null coupon list gives 0. Otherwise it adds each coupon's value
         * as a Float; for example, coupons of 2.0 and 2.5 sum to 4.5.
         */
        private fun sumCouponValues(activation: CompleteActivation?): Float {
            var sum = 0f
            val coupons = activation?.coupons ?: return sum

            for (c in coupons) {
                sum += c.value.toFloat()
            }

            return sum
        }
    }
}
