/*
 * Collects a card holder name, card number, expiry, security code and document, then registers the
 * card as a payment method through EventBus requests. When a GatewayInfoResponse matches
 * gatewayRequestKey, the card fields are normalised, checked against fixed patterns and turned
 * into a token. The token goes either to LoadingHolder on a background executor or straight into
 * onFingerprintCompleted. That method builds a FormData request; a matching PaymentMethodAdded
 * saves the card in Realm and returns it with RESULT_OK. A 426 ErrorEventWithCodeB sends the order
 * to fingerprint or challenge authentication, and onOrderCreated later posts a PaymentOrderRequest
 * whose response returns through the same returnPaymentMethod path.
 */
package br.com.dormerix.zonaazul.activity;

import app.dispatch.AnalyticsTracker;

import validation.LengthValidator;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.BankIssuer;
import br.com.dormerix.zonaazul.model.GatewayInfo;
import br.com.dormerix.zonaazul.model.GatewayPaymentInfo;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.PaymentFingerprint;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentMethodWithData;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.dormerix.zonaazul.utils.NavigationCallbacks;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.ssa.R;

import common.ErrorEvent;

import app.events.PaymentMethodAdded;
import app.events.SessionRefreshResult;
import app.events.GatewayInfoRequest;
import app.events.GatewayInfoResponse;
import app.events.ErrorEventWithCodeB;
import app.events.FormData;
import app.events.PaymentOrderError;
import app.events.PaymentOrderRequest;
import app.events.PaymentOrderResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import app.tag.ViewActionHandler;

import app.ui.callback.ScreenCallbackAdapter;

import callbacks.SwitchDelegate;
import callbacks.DocumentWriter;

import okhttp3.ResponseBody;

import activity.base.LoadingHolder;
import activity.base.BaseActivity2;
import activity.base.ActivityClickListener;
import activity.base.CreatePaymentDelayedTask;
import activity.base.PaymentFormListener;
import activity.base.SavePaymentMethodTransaction;

import databinding.ActivityCreatePaymentMethodBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.core5.UserSession;


import tracking.AnalyticsProvider;

import retrofit2.Response;

import api.ApiServiceFactory;

import network.NetworkException;

public class CreatePaymentMethodActivity extends BaseActivity2 implements NavigationCallbacks {

    public ActivityCreatePaymentMethodBinding binding;

    /**
     * True only when TYPE_EXTRA equals "DEBIT" ignoring case. It picks the toolbar title, the
     * analytics property and the card number length and mask.
     */
    public boolean debitCard;

    /** Set once the screen has recorded its opening ("Credit card - Register new"). */
    public boolean screenTracked;

    public FormMaskedInputView nameInput;
    public FormMaskedInputView cardNumberInput;
    public FormMaskedInputView expiryInput;
    public FormMaskedInputView securityCodeInput;
    public FormMaskedInputView documentInput;
    public AppCompatButton submitButton;

    /**
     * Filled from the order's payment method in onOrderCreated and sent as the first field of
     * PaymentOrderRequest; null when the order or its method is missing.
     */
    public Long paymentMethodId;
    /**
     * Copied from the intent into FormData.cardReplaceNeeded unchanged.
     */
    public boolean cardReplaceNeeded;
    public String paymentType;
    /**
     * Sent as FormData.previousPaymentId in string form when it is not null.
     */
    public Long savedPaymentId;
    /**
     * Source of the name, security code and card number used to build the token, and of the digit
     * count sent as cardNumberLength.
     */
    public final GatewayPaymentInfo gatewayPaymentInfo = new GatewayPaymentInfo();
    public ProductBuyRequest productBuyRequest;
    public ProductOrder productOrder;
    /**
     * Whitespace is stripped before use. The month must then match 1 to 12 with an optional
     * leading zero, and the year must be four digits starting with 20.
     */
    public String expiryMonth;
    public String expiryYear;

    /**
     * A single handler instance receives events from all five inputs.
     */
    public final ViewActionHandler formReceiver = new ViewActionHandler(this, 18);

    /**
     * The request fields below are compared with == in the event handlers, so events posted for
     * other screens' requests are ignored.
     */
    public GatewayInfoRequest gatewayRequestKey;
    public PaymentOrderRequest paymentOrderRequest;
    public FormData paymentRequest;
    /**
     * Set back to true on the success path and on every error path of a submission.
     */
    public boolean resetRequired = true;

    @SuppressLint("InlinedApi")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_payment_method);
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_credit_card, this);
        // Falls back to the session user when the base class did not provide one.
        if (user == null) {
            user = UserSession.getUser();
        }
        // On API 26 and up, the whole window, descendants included, is marked not important for
        // autofill.
        if (Build.VERSION.SDK_INT >= 26)
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);

        binding.executePendingBindings();
        setSupportActionBar(binding.toolbar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        cardReplaceNeeded = getIntent().getBooleanExtra("cardReplaceNeeded", false);
        productBuyRequest = getIntent().getParcelableExtra("productBuyRequest");
        productOrder = getIntent().getParcelableExtra("productOrder");
        paymentType = getIntent().getStringExtra("TYPE_EXTRA");
        if (paymentType != null) {
            // Locale.ROOT keeps the device locale's case rules from changing the letters. This
            // lower-cased value is what FormData.type and the analytics providers receive.
            paymentType = paymentType.toLowerCase(Locale.ROOT);
        }

        debitCard = paymentType != null && paymentType.equalsIgnoreCase("DEBIT");
        binding.toolbar.setTitle(debitCard ?
                R.string.payment_add_debit_navigation_title :
                R.string.payment_add_credit_navigation_title);

        BankIssuer issuer = getIntent().getParcelableExtra("issuer");
        binding.setIssuer(issuer);

        // Marked before the event is logged, so the flag is already true when "Credit card -
        // Register new" is recorded.
        screenTracked = true;
        AnalyticsTracker.getInstance(this).logEvent("Credit card - Register new");

        nameInput = binding.nameInput;
        cardNumberInput = binding.cardNumberInput;
        expiryInput = binding.expiryInput;
        securityCodeInput = binding.securityCodeInput;
        documentInput = binding.documentInput;

        // One listener handles keyboard submit on every input and, wrapped with code 3, the submit
        // button click.
        PaymentFormListener callback = new PaymentFormListener(this);
        nameInput.setKeyboardSubmitListener(callback);
        cardNumberInput.setKeyboardSubmitListener(callback);
        expiryInput.setKeyboardSubmitListener(callback);
        securityCodeInput.setKeyboardSubmitListener(callback);
        documentInput.setKeyboardSubmitListener(callback);

        if (Build.VERSION.SDK_INT >= 26) {
            nameInput.getEditText().setAutofillHints("personName");
            cardNumberInput.getEditText().setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_NUMBER);
            expiryInput.getEditText().setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DATE);
            securityCodeInput.getEditText().setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE);
            documentInput.getEditText().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }

        nameInput.setReceiver(formReceiver);
        // Credit cards get the four-groups-of-four mask and 16 as the first length given to
        // LengthValidator. Debit cards get no mask and 19.
        int cardNumberLength = 16;
        if (debitCard)
            cardNumberLength = 19;
        else
            cardNumberInput.setMask("#### #### #### ####");
        cardNumberInput.setReceiver(formReceiver);
        cardNumberInput.setValidator(new LengthValidator(this, cardNumberLength, 16));
        expiryInput.setValidator(new DocumentWriter(this, 13));
        expiryInput.setFocusListener(new SwitchDelegate(this, 12));
        expiryInput.setReceiver(formReceiver);
        securityCodeInput.setReceiver(formReceiver);
        securityCodeInput.setValidator(new ScreenCallbackAdapter(this, 13));
        // Only the ten digits can be typed into the document field.
        documentInput.setDigits("0123456789");
        documentInput.setValidator(new app.dispatch2.ActionDispatcher(this, 19));
        documentInput.setReceiver(formReceiver);
        submitButton = binding.submitButton;

        // Runs once without showing a dialog, so the button state is set before the user types
        // anything.
        validateFields(false);
        submitButton.setOnClickListener(new ActivityClickListener(callback, 3));

        binding.toolbar.getHelpButton().setOnClickListener(new ActivityClickListener(this, 4));

        // A separate PaymentFormListener instance handles window insets for the content view.
        ViewCompat.setOnApplyWindowInsetsListener(binding.content, new PaymentFormListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.setUserProperty(debitCard ? "ADD_DEBIT_CARD" : "ADD_CREDIT_CARD", user);
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName);
    }

    /**
     * Runs onFingerprintCancelled first and reports success to every analytics provider. A
     * non-null method is then saved in a Realm transaction over all stored PaymentMethods. The
     * method and productOrder always go back to the caller with RESULT_OK, even when the method is
     * null.
     */
    public final void returnPaymentMethod(PaymentMethod paymentMethod) {
        onFingerprintCancelled();
        resetRequired = true;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
        for (AnalyticsProvider provider : (AnalyticsProvider[]) tracker.providers) {
            provider.onPaymentMethodAdded(paymentType, true);
        }
        if (paymentMethod != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                RealmResults<PaymentMethod> paymentMethods = realm.where(PaymentMethod.class).findAll();
                if (paymentMethods != null) {
                    realm.executeTransaction(new SavePaymentMethodTransaction(paymentMethods, paymentMethod));
                }
            } finally {
                // Closing in finally releases the Realm instance even if the query or transaction
                // throws.
                realm.close();
            }
        }
        getIntent().putExtra("paymentMethod", paymentMethod);
        getIntent().putExtra("productOrder", productOrder);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Counts which of the five inputs are not checked and returns true only when the count is
     * zero. With shouldScroll, two or more failures give the generic message and refresh every
     * input, while exactly one gives that field's own message. Example: only the card number
     * unchecked gives a count of 1 and the card number message.
     */
    public final boolean validateFields(boolean shouldScroll) {
        String mainError = null;
        int invalidFields = 0;
        if (!nameInput.checked) {
            invalidFields++;
        }
        if (!cardNumberInput.checked) {
            invalidFields++;
        }
        if (!expiryInput.checked) {
            invalidFields++;
        }
        if (!securityCodeInput.checked) {
            invalidFields++;
        }
        if (!documentInput.checked) {
            invalidFields++;
        }

        if (submitButton != null) {
            // The button is enabled whatever the count, so validity is reported only through the
            // return value and the dialog.
            submitButton.setEnabled(true);
        }

        if (shouldScroll && invalidFields > 0) {
            if (invalidFields > 1) {
                mainError = getString(R.string.global_form_any_error_message);
                if (nameInput != null)
                    nameInput.refreshState();
                if (cardNumberInput != null)
                    cardNumberInput.refreshState();
                if (expiryInput != null)
                    expiryInput.refreshState();
                if (securityCodeInput != null)
                    securityCodeInput.refreshState();
                if (documentInput != null)
                    documentInput.refreshState();
            } else if (!nameInput.checked) {
                mainError = getString(R.string.payment_add_name_error_message);
                nameInput.refreshState();
            } else if (!cardNumberInput.checked) {
                mainError = getString(R.string.payment_add_card_number_error_message);
                cardNumberInput.refreshState();
            } else if (!expiryInput.checked) {
                mainError = getString(R.string.payment_add_expiry_date_error_message);
                expiryInput.refreshState();
            } else if (!securityCodeInput.checked) {
                mainError = getString(R.string.payment_add_security_code_error_message);
                securityCodeInput.refreshState();
            } else if (!documentInput.checked) {
                mainError = getString(R.string.global_form_personal_document_error_message);
                documentInput.refreshState();
            }
            // Reached only when shouldScroll is true and at least one field failed, so mainError
            // is always set here.
            DialogHelper.showMessage(0, this, mainError, screenName);
        }
        return invalidFields == 0;
    }

    @Override
    public final void loadData(boolean shouldLoad) {
        // Passing false, as onOrderCreated does, leaves the current spinner state unchanged.
        if (shouldLoad) {
            binding.loading.show();
        }
        BigDecimal units = null;
        Float serviceFee = null;
        if (productBuyRequest != null) {
            units = productBuyRequest.getUnits();
            serviceFee = productBuyRequest.getServiceFee();
        }
        Long productId = null;
        Float amount = null;
        String productType = null;
        if (productOrder != null) {
            productId = productOrder.id;
            productType = productOrder.type;
            if (productType != null) {
                // The two product types are renamed the same way here and in
                // onFingerprintCompleted: TAG_MANUAL becomes TAG and MICRO_INSURANCE_ACTIVATION
                // becomes MICRO_INSURANCE. Any other type is sent as is.
                if (productType.equals("TAG_MANUAL")) {
                    productType = "TAG";
                } else if (productType.equals("MICRO_INSURANCE_ACTIVATION")) {
                    productType = "MICRO_INSURANCE";
                }
            }
            amount = productOrder.total;
        }
        // Every field may be null when there is no productOrder or productBuyRequest; the request
        // is posted anyway.
        paymentOrderRequest = new PaymentOrderRequest(paymentMethodId, productId, productType, amount, units, serviceFee);
        EventBus.getDefault().post(paymentOrderRequest);
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Subscribe
    public void onEvent(GatewayInfoResponse e) {
        if (e.request == gatewayRequestKey) {
            GatewayInfo gatewayInfo = e.result;
            String gateway = gatewayInfo.getGateway();
            // "ADYEN" is the only gateway this switch handles. Any other value resets, shows a
            // generic error and cancels.
            switch (gateway) {
                case "ADYEN":
                    PaymentFingerprint data = gatewayInfo.getFingerprintData();
                    Bundle args = new Bundle();
                    args.putString("gateway", gateway);
                    args.putBoolean("FINGERPRINT_PAYMENT_METHOD", true);
                    d.a_2 unencryptedCardBuilder = new d.a_2();
                    String name = gatewayPaymentInfo.getName();
                    if (name != null)
                        name = name.trim().replaceAll("\\s{2,}", " ");
                    unencryptedCardBuilder.d = name;
                    String code = gatewayPaymentInfo.getCode();
                    if (code != null)
                        code = code.replaceAll("\\s", "");
                    unencryptedCardBuilder.e = code;
                    String month = expiryMonth;
                    if (month != null)
                        month = month.replaceAll("\\s", "");
                    unencryptedCardBuilder.b = month;
                    String year = expiryYear;
                    if (year != null)
                        year = year.replaceAll("\\s", "");
                    unencryptedCardBuilder.c = year;
                    unencryptedCardBuilder.f = new Date();
                    // Trimmed, then stripped of inner spaces, so "4111 1111 1111 1111" becomes 16
                    // digits, which passes the 8-to-19-digit pattern.
                    String number = gatewayPaymentInfo.getCardNumber().trim();
                    if (number != null)
                        number = number.replaceAll("\\s", "");
                    unencryptedCardBuilder.a = number;
                    // Card data must pass these checks before it can be encrypted
                    if (unencryptedCardBuilder.f == null) {
                        com.sun.jna.a_2.h("generationTime may not be null.");
                        return;
                    }
                    // Each failed check returns straight away with no token, no dialog and no
                    // reset. For example, month "13" fails while "07" passes, and year "29" fails
                    // while "2029" passes.
                    if (number != null && !number.matches("[0-9]{8,19}")) {
                        io.realm.d_2.t("number must be null or have 8 to 19 digits (inclusive).");
                        return;
                    }
                    if (name != null && name.length() <= 0) {
                        io.realm.d_2.t("cardHolderName must be null or not empty.");
                        return;
                    }
                    if (code != null && !code.matches("[0-9]{3,4}")) {
                        io.realm.d_2.t("cvc must be null or have 3 to 4 digits.");
                        return;
                    }
                    if (month != null && !month.matches("0?[1-9]|1[0-2]")) {
                        io.realm.d_2.t("expiryMonth must be null or between 1 and 12.");
                        return;
                    }
                    if (year != null && !year.matches("20\\d{2}")) {
                        io.realm.d_2.t("expiryYear must be in the second millennium and first century.");
                        return;
                    }
                    try {
                        // The token comes from the public key string resource. With fingerprint
                        // data, LoadingHolder runs on AsyncTask's executor with that data and the
                        // args; without it, onFingerprintCompleted is called here with a null
                        // body.
                        args.putString("token", unencryptedCardBuilder.a(getString(R.string.ADYEN_PUBLIC_KEY)));
                        if (data != null) {
                            AsyncTask.execute(new LoadingHolder(this, data, args));
                        } else {
                            onFingerprintCompleted(args, null);
                        }
                    } catch (c.a_2 e1) {
                        // If token creation throws, the user gets a generic error and the flow is
                        // cancelled the same way an unknown gateway is.
                        e1.printStackTrace();
                        resetRequired = true;
                        DialogHelper.showGenericError(this, screenName);
                        onFingerprintCancelled();
                    }
                    return;
                default:
                    resetRequired = true;
                    DialogHelper.showGenericError(this, screenName);
                    onFingerprintCancelled();
                    return;
            }
        }
    }

    @Override
    public final void onOrderCreated(Order order) {
        paymentMethodId = order != null && order.getPaymentMethod() != null ? order.getPaymentMethod().getId() : null;
        // Called with false so the new PaymentOrderRequest is posted without showing the spinner
        // again.
        loadData(false);
    }

    @Override
    public final void onFingerprintCancelled() {
        // Both fingerprint callbacks post the same task type with different codes (0 here, 1 on
        // failure) through runOnUiThread, so they can be called from the background LoadingHolder
        // work.
        runOnUiThread(new CreatePaymentDelayedTask(this, 0));
    }

    @Override
    public final void onFingerprintFailed() {
        runOnUiThread(new CreatePaymentDelayedTask(this, 1));
    }

    @Override
    public final void onFingerprintCompleted(Bundle args, PaymentFingerprintBody body) {
        // Builds the FormData request from the args bundle, productOrder, productBuyRequest, the
        // inputs and the optional body. Posting it is the step that PaymentMethodAdded and
        // ErrorEventWithCodeB answer.
        String token = args.getString("token");
        String gateway = args.getString("gateway");

        Long orderId = null;
        String orderType = null;
        Float amount = null;
        // This local Integer is the installment count and hides the paymentType field. It is 1
        // only when the order total is present, and null otherwise.
        Integer paymentType = null;
        if (productOrder != null) {
            orderId = productOrder.id;
            orderType = productOrder.type;
            amount = productOrder.total;
            paymentType = amount != null ? 1 : null;
        }

        String previousPaymentId = savedPaymentId != null ? savedPaymentId.toString() : null;

        Integer length = null;
        if (gatewayPaymentInfo != null && gatewayPaymentInfo.getCardNumber() != null)
            length = gatewayPaymentInfo.getCardNumber().replace(" ", "").length();

        if (orderType != null) {
            if (orderType.equals("TAG_MANUAL")) {
                orderType = "TAG";
            } else if (orderType.equals("MICRO_INSURANCE_ACTIVATION")) {
                orderType = "MICRO_INSURANCE";
            }
        }

        BigDecimal units = null;
        if (productBuyRequest != null) {
            units = productBuyRequest.getUnits();
        }

        String deviceData = null;
        String transactionId = null;
        String appId = null;
        String referenceNumber = null;
        String ephemeralPublicKey = null;
        String version = null;

        // The body is null on the direct call from the gateway handler, and all six device and SDK
        // fields are then sent as null.
        if (body != null) {
            deviceData = body.getDeviceData();
            transactionId = body.getSDKTransactionID();
            appId = body.getSDKAppID();
            referenceNumber = body.getSDKReferenceNumber();
            ephemeralPublicKey = body.getSDKEphemeralPublicKey();
            version = body.getMessageVersion();
        }

        String cardName = nameInput.getText();
        String cpf = documentInput.getText();

        FormData request = new FormData();
        // this.paymentType is the lower-cased card type string, as distinct from the local
        // installment count.
        request.type = this.paymentType;
        request.token = token;
        request.gateway = gateway;
        request.orderId = orderId;
        request.orderType = orderType;
        request.amount = amount;
        request.installments = paymentType;
        request.previousPaymentId = previousPaymentId;
        request.cardNumberLength = length;
        request.cardName = cardName;
        request.document = cpf;
        request.cardReplaceNeeded = cardReplaceNeeded;
        request.units = units;
        request.deviceData = deviceData;
        request.sdkTransactionId = transactionId;
        request.sdkAppId = appId;
        request.sdkReferenceNumber = referenceNumber;
        request.sdkEphemeralPublicKey = ephemeralPublicKey;
        request.messageVersion = version;
        // Kept so PaymentMethodAdded and ErrorEventWithCodeB can be matched by identity.
        paymentRequest = request;
        EventBus.getDefault().post(paymentRequest);
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Subscribe
    public void onEvent(PaymentOrderResponse e) {
        if (e.request == paymentOrderRequest) {
            // The order response's result goes through the same save-and-return path as
            // PaymentMethodAdded.
            returnPaymentMethod(e.result);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(PaymentOrderError e) {
        if (e.request == paymentOrderRequest) {
            binding.loading.hide();
            // Error handling is left to the base class's handleError with the whole event.
            handleError(e);
        }
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Subscribe(sticky = true)
    public void onEvent(PaymentMethodAdded e) {
        if (e.getRequest() == paymentRequest) {
            // Removing the sticky event stops it from being redelivered when the screen registers
            // again.
            EventBus.getDefault().removeStickyEvent(e);
            returnPaymentMethod(e.paymentMethod);
        }
    }

    @Override
    public final void onPaymentError(ErrorEvent error) {
        binding.loading.hide();
        DialogHelper.showError(this, error, 1, screenName);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(SessionRefreshResult e) {
        // A SessionRefreshResult tied to the gateway request ends the attempt with a generic
        // error.
        if (e.getRequest() == gatewayRequestKey) {
            resetRequired = true;
            DialogHelper.showGenericError(this, screenName);
            onFingerprintCancelled();
        }
    }

    @SuppressWarnings("unchecked")
    @Subscribe(sticky = true)
    public void onEvent(ErrorEventWithCodeB e) {
        if (e.request == paymentRequest) {
            Throwable t = e.throwable;
            Response response = e.response;
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
            for (AnalyticsProvider provider : (AnalyticsProvider[]) tracker.providers) {
                // Every analytics provider is told the card was not added before the error is
                // examined.
                provider.onPaymentMethodAdded(paymentType, false);
            }
            resetRequired = true;
            EventBus.getDefault().removeStickyEvent(e);
            // 426: the card needs 3DS authentication before it can be saved
            if (response != null && response.code() == 426) {
                ResponseBody body = response.errorBody();
                retrofit2.Retrofit client = ApiServiceFactory.getRetrofit();
                Order order = null;
                // The error body is converted with the same Retrofit instance's converter for
                // PaymentMethodWithData, so it is parsed like a normal response.
                retrofit2.Converter<ResponseBody, Object> converter = client.responseBodyConverter(PaymentMethodWithData.class, new java.lang.annotation.Annotation[0]);
                try {
                    PaymentMethodWithData paymentMethodRequired = body != null
                            ? (PaymentMethodWithData) converter.convert(body) : null;
                    if (paymentMethodRequired != null && paymentMethodRequired.getData() != null && paymentMethodRequired.getData().getOrder() != null) {
                        order = paymentMethodRequired.getData().getOrder();
                    }
                    if (order != null) {
                        // An AUTH_FINGERPRINT status starts fingerprint authentication and an
                        // AUTH_CHALLENGE status starts challenge authentication, each with the
                        // order's id and category.
                        if (order.getStatus().equals("AUTH_FINGERPRINT")) {
                            startFingerprintAuth(order.getId(), order.getCategory());
                            return;
                        } else if (order.getStatus().equals("AUTH_CHALLENGE")) {
                            startChallengeAuth(order.getId(), order.getCategory());
                            return;
                        }
                    }
                } catch (IOException e1) {
                    // An unreadable error body ends the handler with a generic error.
                    e1.printStackTrace();
                    DialogHelper.showGenericError(this, screenName);
                    onFingerprintCancelled();
                    return;
                }
            } else {
                // A NetworkException hands its endpoint to the caller, which receives result code
                // 3.
                if (t instanceof NetworkException) {
                    getIntent().putExtra("endpoint", ((NetworkException) t).endpoint);
                    setResult(3, getIntent());
                    finish();
                    return;
                }
                // Any other failure cancels the flow and shows the event as an error dialog with
                // code 1.
                onFingerprintCancelled();
                DialogHelper.showError(this, e, 1, screenName);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The screen is finished explicitly after the default back handling, and then the exit
        // animation is applied.
        finish();
        applyExitAnimation();
    }
}
