/*
 * Loads a vehicle's tax or licensing debts, shows them in a list with a status header, and drives
 * their payment through EventBus request and response events. `retry` posts either a debit check
 * (`PRE_CHECKOUT`) or an order status fetch (`FETCH_ORDER`). Each request object is kept in a
 * field, and every `@Subscribe` handler acts only when the event's request equals the stored one,
 * so a response to a replaced request is dropped. Responses that are still processing, or that
 * carry an order, schedule another `retry` 2500 ms later, which forms a polling loop. The
 * `AUTH_FINGERPRINT` and `AUTH_CHALLENGE` statuses break out of that loop into 3DSecure
 * authentication.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiServiceFactory
import app.dispatch.AnalyticsTracker
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleDebitStatus
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import common.TaxesCheckoutActivity
import common.VehicleLicensingAdapter
import common.VehicleLicensingItemListener
import decoration.SpacingItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.PaymentFailureEvent2
import app.events.TaxOrderRequestEvent
import app.events.PaymentSuccessEvent
import app.events.VehicleCheckErrorEvent
import app.events.ProcessingRequestEvent
import app.events.OrderUpdatedEvent
import app.events.DebitCheckErrorEvent
import app.events.DebitRequestEvent
import app.events.DebitsLoadedEvent
import booking.compose.BundleUtils
import java.io.IOException
import java.util.Date
import java.util.Locale
import repository.VehicleRepository
import tracking.TrackingHelper
import taxes.DisclaimerItem

class VehicleLicensingActivity : TaxesCheckoutActivity() {
    /**
     * Null until `onCreate` builds it, which is why every use goes through a safe call.
     */
    private var adapter: VehicleLicensingAdapter? = null
    /**
     * Last posted payment request; `PaymentSuccessEvent` and `PaymentFailureEvent2` are handled
     * only when their request equals this value.
     */
    private var paymentRequest: TaxOrderRequestEvent? = null
    /**
     * Last posted order status request; `OrderUpdatedEvent` and `VehicleCheckErrorEvent` are
     * matched against it.
     */
    private var fetchOrderRequest: ProcessingRequestEvent? = null
    /**
     * Last posted debit check. It is replaced on every `PRE_CHECKOUT` retry, so
     * `DebitsLoadedEvent` and `DebitCheckErrorEvent` answers to an older check are ignored.
     */
    private var debitCheckRequest: DebitRequestEvent? = null

    private var isCheckoutPending: Boolean = false
    /**
     * Read from the `REFERENCE` extra. The value `"LICENSING"` selects the licensing title,
     * tracking category and disclaimer, and any other non-null value selects the tax variants.
     */
    private var reference: String? = null
    /**
     * Only read in `onCreate`, for its `byPassTracking` flag.
     */
    private var routeNotificationExtras: Bundle? = null

    /**
     * Kept from the last payment request so that `trackPurchase` can report it when the payment
     * succeeds.
     */
    private var redeemCode: String? = null
    /**
     * Makes sure the `has-debits` view is logged at most once per activity instance, however many
     * times the debits reload.
     */
    private var hasDebitsTracked: Boolean = false

    /**
     * Picks the disclaimer text and puts it into the list. The payment-disabled text replaces the
     * normal one only when the checkout reports payment disabled, no load is in progress and there
     * is no status information.
     */
    private fun updateDisclaimer(loading: Boolean) {
        val identifier = if (reference == "LICENSING")
            "disclaimer_licensing"
        else
            "disclaimer_crlv"

        var message: String? = ViewUtils.getRemoteString(identifier)
        if (checkout?.paymentEnabled == false && !loading && checkout?.statusInformation == null) {
            message = ViewUtils.getRemoteString("disclaimer_taxes_payment_disabled")
        }

        // An empty remote string leaves `disclaimerItem` as it was and nulls `message`, so the
        // text of an already shown disclaimer is not overwritten with an empty one.
        if (message!!.isNotEmpty()) {
            disclaimerItem = DisclaimerItem(
                message,
                1,
                R.layout.compose_view_disclaimer,
                60,
                R.id.view_disclaimer
            )
        } else {
            message = null
        }

        val listSize = checkout?.items?.size ?: 0
        // A disclaimer is only shown above a non-empty debit list; with zero checkout items the
        // adapter is left untouched.
        if (disclaimerItem != null && listSize > 0) {
            // Null adapter items means nothing has been added yet, so the disclaimer is inserted.
            // Otherwise the first item is treated as the disclaimer and its text is updated in
            // place.
            if (adapter?.items == null) {
                disclaimerItem?.let { disclaimer ->
                    adapter?.addDisclaimer(disclaimer)
                }
            } else if (message != null) {
                (adapter?.items?.get(0) as DisclaimerItem?)?.text = message
            }
        }
    }

    /**
     * Runs whatever `retryAction` names. When it is null the call does nothing, which turns the
     * delayed `retry(false)` calls scheduled by the load handlers into no-ops once a payment has
     * cleared the action.
     */
    override fun retry(userTriggered: Boolean) {
        if (retryAction != null) {

            if (userTriggered) showProgress()

            // A debit check needs a vehicle. Without one a `PRE_CHECKOUT` retry falls through and
            // posts nothing.
            if ("PRE_CHECKOUT" == retryAction && vehicle != null) {
                // Retry fetching tax debts
                val request = VehicleDebitRequest(
                    vehicle!!.registrationPlate,
                    vehicle?.renavam,
                    vehicle?.ownersDocument,
                    vehicle?.state
                )

                var methodId: String? = null
                // Asks for the Google Pay method only when the app state reports Google Pay ready
                // with a usable payment method; otherwise `methodId` stays null.
                if ((application as App).appState.googlePayIsReadyEvent.hasPaymentMethod) {
                    methodId = "GOOGLEPAY"
                }

                val segment = ViewUtils.getRemoteString("service_fee_segment")

                // Only a user-triggered reload redraws the disclaimer with `loading = true`, which
                // keeps the payment-disabled text away while the check runs. `runOnUiThread` is
                // used because `retry` is also called from delayed callbacks.
                if (userTriggered) runOnUiThread { updateDisclaimer(true) }

                // The new request is stored before it is posted, so the matching response handler
                // compares against this exact object.
                debitCheckRequest = DebitRequestEvent(categoryKey, request, methodId, segment)

                EventBus.getDefault().post(debitCheckRequest)

            } else if (
                retryAction == "FETCH_ORDER" &&
                taxOrder != null
            ) {
                // Retry checking for updated payment status
                fetchOrderRequest = ProcessingRequestEvent(categoryKey, taxOrder!!.id)
                EventBus.getDefault().post(fetchOrderRequest)

                // Logs a `payment-processing` view on every poll, once per 2500 ms round.
                AnalyticsTracker.getInstance(this).logEvent(
                    trackingCategory,
                    categoryKey,
                    "view",
                    "payment-processing",
                    null,
                    false
                )
            }
        }
    }

    /**
     * After an order finishes, the debit list is reloaded quietly, without a user-triggered
     * progress indicator.
     */
    override fun onOrderFinished(orderId: Long?) {
        retryAction = "PRE_CHECKOUT"
        retry(false)
    }

    /**
     * Builds a tax order request from the chosen payment data and the current vehicle, then posts
     * it.
     */
    override fun onPaymentRequested(paymentRequest: OrderPaymentRequest, fingerprint: PaymentFingerprintBody?) {
        // Clearing the action stops any queued plain `retry(false)` from re-posting a debit check
        // or order fetch while the payment is in flight.
        retryAction = null

        showProgress()

        val isValid = validatePayment(paymentRequest.paymentMethod, paymentRequest, fingerprint)
        if (isValid) {
            val methodId = paymentRequest.methodId
            redeemCode = paymentRequest.redeemCode
            val request = TaxOrderRequest()
            request.document = payerDocument
            request.paymentMethodId = methodId
            request.redeemCode = redeemCode
            request.tfa = paymentRequest.tfa
            request.token = paymentRequest.token
            request.tokenType = paymentRequest.tokenType
            request.walletCardProcessor = paymentRequest.walletCardProcessor
            request.walletCardType = paymentRequest.walletCardType
            request.walletAuthorizationAmount =
                paymentRequest.walletAuthorizationAmount
            request.registrationPlate = vehicle?.registrationPlate
            request.ownersDocument = vehicle?.ownersDocument
            request.registrationCode = vehicle?.renavam
            request.state = vehicle?.state
            request.poll = poll
            request.subtotal = checkout?.subtotal
            // Installment fields are sent only for a monthly payment; otherwise they stay at the
            // request's defaults.
            if (paymentRequest.monthlyPayment != null) {
                request.monthlyInstallments = paymentRequest.monthlyPayment!!.installments
                request.monthlyInstallmentValue = paymentRequest.monthlyPayment!!.installmentValue
            }

            request.fingerprint = fingerprint

            // Set before posting, so the flag is already true by the time any response arrives.
            orderSubmitted = true
            request.serviceFeeSegment = ViewUtils.getRemoteString("service_fee_segment")

            // Stored so that only the answer to this submission reaches the success and failure
            // handlers.
            this.paymentRequest = TaxOrderRequestEvent(categoryKey, request)
            EventBus.getDefault().post(this.paymentRequest)
        }

    }

    /**
     * Rebuilds the header status and the debit list from `checkout`. With `fetchingVehicles` true,
     * `checkout` is cleared first: the count becomes 0, the list is cleared, `taxOrder` becomes
     * null and every amount is null.
     */
    override fun updateDebits(fetchingVehicles: Boolean) {
        if (fetchingVehicles) checkout = null

        val items = checkout?.items
        val debitsCount = if (items == null) 0 else items.size

        // If nothing, remove tax list
        if (vehicle == null || debitsCount == 0) {
            adapter?.clearTaxes()
        }

        val paymentEnabled = checkout?.paymentEnabled ?: false

        // This overwrites `taxOrder`, so a checkout without an order also clears any order held
        // before.
        taxOrder = checkout?.order
        // Amounts prefer the checkout and fall back to the order. For example, a checkout with a
        // null total and an order totalling 100 shows 100.
        val total = checkout?.total ?: taxOrder?.total
        val subtotal = checkout?.subtotal ?: taxOrder?.subtotal
        val totalDisplay = checkout?.totalDisplay
        val txTotal = checkout?.transactionCost
        val serviceFee = checkout?.serviceFee ?: taxOrder?.serviceFee
        val footer = checkout?.footerPaymentText
        val status = checkout?.successMessage

        val pendingLicensing = checkout?.hasPendingLicensing ?: false
        // A checkout flagged with pending licensing is shown as the `CRLV_LICENSING_MISSING` error
        // state, while its totals and items are still passed along.
        val errorCode =
            if (pendingLicensing) "CRLV_LICENSING_MISSING" else null

        // Note the header uses `currentVehicle`, whereas the requests are built from `vehicle`.
        debitStatus = VehicleDebitStatus(
            reference,
            currentVehicle,
            debitsCount,
            total,
            subtotal,
            totalDisplay,
            txTotal,
            serviceFee,
            order = taxOrder,
            footer = footer,
            paymentEnabled = paymentEnabled,
            fetchingVehicles = fetchingVehicles,
            errorCode = errorCode,
            successMessage = status
        )

        showDebitStatus(debitStatus)

        val currentItems = checkout?.items
        adapter?.updateTaxes(currentItems)

        // Analytics only fire for a finished load that produced a status. `OK` with items logs
        // `has-debits` once. `SOON` with a non-null list logs `available-soon` or `no-debits` on
        // every call.
        if (!fetchingVehicles && debitStatus?.status != null) {
            if ("OK" == debitStatus?.status && currentItems != null && !currentItems.isEmpty()) {
                if (!hasDebitsTracked) {
                    AnalyticsTracker.getInstance(this).logEvent(
                        trackingCategory,
                        categoryKey,
                        "view",
                        "has-debits",
                        null,
                        false
                    )
                    hasDebitsTracked = true
                }
            } else if ("SOON" == debitStatus?.status && currentItems != null) {
                AnalyticsTracker.getInstance(this).logEvent(
                    trackingCategory,
                    categoryKey,
                    "view",
                    if (currentItems.isNotEmpty()) "available-soon" else "no-debits",
                    null,
                    false
                )
            }
        }
    }

    /**
     * Pull-to-refresh reloads the debits as a user action, which shows progress and resets the
     * disclaimer to its loading text.
     */
    override fun onRefresh() {
        retryAction = "PRE_CHECKOUT"
        retry(true)
    }

    /**
     * Result code 5 carrying a notification bundle is handled here: the header order is cleared,
     * the debits reload, and the notification is processed. Any other result, including code 5
     * without the bundle, goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 5) {
            val args = data?.getBundleExtra("NOTIFICATION_MESSAGE_BUNDLE")
            if (args != null) {
                binding().setOrder(null)
                retryAction = "PRE_CHECKOUT"
                retry(false)
                handleNotification(data)
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * `trackingCategory`, `categoryKey` and `titleRes` are assigned before `super.onCreate()`
     * runs; the list setup comes after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        reference = intent.getStringExtra("REFERENCE")
        routeNotificationExtras = intent.getBundleExtra("routeNotification")
        // Without a reference there is nothing to load, so the screen closes with its exit
        // animation.
        if (reference == null) {
            finish()
            applyExitAnimation()
            return
        }

        // Defaults to false both when the notification bundle is absent and when it lacks the key.
        bypassTracking = (routeNotificationExtras?.getBoolean("byPassTracking", false)) ?: false

        val licensing = reference == "LICENSING"
        trackingCategory = AnalyticsTracker.buildScreenName(
            null,
            if (licensing)
                R.string.taxes_licensing_tracking_category
            else
                R.string.taxes_tracking_category,
            this
        )
        // Reuses an already assigned repository and fetches the shared instance only when none is
        // set.
        if (vehicleRepository == null) vehicleRepository = VehicleRepository.getInstance()
        TrackingHelper.setFlow(vehicleRepository, "LICENSING")
        // `Locale.ROOT` makes the lowercase conversion independent of the device language; for
        // example, `"LICENSING"` always becomes `"licensing"`.
        categoryKey = reference?.lowercase(Locale.ROOT)
        titleRes = if (licensing) R.string.Licensing_Title else R.string.Tax_Status_Title
        super.onCreate(savedInstanceState)

        // Clear any pending order from the header
        binding().setOrder(null)

        // Item clicks and action clicks get separate instances of the same listener class.
        adapter = VehicleLicensingAdapter(this)
        adapter?.onItemClickListener = VehicleLicensingItemListener(this)
        adapter?.onActionClickListener = VehicleLicensingItemListener(this)

        binding().recyclerView.layoutManager = LinearLayoutManager(this)

        // Only the fourth spacing value is non-zero; it comes from a dimension resource truncated
        // to whole pixels.
        val divider = SpacingItemDecoration(
            0,
            0,
            0,
            resources.getDimension(R.dimen.debits_divider_top_margin).toInt(),
            true
        )
        binding().recyclerView.addItemDecoration(divider)

        binding().recyclerView.adapter = adapter
    }

    // region onEventBus

    @Subscribe
    fun onEvent(event: DebitsLoadedEvent) {
        // Handles a debit check response, ignoring any that do not belong to the latest check.
        if (event.request == debitCheckRequest) {
            checkout = event.checkout
            taxOrder = checkout?.order
            val order = taxOrder

            // While the server is still processing, the refresh spinner stays on and a new check
            // is scheduled below.
            val isLoading = event.processing
            if (!isLoading) stopRefreshing()

            updateHeader(adapter, checkout?.referenceDate, isLoading)

            updateDisclaimer(isLoading)

            binding().setStatusInformation(checkout?.statusInformation)

            // 3DSecure authentication needed
            if ("AUTH_FINGERPRINT" == taxOrder?.status) {
                // Progress is shown only when the pull-to-refresh spinner is not visible. The
                // return skips the header and polling steps until authentication ends.
                if (!binding().refreshLayout.isRefreshing()) showProgress()
                startFingerprintAuth(taxOrder?.id, taxOrder?.category)
                return
            } else if ("AUTH_CHALLENGE" == taxOrder?.status) {
                if (!binding().refreshLayout.isRefreshing()) showProgress()
                startChallengeAuth(taxOrder?.id, taxOrder?.category)
                return
            }

            // Show a pending order, if any, in the header
            if (isLoading) {
                // Retry while the check is still processing
                DelayUtils.runDelayed(this, { retry(false) }, 2500L, false)
            } else {
                // A pending order, matched case-insensitively, is copied field by field into a new
                // `Order` shown in the header; the other order fields are not carried over.
                if (order?.status?.equals("PAYMENT_PENDING", ignoreCase = true)
                    == true || order?.status?.equals("PENDING", ignoreCase = true)
                    == true
                ) {
                    pendingOrder = Order()
                    pendingOrder?.id = order?.id
                    pendingOrder?.qrCode = order?.qrCode
                    pendingOrder?.status = order?.status
                    pendingOrder?.category = order?.category
                    pendingOrder?.paymentType = order?.paymentType
                    pendingOrder?.paymentMethod = order?.paymentMethod
                    pendingOrder?.total = order?.total
                    pendingOrder?.documentNumber = order?.documentNumber
                    pendingOrder?.paymentUrl = order?.paymentUrl
                    pendingOrder?.dueDate = order?.dueDate
                    pendingOrder?.remainingTime = order?.remainingTime
                    binding().setOrder(pendingOrder)
                }
            }

            // When an order exists, its status is polled with `FETCH_ORDER` 2500 ms later. This
            // runs even while the check is processing, so both a check retry and a fetch may be
            // queued.
            if (taxOrder != null) {
                hideProgress()
                updateDebits(false)
                // Start polling for payment status
                DelayUtils.runDelayed(this, {
                    retryAction = "FETCH_ORDER"
                    retry(false)
                }, 2500L, false)
            } else if (checkout?.items != null) { // Success response
                updateDebits(false)
                // Progress stays visible only while a `PRE_CHECKOUT` check is still processing; in
                // every other case it is hidden here.
                if (!isLoading || "PRE_CHECKOUT" != retryAction) hideProgress()

                // Analytics
                val bundle = BundleUtils.of("event_parameter_1", "LICENSING")
                bundle.putString("event_parameter_2", vehicle?.registrationPlate)
                bundle.putString("event_parameter_3", "")
                AnalyticsTracker.getInstance(this).logEvent(
                    bundle,
                    "debit_check_details_ok"
                )
            }
        }
    }

    @Subscribe
    fun onEvent(event: DebitCheckErrorEvent) {
        // Maps the failed debit check to an error code: HTTP 409, 412 and 417 get their own codes,
        // and other failures are sorted by throwable or server status.
        if (event.request == debitCheckRequest) {
            checkout?.paymentEnabled

            val errorCode: String
            var errorTitle = event.title
            var errorMessage = event.text
            var errorAction: String? = null
            val response = event.response
            if (response != null && response.raw().code == 409) {
                errorCode = "RENAVAM_ERROR" // Incompatible document either from license owner or vehicle
                AnalyticsTracker.getInstance(this).logEvent(
                    trackingCategory,
                    categoryKey,
                    "view",
                    "document-mismatch",
                    null,
                    false
                )
            } else if (response != null && response.raw().code == 412) {
                errorCode = "OUT_CITY"
                AnalyticsTracker.getInstance(this).logEvent(
                    trackingCategory,
                    categoryKey,
                    "view",
                    "state-mismatch",
                    null,
                    false
                )
            } else if (response != null && response.raw().code == 417) {
                errorCode = "NO_RENAVAM"
                // For a 417 response, the error body is converted through Retrofit into a
                // `TrustedDeviceSheet`, whose title, text and action label replace the event's. A
                // null body sets all three to null, while an `IOException` keeps the event's title
                // and text.
                val parser = ApiServiceFactory.getRetrofit().responseBodyConverter<Any>(TrustedDeviceSheet::class.java, arrayOf())

                val responseBody = response.errorBody()
                try {
                    val trustedDeviceSheet: TrustedDeviceSheet? =
                        if (responseBody != null) parser.convert(responseBody) as TrustedDeviceSheet else null
                    errorTitle = trustedDeviceSheet?.title
                    errorMessage = trustedDeviceSheet?.text
                    errorAction = trustedDeviceSheet?.actionLabel
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                AnalyticsTracker.getInstance(this).logEvent(
                    trackingCategory,
                    categoryKey,
                    "view",
                    "missing-document",
                    null,
                    false
                )
            } else if (event.throwable != null) {
                // A transport failure is shown through `showNetworkError` in addition to the
                // `ERROR` status card.
                errorCode = "ERROR"
                showNetworkError(event)
            } else {
                // Server or unknown error
                val statusCode = if (response != null) response.raw().code else 0
                errorCode = if (statusCode == 503) {
                    "EXCEPTION_WAITING"
                } else if (statusCode >= 500) {
                    "EXCEPTION"
                } else {
                    "ERROR"
                }

                AnalyticsTracker.getInstance(this).logEvent(
                    trackingCategory,
                    categoryKey,
                    "error",
                    event.text,
                    null,
                    false
                )
            }

            // Every error status disables payment and carries the off-season flag from the event.
            debitStatus = VehicleDebitStatus(
                reference,
                vehicle,
                paymentEnabled = false,
                errorCode = errorCode,
                errorTitle = errorTitle,
                errorFooterText = errorMessage,
                errorActionText = errorAction,
                isOffSeason = event.offSeason
            )
            showDebitStatus(debitStatus)

            // On error clear the tax list
            adapter?.clearTaxes()
            // After clearing, the list is also given a null item set and refreshed so that no
            // stale debits remain visible.
            adapter?.updateTaxes(null)

            stopRefreshing()
            hideProgress()
            adapter?.refresh()

            // Analytics
            val bundle = BundleUtils.of("event_parameter_1", "LICENSING")
            bundle.putString("event_parameter_2", vehicle?.registrationPlate)
            bundle.putString("event_parameter_3", errorTitle)
            AnalyticsTracker.getInstance(this).logEvent(bundle, "debit_check_error")
        }
    }

    @Subscribe
    fun onEvent(event: PaymentSuccessEvent) {
        // Handles the answer to the latest payment request only.
        if (event.request == paymentRequest) {
            taxOrder = event.order
            updateOrder(taxOrder)

            // Analytics
            val paymentType = (if (taxOrder?.paymentType?.isNotEmpty() == true && taxOrder != null)
                taxOrder?.paymentType
            else
                null) ?: taxOrder?.paymentMethod?.type ?: "CREDIT"

            // The purchase is tracked before the 3DSecure check, so it is logged even when
            // authentication is still pending.
            AnalyticsTracker.getInstance(this).trackPurchase(
                taxOrder?.total, taxOrder?.id, reference, paymentType, vehicle?.registrationPlate, redeemCode, taxOrder?.monthlyInstallments?.toString(), taxOrder?.monthlyInstallmentValue?.toString(), vehicle?.model, null, taxOrder?.paymentMethod?.wallet
            )

            // 3DSecure authentication needed
            if ("AUTH_FINGERPRINT" == taxOrder?.status) {
                if (!binding().refreshLayout.isRefreshing()) showProgress()
                startFingerprintAuth(taxOrder?.id, taxOrder?.category)
                return
            } else if ("AUTH_CHALLENGE" == taxOrder?.status) {
                if (!binding().refreshLayout.isRefreshing()) showProgress()
                startChallengeAuth(taxOrder?.id, taxOrder?.category)
                return
            }

            hideProgress()

            // Start polling for payment status
            DelayUtils.runDelayed(this, {
                retryAction = "FETCH_ORDER"
                retry(false)
            }, 2500L, false)
        }
    }

    @Subscribe
    fun onEvent(event: PaymentFailureEvent2) {
        // A failed payment shows an error dialog and sets the error flag; it does not schedule a
        // retry.
        if (event.request == paymentRequest) {
            hideProgress()
            DialogHelper.showError(this, event, 1, trackingCategory)
            hasRequestError = true
        }
    }

    @Subscribe
    fun onEvent(event: OrderUpdatedEvent) {
        // Handles an order status poll, using the current time as the header date.
        if (event.request == fetchOrderRequest) {
            val date = Date()

            val isLoading = event.processing
            updateHeader(adapter, date, isLoading)

            val order = event.order
            updateOrder(order)

            // The disclaimer is redrawn on each poll, so the payment-disabled text can switch on
            // or off once processing ends.
            updateDisclaimer(isLoading)

            // 3DSecure authentication needed
            if ("AUTH_FINGERPRINT" == order?.status) {
                if (!binding().refreshLayout.isRefreshing()) showProgress()
                startFingerprintAuth(order?.id, order?.category)
                return
            } else if ("AUTH_CHALLENGE" == order?.status) {
                if (!binding().refreshLayout.isRefreshing()) showProgress()
                startChallengeAuth(order?.id, order?.category)
                return
            }

            hideProgress()

            // Keep polling for payment status
            DelayUtils.runDelayed(this, { retry(false) }, 2500L, false)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleCheckErrorEvent) {
        // A failed order fetch does not reschedule, so the polling loop stops here until a new
        // retry is made.
        if (event.request == fetchOrderRequest) {
            hideProgress()
            hasRequestError = true
            showNetworkError(event)
        }
    }

    // endregion
}
