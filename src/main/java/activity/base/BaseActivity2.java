package activity.base;

import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.dispatch.AnalyticsTracker;
import app.events.BillingFailure;
import app.events.ChallengeEvent;
import app.events.ChallengeFailure;
import app.events.ChallengeLoaded;
import app.events.ChallengeSubmitEvent;
import app.events.ChargeFailure;
import app.events.ChargeLoaded;
import app.events.FingerprintEvent;
import app.events.FingerprintFailure;
import app.events.FingerprintSubmitEvent;
import app.events.OrderLoaded;
import app.events.PaymentFingerprintEvent;
import br.com.dormerix.zonaazul.activity.NpsActivity;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.DialogData;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.jalravo.ssa.R;
import common.ErrorEvent;
import threeds.ThreeDSecureDevice;

/**
 * The base of the checkout screens: their progress indicator (the loading dialog unless a screen
 * draws its own) and the payment flow. The user confirms a payment ({@link #submitPayment}); the
 * screen checks it ({@link #validatePayment}) and posts its order. When the order comes back
 * asking for 3-D Secure (status AUTH_FINGERPRINT or AUTH_CHALLENGE) the screen starts that step
 * ({@link #startFingerprintAuth}, {@link #startChallengeAuth}): the step's data is read from the
 * backend, the card issuer answers on the device, the answer goes back to the backend, and the
 * order it returns comes to {@link #onOrderCreated}; a failed step comes to {@link #onPaymentError}.
 */
public abstract class BaseActivity2 extends BaseActivity4 {
    /** The vehicle whose debits or services are being paid. */
    public Vehicle currentVehicle;

    /** The signed-in user the screen pays for (read from the session when the screen starts). */
    public User user;

    /** The payment the user confirmed last. */
    public OrderPaymentRequest confirmedPayment;

    /** A message the screen keeps to show once it can (null when there is none). */
    public DialogData dialogData;

    // The 3-D Secure requests of this screen: answers to any other request are not for it.
    public FingerprintEvent authFingerprintRequest;
    public FingerprintSubmitEvent authFingerprintSubmit;
    public ChallengeEvent authChallengeRequest;
    public ChallengeSubmitEvent authChallengeSubmit;

    // The data a checkout screen shows is fetched again while refreshPending (or refreshPendingFlag,
    // set once the screen is built) holds; the last lookup and its request are kept while the
    // vehicle stays; restoring holds from a recreation until the screen is resumed.
    public boolean refreshPending;
    public boolean refreshPendingFlag;
    public Object cachedResult;
    public Object cachedRequest;
    public boolean restoring;

    /** The overlay sheet a checkout screen has put over its payment, if any; back leaves it alone while it is open. */
    public app.sheets.BaseSheet activeSheet;

    // A payment held back while its sheet is closed: the request and its fingerprint body wait
    // until the user confirms; hasPendingFingerprint holds while a fingerprint step is running.
    public boolean hasPendingFingerprint;
    public OrderPaymentRequest pendingPaymentRequest;
    public PaymentFingerprintBody pendingFingerprintBody;

    /** Set after a failed payment: the screen keeps what it shows when it comes back. */
    public boolean skipOnResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoring = savedInstanceState != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        restoring = false;
    }

    /**
     * Opens the web page where the user sends the documents an order needs; the page answers to
     * the screen's callback address, which brings the user back with the outcome.
     */
    public void openWebValidation(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        openWebView(getString(R.string.scr_web_validation_title), url, "web-validation", null, true);
    }

    /**
     * Opens the screen where the user sends the photos of the documents that a paid order of the
     * category needs, when no web page validates them.
     */
    public void openDocumentUpload(String category, Long orderId, Vehicle vehicle) {
        startActivity(new Intent().setClassName(this, "br.com.dormerix.zonaazul.activity.ValidateDocumentActivity")
                .putExtra("category", category)
                .putExtra("orderId", orderId != null ? orderId : 0L)
                .putExtra("VEHICLE_EXTRA", vehicle));
        applyForwardTransition();
    }

    /**
     * After a paid order: the invitation to be a brand ambassador is an outside service, so the
     * screen records that it was due; the satisfaction survey (NpsActivity) opens when the order
     * asks for it.
     */
    public void showReviewPrompts(boolean showBrandAmbassador, boolean npsReview) {
        if (showBrandAmbassador) {
            AnalyticsTracker.getInstance(this).logEvent("brand_ambassador_prompt");
        }
        if (npsReview) {
            AnalyticsTracker.getInstance(this).logEvent("nps_prompt");
            startActivity(new Intent(this, NpsActivity.class));
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * The user confirmed a payment: screens create their order from it once
     * {@link #validatePayment} passes. The fingerprint body carries the device's 3-D Secure data
     * when there is one.
     */
    public void submitPayment(OrderPaymentRequest request, PaymentFingerprintBody body) {
        confirmedPayment = request;
    }

    /** The payment waiting for the card the user gives on the card form (payWithCard). */
    public OrderPaymentRequest cardPending;

    /**
     * Pays with the request's card (the saved card the checkout prefers); without one the card
     * form opens (request 235), as the other checkouts' payment does, and the card the user gives
     * there pays.
     */
    public void payWithCard(OrderPaymentRequest request) {
        if (request.getPaymentMethod() != null) {
            submitPayment(request, null);
            return;
        }
        cardPending = request;
        br.com.dormerix.zonaazul.model.ProductBuyRequest buy = new br.com.dormerix.zonaazul.model.ProductBuyRequest();
        buy.setPaymentType(request.getPaymentType());
        buyProduct(buy, 235);
    }

    /**
     * The payment screen handed back the card the user chose: it pays the payment waiting for it
     * (payWithCard's), else a payment with that card, through the screen's submitPayment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PaymentMethod card = resultCode == RESULT_OK && data != null ? data.getParcelableExtra("paymentMethod") : null;
        if (card != null) {
            OrderPaymentRequest request = cardPending != null ? cardPending : new OrderPaymentRequest();
            cardPending = null;
            request.setPaymentMethod(card);
            request.setMethodId(card.getId());
            submitPayment(request, null);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Whether the payment can be ordered: it needs a payment method, a wallet token or the
     * account's funds. Without any of them the progress ends and the user is asked to choose one.
     */
    public boolean validatePayment(PaymentMethod method, OrderPaymentRequest request, PaymentFingerprintBody body) {
        if (request != null && (method != null || request.getToken() != null || request.getUseFunds())) {
            return true;
        }
        hideProgress();
        DialogHelper.showMessage(1, this, getString(R.string.base_payment_method_required), screenName);
        return false;
    }

    /**
     * Starts the 3-D Secure step of an order that is waiting for one: the fingerprint step when
     * fingerprint holds, else the challenge; showProgress raises the progress first.
     */
    public void processAuthChallenge(boolean fingerprint, Long orderId, String category, boolean showProgress) {
        if (showProgress) {
            showProgress();
        }
        if (fingerprint) {
            startFingerprintAuth(orderId, category);
        } else {
            startChallengeAuth(orderId, category);
        }
    }

    /** Asks the backend for the fingerprint step of an order. */
    public void startFingerprintAuth(Long orderId, String category) {
        authFingerprintRequest = new FingerprintEvent(orderId, category);
        EventBus.getDefault().post(authFingerprintRequest);
    }

    /** Asks the backend for the challenge step of an order. */
    public void startChallengeAuth(Long orderId, String category) {
        authChallengeRequest = new ChallengeEvent(orderId, category);
        EventBus.getDefault().post(authChallengeRequest);
    }

    /** The fingerprint step's data came: the device answers it. */
    @Subscribe
    public void onEvent(PaymentFingerprintEvent event) {
        if (event.getRequest() != authFingerprintRequest || authFingerprintRequest == null) {
            return;
        }
        String deviceData = ThreeDSecureDevice.fingerprint(authFingerprintRequest.first);
        if (deviceData == null) {
            onFingerprintFailed();
            return;
        }
        Bundle args = new Bundle();
        args.putLong("orderId", authFingerprintRequest.first);
        args.putString("category", authFingerprintRequest.second);
        PaymentFingerprintBody body = new PaymentFingerprintBody();
        body.setDeviceData(deviceData);
        onFingerprintCompleted(args, body);
    }

    /** The device answered the fingerprint step: the answer goes to the backend. */
    public void onFingerprintCompleted(Bundle args, PaymentFingerprintBody body) {
        authFingerprintSubmit = new FingerprintSubmitEvent(args.getLong("orderId"), args.getString("category"), body);
        EventBus.getDefault().post(authFingerprintSubmit);
    }

    /** The card issuer refused the fingerprint step: the payment stays unpaid. */
    public void onFingerprintFailed() {
        hideProgress();
        DialogHelper.showGenericError(this, screenName);
    }

    /** The fingerprint step was left without an answer. */
    public void onFingerprintCancelled() {
        hideProgress();
    }

    /** The challenge step's data came: the cardholder answers it on the device. */
    @Subscribe
    public void onEvent(ChallengeLoaded event) {
        if (event.getRequest() != authChallengeRequest || authChallengeRequest == null) {
            return;
        }
        authChallengeSubmit = new ChallengeSubmitEvent(authChallengeRequest.first, authChallengeRequest.second,
                ThreeDSecureDevice.challenge(authChallengeRequest.first));
        EventBus.getDefault().post(authChallengeSubmit);
    }

    @Subscribe
    public void onEvent(ChargeLoaded event) {
        if (event.getRequest() == authFingerprintSubmit && authFingerprintSubmit != null) {
            onOrderCreated(event.order);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(OrderLoaded event) {
        if (event.getRequest() == authChallengeSubmit && authChallengeSubmit != null) {
            EventBus.getDefault().removeStickyEvent(event);
            onOrderCreated(event.order);
        }
    }

    @Subscribe
    public void onEvent(FingerprintFailure event) {
        if (event.request == authFingerprintRequest && authFingerprintRequest != null) {
            onPaymentError(event);
        }
    }

    @Subscribe
    public void onEvent(ChargeFailure event) {
        if (event.request == authFingerprintSubmit && authFingerprintSubmit != null) {
            onPaymentError(event);
        }
    }

    @Subscribe
    public void onEvent(ChallengeFailure event) {
        if (event.request == authChallengeRequest && authChallengeRequest != null) {
            onPaymentError(event);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(BillingFailure event) {
        if (event.request == authChallengeSubmit && authChallengeSubmit != null) {
            EventBus.getDefault().removeStickyEvent(event);
            onPaymentError(event);
        }
    }

    /** The screen's data is fetched again when it comes back (the vehicle may change meanwhile). */
    public void restoreState() {
        cachedResult = null;
        cachedRequest = null;
        refreshPending = true;
    }

    /**
     * A screen opened from here answered with a notification for the home screen
     * (NOTIFICATION_MESSAGE_BUNDLE): it is handed on with this screen's own result.
     */
    public void handleNotification(Intent data) {
        Bundle notification = data != null ? data.getBundleExtra("NOTIFICATION_MESSAGE_BUNDLE") : null;
        if (notification != null) {
            getIntent().putExtra("NOTIFICATION_MESSAGE_BUNDLE", notification);
            setResult(5, getIntent());
        }
    }

    /** Trying again after a failed request: the debits of the screen's vehicle are fetched again. */
    @Override
    public void onRetry() {
        onRetryDebits(currentVehicle != null ? currentVehicle.getId() : null);
    }

    /** Screens that list debits fetch them again for the vehicle; the others load their data again. */
    public void onRetryDebits(Long vehicleId) {
        loadData(true);
    }

    /** The Pix payment was cancelled: the order stays unpaid and the user can pay another way. */
    public void handlePixCanceled(Intent data) {
        hideProgress();
        DialogHelper.showMessage(0, this, getString(R.string.scra_pix_canceled), screenName);
    }

    /** Before the screen closes on a finished payment: the payment it held is dropped. */
    public void prepareExit() {
        hideProgress();
        confirmedPayment = null;
        pendingPaymentRequest = null;
        pendingFingerprintBody = null;
    }

    /** The order after a 3-D Secure step: screens read its status again. */
    public void onOrderCreated(Order order) {
        hideProgress();
    }

    /** A payment step failed: the progress ends and the error is shown. */
    public void onPaymentError(ErrorEvent error) {
        hideProgress();
        DialogHelper.showError(this, error, 1, screenName);
    }
}
