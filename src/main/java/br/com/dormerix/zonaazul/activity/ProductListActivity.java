/*
 * Lists products to buy, whether credits or, when paymentType is "BALANCE", balance products. It
 * sends a chosen product to payment selection and submits the payment as EventBus request events.
 * Each request object is kept in a field, and each @Subscribe handler acts only when the reply's
 * tag or request is that same instance, so replies to other or older requests are ignored.
 * flowType decides what loadData asks for: payment types for a deep-link query, the product list,
 * or a refetch of the current order. Sticky payment replies are removed once handled, then
 * handleOrderStatus or onOrderCreated finishes with a result, shows an error or opens the next
 * screen, while location permission and proximity drive the warning and permission views through
 * updateCheckoutUi.
 */
package br.com.dormerix.zonaazul.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.clicks.BaseBindingAdapter;
import app.clicks.ClickActionListener;
import app.clicks.SectionItem;

import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.activity.parking.onstreet.PurchaseConfirmationActivity;
import br.com.dormerix.zonaazul.model.FuelProducts;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentTypeItem;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductAndPaymentTypeResult;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.ProductList;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.ProductType;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.WalletOrderRequest;
import br.com.dormerix.zonaazul.model.promotion.BottomSheet;
import br.com.dormerix.zonaazul.utils.ConnectionUtils;
import br.com.dormerix.zonaazul.utils.CurrencyFormatter;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import callback.Constants;

import common.ErrorEvent;

import com.google.android.material.appbar.MaterialToolbar;

import network.NetworkException;

import app.events.ActivationDismissedEvent;
import app.events.CreditErrorEvent;
import app.events.FetchOrderResultEvent;
import app.events.FuelLoadErrorEvent;
import app.events.FuelProductsRequestEvent;
import app.events.FuelProductsResultEvent;
import app.events.LongHolder;
import app.events.OrderEvent;
import app.events.OrderFetchErrorEvent;
import app.events.OrderLoaded2;
import app.events.OrderPaymentErrorEvent;
import app.events.OrderPaymentRequestEvent;
import app.events.PaymentTypesRequestEvent;
import app.events.ProductListResultEvent;
import app.events.ProductLoadErrorEvent;
import app.events.ProductResultEvent;
import app.events.ProductsErrorEvent;
import app.events.ProductsRequestEvent;
import app.events.ProductsResultEvent;
import app.events.TagPairEvent;
import app.events.ValidationErrorEvent;
import app.events.WalletOrderRequestHolder;

import reporting.CrashReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import overlay.MessageOverlay;

import analytics.DispatchTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;

import base.ActivityActionListener;
import base.ActivityClickListener;
import base.ActivityRunnable;
import activity.base.BaseActivity2;
import base.BookingAvailabilityItemAction;
import activity.base.NoopClickListener;

import app.sheets.BuyBlockedSheet;
import app.sheets.GpayPromotionBottomSheet;

import databinding.ProductListBinding;

import text.StringMatching;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.core5.ActivationFeatures;
import app.core5.UserSession;

import messages.ActivationMessage;
import messages.ScreenType;

import location.LocationClient;
import location.LocationReceivedEvent;

import retrofit2.Response;


import api.ApiServiceFactory;

import decoration.SpacingItemDecoration;

import app.dispatch.AnalyticsTracker;

import app.dispatch2.ActionDispatcher;

import ui.Overlays;

/**
 * vehicle, user, screenName and helpers such as handleError, buyProduct, createProductOrder,
 * validatePayment and the transition methods are not declared here and come from BaseActivity2.
 */
public class ProductListActivity extends BaseActivity2 {

    public static final int NONE = 0;
    /**
     * Product the user picked; kept across recreation through onSaveInstanceState and onCreate,
     * and read by buyWithPreferredMethod, submitOrder and the 303/235 result branch when no order
     * is handed back.
     */
    public Product selectedProduct;

    /* Requests */
    public PaymentTypesRequestEvent paymentTypesRequest;
    /**
     * Product list request for non-corporate users; ProductListResultEvent and
     * ProductLoadErrorEvent are matched against it.
     */
    public TagPairEvent tagRequest;
    /**
     * Product request for corporate users; matched by ProductsResultEvent and ProductsErrorEvent.
     */
    public ProductsRequestEvent productsRequest;
    /**
     * Posted by requestProducts when paymentType is "BALANCE"; matched by FuelProductsResultEvent
     * and FuelLoadErrorEvent.
     */
    public FuelProductsRequestEvent fuelProductsRequest;
    /**
     * Payment of any order whose type is not "BALANCE"; matched by OrderLoaded2 and
     * OrderPaymentErrorEvent.
     */
    public OrderPaymentRequestEvent orderPaymentRequest;
    /**
     * Payment of a "BALANCE" order; matched by OrderEvent and CreditErrorEvent.
     */
    public WalletOrderRequestHolder walletOrderRequest;
    /**
     * Order refetch posted in the "FETCH_ORDER" flow; matched by FetchOrderResultEvent and
     * OrderFetchErrorEvent.
     */
    public LongHolder fetchOrderRequest;

    /**
     * "PAYMENT_TYPES", "PRODUCTS" or "FETCH_ORDER"; loadData and onRequestErrorDismissed branch on
     * it and do nothing while it is null.
     */
    public String flowType;
    /**
     * Read from the "ROLE_CORPORATE_MASTER" preference in onCreate. Corporate users get
     * ProductsRequestEvent instead of the tag request, no footer item and a different subtitle.
     */
    public boolean isCorporate;
    /**
     * Set from each non-null LocationReceivedEvent; updateCheckoutUi shows the region warning only
     * while it is true.
     */
    public boolean isNearby;
    /**
     * Set once the screen has jumped straight to payment selection, so onStart and the product
     * list reply do not redirect again; onBackPressed clears it when going back to the type list.
     */
    public boolean isRedirected;
    public boolean showCityBanner;

    /**
     * Becomes true in showProducts; until then updateCheckoutUi leaves the warning text alone.
     */
    public boolean hasLoaded;
    /**
     * Reset in onStart, set by hideCheckout and recomputed at the end of updateCheckoutUi; while
     * true, updateCheckoutUi does not ask for permissions.
     */
    public boolean checkoutVisible;

    /**
     * Limits the permission request to once per onStart.
     */
    public boolean locationPermissionAsked;

    /**
     * Items given to the adapter; null until a product reply arrives, and onStart requests
     * products only while it is still null.
     */
    public List products;
    public ProductList productList;
    public ProductOrder productOrder;
    public BaseBindingAdapter adapter;
    /**
     * Hidden in onCreate and made visible again unless a deep link is about to open payment
     * selection directly.
     */
    public MaterialToolbar toolbar;
    /**
     * Deep-link data, taken from the "routeNotification" extra when present, else from
     * "BUNDLE_EXTRAS_ZUL_PARKING"; its "query" string holds productId, paymentType and wallet
     * parameters.
     */
    public Bundle queryBundle;


    /**
     * Screen-level payment type from the intent; "ORDER" and "BALANCE" are the values this code
     * tests for.
     */
    public String paymentType;
    public String productType;
    /**
     * Starts equal to productType and is sent with the product list request; onBackPressed clears
     * it to return to the type list.
     */
    public String productTypeValue;
    /**
     * Redeem code of the last submitted payment, kept for the purchase analytics in onOrderCreated
     * and the OrderEvent handler.
     */
    public String redeemCode;
    /**
     * Product id from a deep link without a payment type; 0 means none. The product list reply
     * looks it up and opens its payment selection.
     */
    public long pendingProductId = 0;
    /**
     * Server warning from the product list. Once set it takes over the warning view, and
     * hideCheckout returns early so it stays shown.
     */
    public String warningMessage;
    /**
     * Last order passed to handleOrderStatus; the "FETCH_ORDER" flow refetches it by id, so it
     * must be set before that flow runs.
     */
    public Order currentOrder;

    public ProductListBinding binding;
    /**
     * Unpaid order with its own payment screen (PIX or bank slip). It is saved in instance state
     * and drives the pending-order view and the header buttons.
     */
    @Nullable public Order pendingOrder;

    public BottomSheet bottomSheet;

    /**
     * Closed first by onBackPressed, before the promotion sheet and before leaving the screen.
     */
    public BuyBlockedSheet buyBlockedSheet;

    public GpayPromotionBottomSheet promotionSheet;

    /**
     * Runs after an error dialog is dismissed. In the payment-types flow it falls back to loading
     * the product list. In the products flow it hands the vehicle plate back under result code 7
     * and closes, with an empty plate when no vehicle is selected.
     */
    @Override
    public final void onRequestErrorDismissed() {
        if (flowType != null) {
            if (flowType.equals("PAYMENT_TYPES")) {
                binding.loadingView.show();
                requestProducts();
            } else if (flowType.equals("PRODUCTS")) {
                String plate = vehicle != null ? vehicle.getRegistrationPlate() : "";
                getIntent().putExtra("vehiclePlate", plate);
                setResult(7, getIntent());
                finish();
            }
        }
    }

    /**
     * Goes through runOnUiThread so callers on any thread can hide the progress.
     */
    @Override
    public final void hideProgress() {
        runOnUiThread(new ActivityRunnable(this, 2));
    }

    /**
     * Picks one of four outcomes. A NetworkException finishes with result code 3 and the failing
     * endpoint. HTTP 422 shows a warning dialog. HTTP 406 shows an overlay message. Any other
     * non-null error goes to the shared error dialog, which alone gets the dismiss listener at the
     * end.
     */
    @Override
    public final void onPaymentError(ErrorEvent event) {
        // Any payment error clears the flag that onOrderCreated checks. Its
        // "second_payment_denied" event is therefore logged only when an approval arrives with no
        // error in between.
        ViewUtils.savePreference(this, "SECOND_PAYMENT_DENIED", false);
        MessageOverlay errorDialog = null;

        // The event may be null, which skips every branch but the loader hide. The network branch
        // does not hide the loader because the activity is finishing.
        if (event != null && event.throwable instanceof NetworkException) {
            Intent passIntent =  getIntent();
            NetworkException networkException = (NetworkException) event.throwable;
            passIntent.putExtra("endpoint", networkException.endpoint);
            setResult(3, passIntent);
            finish();
        } else {
            binding.loadingView.hide();
            if (event != null && event.response != null && event.response.code() == 422) {
                String title = getString(R.string.global_dialog_warning_title);
                String message = event.message;

                // Without a server message the dialog falls back to a fixed text asking the user
                // to pick another payment method.
                if (message == null) {
                    message = "O cartão de crédito escolhido parece estar indisponível ou inválido. Por favor selecione outro meio de pagamento.";
                }

                Dialog alert = ViewUtils.createDialogBuilder(this).setTitle(title).setMessage(message)
                        .setNeutralButton(R.string.global_cancel, new NoopClickListener(7))
                        .setPositiveButton(R.string.global_ok, new BookingAvailabilityItemAction(this, 2))
                        .create();

                // The dialog is not shown on a finishing activity, and a BadTokenException from a
                // window that is gone is reported instead of crashing.
                if (!isFinishing()) {
                    try {
                        alert.show();
                    } catch (WindowManager.BadTokenException e) {
                        CrashReporter.getInstance().recordException(e);
                    }
                }
            } else {
                Map extras = event != null ? event.extras : null;
                if (event != null && event.response != null && event.response.code() == 406) {
                    // The "link" value is only checked for presence. What gets appended is its
                    // label, which defaults to the learn-more string: label L turns message M into
                    // M + " <b><u>L</u></b>".
                    String link = extras != null && extras.get("link") != null ?
                            (String) extras.get("link") : null;
                    String closeLabel = extras != null && extras.get("linkLabel") != null ?
                            (String) extras.get("linkLabel") : getString(R.string.global_learn_more_link);
                    String linkHtml = "";
                    if (link != null) {
                        linkHtml = " <b><u>" + closeLabel + "</u></b>";
                    }

                    String title = event.title;
                    String message = event.message + linkHtml;
                    // This overlay does not get the dismiss listener below
                    MessageOverlay overlay = Overlays.show(this, null);
                    overlay.showMessage(title, message, 100L, "ERROR");
                    overlay.setActionListener(new ClickActionListener(9, this, overlay));
                } else if (event != null) {
                    // errorDialog is only assigned here, so only the generic error path gets the
                    // dismiss listener below.
                    errorDialog = DialogHelper.showError(this, event,1, screenName);
                }
            }

        }

        if (errorDialog != null) {
            errorDialog.setOnDismissListener(new ActivityActionListener(this, 0));
        }
    }

    @Override
    public final void showProgress() {
        runOnUiThread(new ActivityRunnable(this, 4));
    }

    @Override
    public final void hideContent() {
        binding.contentView.setVisibility(View.GONE);
    }

    /**
     * A null request is ignored. After the base class has the request and progress shows,
     * validatePayment decides whether anything is sent. The order type then picks the event:
     * "BALANCE" posts a WalletOrderRequest built from amount and method, and anything else,
     * including a null productOrder, posts an OrderPaymentRequestEvent for the order id with the
     * device fingerprint fields.
     */
    @Override
    public final void submitPayment(OrderPaymentRequest orderPaymentRequest, @Nullable PaymentFingerprintBody paymentFingerprintBody) {
        if (orderPaymentRequest != null) {
            super.submitPayment(orderPaymentRequest, paymentFingerprintBody);
            showProgress();
            PaymentMethod paymentMethod = orderPaymentRequest.getPaymentMethod();

            if (validatePayment(paymentMethod, orderPaymentRequest, paymentFingerprintBody)) {
                // All six fingerprint values stay null without a fingerprint body, as when
                // onActivityResult submits with null.
                String deviceData = paymentFingerprintBody != null ? paymentFingerprintBody.getDeviceData() : null;
                String sdkTransactionId = paymentFingerprintBody != null ? paymentFingerprintBody.getSDKTransactionID() : null;
                String sdkAppId = paymentFingerprintBody != null ? paymentFingerprintBody.getSDKAppID() : null;
                String sdkReferenceNumber = paymentFingerprintBody != null ? paymentFingerprintBody.getSDKReferenceNumber() : null;
                String sdkEphemeralPublicKey = paymentFingerprintBody != null ? paymentFingerprintBody.getSDKEphemeralPublicKey() : null;
                String messageVersion = paymentFingerprintBody != null ? paymentFingerprintBody.getMessageVersion() : null;

                // Kept in the field so onOrderCreated can report it with the purchase.
                productOrder = orderPaymentRequest.getProductOrder();
                Float orderAmount = productOrder != null ? productOrder.total : null;
                Long orderId = productOrder != null ? productOrder.id : null;
                String orderType = productOrder != null ? productOrder.type : null;

                // Google Pay payments are sent without a stored method id
                Long paymentMedId = null;
                if (paymentMethod == null || paymentMethod.getWallet() == null || !paymentMethod.getWallet().equals("GOOGLEPAY")) {
                    // An explicit method id on the request wins over the method's own id: methodId
                    // 12 with a method whose id is 7 sends 12, and a null methodId sends 7.
                    if (orderPaymentRequest.getMethodId() != null) paymentMedId = orderPaymentRequest.getMethodId();
                    else if (paymentMethod != null) paymentMedId = paymentMethod.getId();
                }

                // This local shadows the paymentType field and holds the chosen method's type, not
                // the screen's type.
                String paymentType = paymentMethod != null ? paymentMethod.getType() : null;
                redeemCode = orderPaymentRequest.getRedeemCode();

                if (orderType != null && orderType.equals("BALANCE")) {
                    WalletOrderRequest walletOrderRequest = new WalletOrderRequest(
                            orderAmount, paymentMedId, paymentType, redeemCode, orderPaymentRequest.getTfa(),
                            orderPaymentRequest.getToken(), orderPaymentRequest.getTokenType(),
                            orderPaymentRequest.getWalletCardProcessor(), orderPaymentRequest.getWalletCardType(),
                            orderPaymentRequest.getWalletAuthorizationAmount(),
                            orderPaymentRequest.getDocument(), orderPaymentRequest.getAgency(),
                            orderPaymentRequest.getAccount(), orderPaymentRequest.getIssuer()
                    );
                    // Stored before posting so the reply can be matched by identity in the
                    // OrderEvent and CreditErrorEvent handlers.
                    this.walletOrderRequest = new WalletOrderRequestHolder(walletOrderRequest);
                    EventBus.getDefault().post(this.walletOrderRequest);
                } else {
                    this.orderPaymentRequest = new OrderPaymentRequestEvent(
                            paymentMedId, orderId,
                            orderPaymentRequest.getTfa(), redeemCode,
                            orderPaymentRequest.getToken(), orderPaymentRequest.getTokenType(),
                            orderPaymentRequest.getWalletCardProcessor(),
                            orderPaymentRequest.getWalletCardType(),
                            orderPaymentRequest.getWalletAuthorizationAmount(),
                            deviceData, sdkTransactionId, sdkAppId, sdkReferenceNumber,
                            sdkEphemeralPublicKey, messageVersion
                    );
                    // The payment type is set on the event after construction because the
                    // constructor does not take it.
                    this.orderPaymentRequest.paymentType = paymentType;
                    EventBus.getDefault().post(this.orderPaymentRequest);
                }
            }
        }
    }

    /**
     * Called by the OrderLoaded2 handler when the order needs no fingerprint or challenge step.
     */
    @Override
    public final void onOrderCreated(Order order) {
        // The flag is cleared before logging, so one flagged approval logs "second_payment_denied"
        // once.
        if (ViewUtils.getPreferences(this, "PREFS_UTILS").getBoolean("SECOND_PAYMENT_DENIED", false)) {
            ViewUtils.savePreference(this, "SECOND_PAYMENT_DENIED", false);
            AnalyticsTracker.getInstance(this).logEvent("second_payment_denied");
            Log.i("SECOND>>", "SECOND_PAYMENT_DENIED -> PAYMENT APPROVED!");
        }

        // Each value is read null-safely, so a null order still reaches the tracking call with
        // null ids.
        Long orderId = order != null ? order.getId() : null;
        String orderPaymentType = order != null ? order.getPaymentType() : null;
        String wallet = order != null && order.getPaymentMethod() != null ? order.getPaymentMethod().getWallet() : null;
        String plate = vehicle != null ? vehicle.getRegistrationPlate() : null;
        // The purchase is reported under the "CAD" category with the productOrder stored by
        // submitPayment.
        AnalyticsTracker.getInstance(this).trackPurchase(productOrder, orderId, "CAD", orderPaymentType, plate, redeemCode, wallet);

        // Analytics above logs the purchase before the status is known, so rejected orders are
        // logged too. An order waiting for payment opens its Pix or bank-slip screen; any other status,
        // including a null order, opens the confirmation screen.
        if (order != null && order.getStatus() != null
                && (order.getStatus().equals("REJECTED") || order.getStatus().equals("PAYMENT_REJECTED"))) {
            hideProgress();
            Overlays.show(this, null).showMessage(getString(R.string.global_payment_denied_title),
                    getString(R.string.global_payment_denied_text), 300L, "ERROR");
        } else if (order != null && "WAITING_PAYMENT".equals(order.getStatus())
                && ("PIX".equals(order.getPaymentType()) || "BANKSLIP".equals(order.getPaymentType()))) {
            // A Pix or bank-slip order waits for its payment on its own screen, which answers under
            // 235 as a bought product's payment does (a paid Pix opens the confirmation).
            hideProgress();
            Class<?> screen = "PIX".equals(order.getPaymentType()) ? PixPaymentActivity.class : PendingBankSlipActivity.class;
            startActivityForResult(new Intent(this, screen).putExtra("pendingOrder", order), 235);
            applyForwardTransition();
        } else {
            // Started without a request code, so this screen stays underneath the confirmation.
            startActivity(new Intent(this, PurchaseConfirmationActivity.class));
            applyForwardTransition();
        }
    }

    /**
     * A location is requested only when both the base class's location check and ConnectionUtils'
     * permission check pass; otherwise the checkout UI is refreshed with what is already known.
     */
    @Override
    public final void onLocationPermissionGranted() {
        if (hasLocationPermission(false) && ConnectionUtils.hasPermission(this)) {
            LocationClient.getInstance(this).requestLocation(new Constants(this, 2), false);
        } else {
            updateCheckoutUi();
        }
    }

    @Override
    public final void onLocationPermissionDenied() {
        updateCheckoutUi();
    }

    @Override
    public final void onRetry() {
        // Reloads only when the adapter is empty, so a retry does not replace a list already
        // shown.
        if (adapter.getCount() <= 0) {
            showProgress();
            requestProducts();
        }
    }

    /**
     * loadList only controls the loader, and flowType picks the request. "PAYMENT_TYPES" reads
     * productId, paymentType and wallet from the deep-link query, with a missing productId
     * becoming 0. "PRODUCTS" sends the corporate or tag request, and "FETCH_ORDER" refetches
     * currentOrder.
     */
    @Override
    public final void loadData(boolean loadList) {
        if (flowType != null) {
            if (loadList) binding.loadingView.show();
            if (flowType.equals("PAYMENT_TYPES")) {
                String query = queryBundle.getString("query");

                String productId = StringMatching.getQueryParameter(query, "productId");
                long productIdL = productId != null ? Long.parseLong(productId) : 0L;
                String paymentType = StringMatching.getQueryParameter(query, "paymentType");
                String wallet = StringMatching.getQueryParameter(query, "wallet");
                paymentTypesRequest = new PaymentTypesRequestEvent(productIdL, paymentType, wallet);
                EventBus.getDefault().post(paymentTypesRequest);
            } else if (flowType.equals("PRODUCTS")) {
                // "GOOGLEPAY" is sent only when the app state says a wallet payment method is
                // ready, else null.
                String walletSource = ((App) getApplication()).getAppState().getGooglePayIsReadyEvent()
                        .hasPaymentMethod ? "GOOGLEPAY" : null;

                if (isCorporate) {
                    productsRequest = new ProductsRequestEvent();
                    EventBus.getDefault().post(productsRequest);
                } else {
                    tagRequest = new TagPairEvent(walletSource, productTypeValue);
                    EventBus.getDefault().post(tagRequest);
                }
            } else if (flowType.equals("FETCH_ORDER")) {
                // Needs currentOrder to be set, since its id is read without a null check.
                fetchOrderRequest = new LongHolder(currentOrder.getId());
                EventBus.getDefault().post(fetchOrderRequest);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the approval flag and the order are read null-safely, because a cancelled screen
        // can return null data.
        boolean pendingPixApproved = data != null && data.getBooleanExtra("pendingPixApproved", false);

        Order pendingPurchaseOrder = data != null
                ? data.getParcelableExtra("pendingOrder")
                : null;

        String orderCategory = pendingPurchaseOrder != null ? pendingPurchaseOrder.getCategory()
                 : null;

        // && binds tighter than ||, so this reads (340 and RESULT_OK) or (235 and code 5 and
        // pendingPixApproved and category "CAD"). A PIX approval from request 332 or with another
        // category does not match here.
        if (requestCode == 340 && resultCode == Activity.RESULT_OK
                || (requestCode == 235 && resultCode == 5 &&
                pendingPixApproved && Objects.equals(orderCategory, "CAD"))) {
            Intent confirmationIntent = new Intent(this, PurchaseConfirmationActivity.class);
            // isRedeem is true only for 340; the paid PIX case opens the same confirmation with
            // false.
            confirmationIntent.putExtra("isRedeem", requestCode == 340);
            startActivity(confirmationIntent);
            applyForwardTransition();
        } else if ((requestCode == 303 || requestCode == 235) && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("paymentMethod")) {
            // The payment screens (303) or the card form of a product bought under 235 (another
            // value) answered with the method to pay with: the order they hand back, else the chosen
            // product (one unit), is paid with it.
            OrderPaymentRequest payment = new OrderPaymentRequest();
            payment.setPaymentMethod(data.getParcelableExtra("paymentMethod"));
            ProductOrder order = data.getParcelableExtra("productOrder");
            // Without a handed-back order, one unit of selectedProduct at its own value is paid,
            // so selectedProduct must be set; it is restored from saved state after recreation.
            payment.setProductOrder(order != null ? order
                    : createProductOrder(selectedProduct, 1, selectedProduct.getValue(), null, paymentType));
            submitPayment(payment, null);
        } else if (requestCode == 233 && resultCode == Activity.RESULT_OK) {
            // Passes the child's data up unchanged and closes this screen as well.
            setResult(Activity.RESULT_OK, data);
            finish();
            applyExitAnimation();
        } else if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            // A custom amount: "total" becomes the value of a one-unit product, defaulting to 0
            // when missing, so a total of 25.0 buys one product of value 25.0.
            float receivedCredit = data != null ?
                    data.getFloatExtra("total", 0.0F) : 0.0F;

            Product product = new Product(receivedCredit, null);

            ProductBuyRequest productRequest = new ProductBuyRequest();
            productRequest.setProduct(product);
            productRequest.setPaymentType(paymentType);
            productRequest.setProductOrder(createProductOrder(product, 1, receivedCredit, null, paymentType));

            // Bought under 235 so the card form's answer comes back through the 303/235 branch
            // above.
            buyProduct(productRequest, 235);

        } else {
            // Other codes, such as 332 and 0 from openPendingOrder, go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Each open sheet takes one back press for itself before the screen reacts.
        if (buyBlockedSheet != null && buyBlockedSheet.isOpen()) {
            buyBlockedSheet.hide();
            return;
        }

        if (promotionSheet != null && promotionSheet.open) {
            promotionSheet.close();
            return;
        }

        // Go back from the product list to the product type list
        if (ActivationFeatures.isEnabled() && productTypeValue != null && productType == null) {
            // A type chosen from the type list is undone: the chosen type is cleared and products
            // are reloaded with no type, which is how the type list was reached.
            isRedirected = false;
            productTypeValue = null;
            this.binding.loadingView.show();
            requestProducts();
        } else {
            // Otherwise the screen closes as usual, with the exit animation.
            super.onBackPressed();
            applyExitAnimation();
        }
    }

    /**
     * Sets up layout and toolbar, then session state (vehicle, corporate role, intent extras), the
     * title, restored selections, the analytics screen name, header buttons, adapter and sheets.
     * It ends by reading the deep-link bundle to decide whether the toolbar stays hidden for a
     * direct jump to payment.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_list);

        int insetBottom = ViewUtils.getNavigationBarHeight(this);
        int extraSpace = (int) ViewUtils.getRemoteConfigNumber(this, "banner_city_height");

        // Bottom padding is the navigation bar height plus the remote "banner_city_height" value,
        // for example 48 + 60 = 108.
        int paddingBottom = insetBottom + extraSpace;
        binding.recyclerView.setPadding(0, 0, 0, paddingBottom);
        toolbar = binding.header.getToolbar();
        toolbar.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        vehicle = UserSession.getSelectedVehicle(this);

        isCorporate = ViewUtils.getPreferences(this, "PREFS_UTILS").getBoolean("ROLE_CORPORATE_MASTER", false);

        paymentType = getIntent().getStringExtra("paymentType");
        productType = getIntent().getStringExtra("PRODUCT_TYPE_EXTRA");

        String title = getIntent().getStringExtra("TITLE_EXTRA");
        // An explicit TITLE_EXTRA wins. Otherwise "ORDER" uses the corporate string or the
        // activation message, and any other non-null type uses the balance title resource. With
        // neither extra set the title stays null.
        if (title == null && paymentType != null) {
            if (paymentType.equals("ORDER")) {
                if (isCorporate) {
                   title = getString(R.string.order_credits_navigation_title);
                } else {
                    title = ActivationFeatures.getMessage(this, ScreenType.OrderProduct, ActivationMessage.Title);
                }
            } else {
                title = getString(ViewUtils.getResourceId("string", R.string.pix_balance_title, this));
            }
        }
        productTypeValue = productType;

        // Restores the picked product and pending order saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("selectedProduct")) {
                selectedProduct = savedInstanceState.getParcelable("selectedProduct");
            }
            if (savedInstanceState.containsKey("pendingOrder")) {
                pendingOrder = savedInstanceState.getParcelable("pendingOrder");
            }
        }

        int screenViewTitle;
        // Only "BALANCE" uses the fuel screen name; every other type, null included, is reported
        // as the CAD purchase screen.
        if (paymentType != null && paymentType.equals("BALANCE")) {
            screenViewTitle = R.string.screen_buy_fuel;
        } else {
            screenViewTitle = R.string.screen_buy_cad;
        }

        screenName = AnalyticsTracker.buildScreenName(null, screenViewTitle, this);

        // Keeps a user already set by the base class and only falls back to the session user.
        if (user == null) {
            user = UserSession.getUser();
        }
        AnalyticsTracker.setUserProperty("BALANCE", user);

        binding.header.setTitleText(title);

        binding.header.getHelpButton().setOnClickListener(new ActivityClickListener(this, 0));
        binding.header.getInboxButton().setOnClickListener(new ActivityClickListener(this, 2));

        adapter = new BaseBindingAdapter(this, R.layout.item_product, 174,  null);
        adapter.itemClickListener = new ActivityActionListener(this, 2);
        adapter.footerClickListener = new ActivityActionListener(this, 3);
        binding.recyclerView.setAdapter(adapter);

        buyBlockedSheet = new BuyBlockedSheet(this);
        buyBlockedSheet.setListener(new ActivityActionListener(this, 4));

        binding.pendingOrderView.getRoot().setOnClickListener(new ActivityClickListener(this, 3));
        binding.infoView.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The item spacing is 2 dp converted to pixels.
        int spacing = (int) ViewUtils.dpToPx(2F);
        SpacingItemDecoration spacingDecoration = new SpacingItemDecoration(
                0,0, 0,spacing, true
        );

        binding.recyclerView.addItemDecoration(spacingDecoration);

        showCityBanner = true;
        AnalyticsTracker.getInstance(this).logEvent("Buy");

        // On a new instance isRedirected is still false here, so the deep-link bundle is read.
        if (!isRedirected) {
            queryBundle = getIntent().hasExtra("routeNotification") ?
                    getIntent().getBundleExtra(
                            "routeNotification"
                    )
                    : getIntent().getBundleExtra("BUNDLE_EXTRAS_ZUL_PARKING");
        }

        if (queryBundle != null) {
            String query = queryBundle.getString("query");
            String productId = StringMatching.getQueryParameter(query, "productId");
            long productIdL = productId != null ? Long.parseLong(productId) : 0L;
            String paymentType = StringMatching.getQueryParameter(query, "paymentType");

            // A product without payment type opens the payment screen directly once products load
            if (productIdL > 0 && (paymentType == null || paymentType.equalsIgnoreCase(""))) {
                // The product id is kept and the toolbar stays hidden, since the product list
                // reply will jump straight to payment selection for it.
                pendingProductId = productIdL;
            } else {
                toolbar.setVisibility(View.VISIBLE);
            }
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }

        // When offline, a delayed task is scheduled after 600 ms.
        if (!ConnectionUtils.isConnected(this)) {
            DelayUtils.runDelayed(this, new DispatchTask(this, 11), 600L, false);
        }

        promotionSheet = new GpayPromotionBottomSheet(this);
        promotionSheet.setEventListener(new ActionDispatcher(this, 24));
        ViewUtils.checkAvailability(Boolean.FALSE, new ActivityActionListener(this, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tracked on every resume, so returning from a child screen counts as another view.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Either value may be null; both are read back in onCreate only when the key is present.
        outState.putParcelable("selectedProduct", selectedProduct);
        outState.putParcelable("pendingOrder", pendingOrder);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs on every start. The deep-link flow is loaded only until a redirect has happened;
     * otherwise products are requested only while none are loaded. It then resets the permission
     * bookkeeping, resolves the pending order, sets the header buttons and balance, and checks
     * location.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (queryBundle != null && !isRedirected) {
            // A bundle with a "query" key resolves payment types; a bundle without one loads the
            // product list.
            flowType = queryBundle.containsKey("query") ? "PAYMENT_TYPES" : "PRODUCTS";
            loadData(false);
        } else if (products == null) {
            toolbar.setVisibility(View.VISIBLE);
            binding.loadingView.show();
            requestProducts();
        }

        checkoutVisible = false;
        locationPermissionAsked = false;
        User user = UserSession.getUser();
        // A pending order restored from saved state wins. Only the "ORDER" type takes the user's
        // pending order.
        if (pendingOrder == null && paymentType != null && paymentType.equals("ORDER")) {
            pendingOrder = user != null ? user.getPendingOrder() : null;
        }

        if (user != null) {
            // With a pending order the inbox button replaces help. Without one, refreshInbox
            // chooses between them by the unread count.
            if (pendingOrder != null) {
                binding.header.getHelpButton().setVisibility(View.GONE);
                binding.header.getInboxButton().setVisibility(View.VISIBLE);
                // hideCheckout runs here and sets checkoutVisible, so the updateCheckoutUi call
                // below does not request permissions unless a warning message kept it from doing
                // so.
                hideCheckout();
            } else {
                binding.header.getHelpButton().setVisibility(View.VISIBLE);
                binding.header.getInboxButton().setVisibility(View.GONE);
                hideCheckout();
                refreshInbox();
            }
            binding.setPendingOrder(pendingOrder);

            // The balance shown is the funds' last known CAD count.
            if (user.getFunds() != null) binding.setBalance(user.getFunds().getLastKnownCads());
        } else {
            // Without a session user an ActivationDismissedEvent is posted, and the header and
            // balance are left unset.
            EventBus.getDefault().post(new ActivationDismissedEvent());
        }

        if (hasLocationPermission(false) && ConnectionUtils.hasPermission(this)) {
            LocationClient.getInstance(this).requestLocation(new Constants(this, 2), false);
        } else {
            updateCheckoutUi();
        }
    }

    /**
     * Records the order, then acts on its status. "PAYMENT_APPROVED" returns RESULT_OK to the
     * caller with the NPS and brand ambassador flags. "ERROR" and "PAYMENT_REJECTED" hide the
     * loader and show an error message. "PROCESSING" schedules another step after 2500 ms. Any
     * other status, and a null status, leave the screen as it is.
     */
    public final void handleOrderStatus(Order order) {
        if (order != null) {
            currentOrder = order;

            String orderStatus = order.getStatus();
            if (orderStatus != null) {
                switch (orderStatus) {
                    case "PAYMENT_APPROVED":
                        Boolean npsReview = order.getNpsReview();
                        Boolean showBrandAmbassador = order.getShowBrandAmbassador();

                        Intent passIntent =  getIntent();
                        // Both flags may be null and are put as Boolean extras.
                        passIntent.putExtra("ORDER_NPS", npsReview);
                        passIntent.putExtra("ORDER_BRAND_AMBASSADOR", showBrandAmbassador);
                        setResult(Activity.RESULT_OK, passIntent);
                        finish();
                        break;
                    case "ERROR":
                    case "PAYMENT_REJECTED":
                        binding.loadingView.hide();
                        String errorTitle = getString(R.string.global_error_message);
                        DialogHelper.showMessage(1, this, errorTitle, screenName);
                        break;
                    case "PROCESSING":
                        // The step runs on a delay, so a long "PROCESSING" answer leads to one
                        // delayed step per reply.
                        DelayUtils.runDelayed(this, new ActivityRunnable(this, 1), 2500L, false);
                        break;
                }
            }
        }
    }

    /**
     * Handles only the reply to tagRequest. With a deep-link product id pending and no redirect
     * yet, the matching product opens payment selection under 303 without animation and the list
     * is not shown. An id not in the list falls through and the list is shown.
     */
    @Subscribe
    public void onEvent(ProductListResultEvent event) {
        if (event.tag == tagRequest) {
            productList = event.list;

            if (pendingProductId > 0 && !isRedirected) {
                Product pendingProduct = null;

                // A linear scan by id that stops at the first match.
                for (Product product : productList.getProducts()) {
                    if (product.getId() == pendingProductId) {
                        pendingProduct = product;
                        break;
                    }
                }

                if (pendingProduct != null) {
                    openPaymentMethodSelect(pendingProduct, null, 303);
                    overridePendingTransition(0, 0);
                    isRedirected = true;
                    return;
                }
            }

            // A warning from an earlier reply is kept when the new reply has none.
            if (productList.getWarningMessage() != null) {
                warningMessage = productList.getWarningMessage();
            }

            if (productList != null && productList.getBannerMessage() != null) {
                // A banner message leads to a delayed step after 300 ms.
                DelayUtils.runDelayed(this, new ActivityRunnable(this, 0), 300L, false);
            }

            // A list without a message passes null to showProducts.
            products = productList != null ? productList.getProducts() : null;
            String message = productList != null ? productList.getMessage() : null;
            showProducts(message);
        }
    }

    /**
     * Sticky, so a reply posted while this screen was not subscribed still arrives when it
     * subscribes. Removing it keeps it from being delivered again.
     */
    @Subscribe(sticky = true)
    public void onEvent(OrderPaymentErrorEvent event) {
        if (event.request == orderPaymentRequest) {
            EventBus.getDefault().removeStickyEvent(event);
            onPaymentError(event);
        }
    }

    /**
     * Result of a "BALANCE" payment. The status is handled first, then a non-null order is tracked
     * under the "BALANCE" category with the vehicle plate and model.
     */
    @Subscribe(sticky = true)
    public void onEvent(OrderEvent event) {
        if (event.tag == walletOrderRequest) {
            EventBus.getDefault().removeStickyEvent(event);
            Order order = event.order;
            handleOrderStatus(order);

            if (order != null) {
                String plate = vehicle != null ? vehicle.getRegistrationPlate() : null;
                String vehicleName = vehicle != null ? vehicle.getModel() : null;
                String wallet = order.getPaymentMethod() != null ? order.getPaymentMethod().getWallet()
                         : null;
                AnalyticsTracker.getInstance(this).trackPurchase(
                        order.getTotal(), order.getId(), "BALANCE",
                        order.getPaymentType(), plate, redeemCode, null, null, vehicleName,
                        null, wallet
                );
            }
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(CreditErrorEvent event) {
        // Same path as a payment error, removed after use like the other sticky replies.
        if (event.request == walletOrderRequest) {
            EventBus.getDefault().removeStickyEvent(event);
            onPaymentError(event);
        }
    }

    @Subscribe
    public void onEvent(FetchOrderResultEvent event) {
        // A refetched order goes through the same status handling, so "PROCESSING" may schedule
        // another step.
        if (event.tag == fetchOrderRequest) {
            handleOrderStatus(event.order);
        }
    }

    @Subscribe
    public void onEvent(OrderFetchErrorEvent event) {
        // The loader is hidden here because handleError is not shown to do it.
        if (event.request == fetchOrderRequest) {
            this.binding.loadingView.hide();
            handleError(event);
        }
    }

    @Subscribe
    public void onEvent(ProductResultEvent event) {
        Object tag = event.tag;
        ProductAndPaymentTypeResult result = event.result;

        // The deep-link payment types were resolved: payment selection opens with that product and
        // payment type under 303. result is read without a null check.
        if (tag == paymentTypesRequest) {
            Product product = result.getProduct();
            openPaymentMethodSelect(product, result.getPaymentType(), 303);
            overridePendingTransition(0, 0);
            isRedirected = true;
        }
    }

    @Subscribe
    public void onEvent(ValidationErrorEvent event) {
        // A validation error shows the toolbar again, which the deep-link path had hidden, before
        // the error is handled.
        if (event.request == paymentTypesRequest) {
            toolbar.setVisibility(View.VISIBLE);
            handleError(event);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(OrderLoaded2 event) {
        // Result of a non-"BALANCE" payment. An authentication status starts that step for the
        // order's id and category; any other status counts as the created order.
        if (event.tag == orderPaymentRequest) {
            EventBus.getDefault().removeStickyEvent(event);
            Order order = event.order;
            if (order.getStatus().equals("AUTH_FINGERPRINT")) {
                Long orderId = order.getId();
                String orderCategory = order.getCategory();
                startFingerprintAuth(orderId, orderCategory);
            } else if (order.getStatus().equals("AUTH_CHALLENGE")) {
                Long orderId = order.getId();
                String orderCategory = order.getCategory();
                startChallengeAuth(orderId, orderCategory);
            } else {
                onOrderCreated(order);
            }
        }
    }

    /**
     * Handles product list errors for tagRequest. HTTP 428 carries product types in its error
     * body, which replace the list; any other status goes to handleError.
     */
    @Subscribe
    public void onEvent(ProductLoadErrorEvent event) {
        Object tag = event.request;
        Response response = event.response;
        if (tag == tagRequest) {
            binding.loadingView.hide();
            toolbar.setVisibility(View.VISIBLE);
            // 428: the error body carries the product types to choose from
            if (response != null && response.code() == 428) {
                // Retrofit's converter for ProductType[] with no annotations decodes the error
                // body the same way a success body would be decoded.
                retrofit2.Converter<ResponseBody, Object> httpCall = ApiServiceFactory.getRetrofit().responseBodyConverter(ProductType[].class,
                        new java.lang.annotation.Annotation[0]);
                try {
                    ResponseBody errorBody = response.errorBody();
                    ProductType[] productTypeArray =  errorBody != null
                            ? (ProductType[]) httpCall.convert(errorBody) : null;

                    if (productTypeArray != null) {
                        // A separate type adapter replaces the product adapter. showProducts sets
                        // the product adapter back on the list, which is why it calls setAdapter
                        // again.
                        BaseBindingAdapter adapter = new BaseBindingAdapter(this, R.layout.item_product_type, 176,  null);
                        adapter.itemClickListener = new ActivityActionListener(this, 1);
                        binding.recyclerView.setAdapter(adapter);
                        adapter.setItems(new ArrayList<>(Arrays.asList(productTypeArray)));
                        binding.contentView.setVisibility(View.VISIBLE);
                    } else {
                        // A 428 without an error body is shown as a plain error.
                        DialogHelper.showError(this, event,1, screenName);
                    }
                } catch (IOException e) {
                    // An unreadable body is shown as a plain error, after printing the stack
                    // trace.
                    e.printStackTrace();
                    DialogHelper.showError(this, event,1, screenName);
                }
            } else {
                handleError(event);
            }
        }
    }

    @Subscribe
    public void onEvent(ProductsResultEvent event) {
        if (event.tag == productsRequest) {
            // The corporate reply has no message, so the list is shown with a null message.
            products = event.result.getProducts();
            showProducts(null);
        }
    }

    @Subscribe
    public void onEvent(ProductsErrorEvent event) {
        if (event.request == productsRequest) {
            handleError(event);
        }
    }

    @Subscribe
    public void onEvent(FuelProductsResultEvent event) {
        if (event.tag == fuelProductsRequest) {
            binding.loadingView.hide();

            FuelProducts fuelProducts = event.fuelProducts;
            // The pending order from this reply replaces the field and the bound view, null
            // included.
            pendingOrder = fuelProducts != null ? fuelProducts.getPendingOrder() : null;
            binding.setPendingOrder(pendingOrder);

            products = fuelProducts != null ? fuelProducts.getProducts() : null;
            showProducts(null);
        }
    }

    @Subscribe
    public void onEvent(FuelLoadErrorEvent event) {
        if (event.request == fuelProductsRequest) {
            binding.loadingView.hide();

            // Unlike the generic error path, this dialog's dismissal uses listener variant 6.
            MessageOverlay errorDialog = DialogHelper.showError(this, event,1, screenName);
            errorDialog.setOnDismissListener(new ActivityActionListener(this, 6));
        }
    }

    /**
     * Delivered on the main thread, so the views can be changed here. A null location leaves
     * everything as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationReceivedEvent locationEvent) {
        Location location = locationEvent.location;
        if (location != null) {
            // Near the service area, the checkout UI is refreshed with the region warning;
            // otherwise the checkout is hidden and the warning view stops taking clicks.
            isNearby = ViewUtils.isNearServiceArea(this, location);
            if (isNearby) {
                updateCheckoutUi();
            } else {
                hideCheckout();
                binding.warningView.setOnClickListener(null);
            }
        }
    }

    public final void showProducts(String message) {
        // hasLoaded is set before updateCheckoutUi so the warning text can appear on this first
        // pass.
        hasLoaded = true;
        binding.loadingView.hide();
        updateCheckoutUi();
        // The adapter is cleared before the footer is added again, so repeated loads do not stack
        // footers.
        adapter.clear();

        if (!isCorporate) {
            String text;

            // Non-corporate users get one footer item: a custom-value entry for "BALANCE", or
            // redeem for any other type.
            if (paymentType != null && paymentType.equals("BALANCE")) {
                text = getString(R.string.order_credits_balance_custom_value_title);
            } else {
                text = getString(R.string.gift_card_redeem_button_title);
            }
            adapter.addFooter(new SectionItem(text, 1, R.layout.footer_list_product, 126));
        }
        // Restores the product adapter in case the 428 path swapped in the type adapter.
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(products);

        // The server message is passed to CurrencyFormatter before binding, null included.
        binding.setMessage(CurrencyFormatter.format(message));

        String subtitle = "Escolha a quantidade que deseja comprar:";

        // Corporate users see a top-up subtitle instead of the quantity one.
        if (isCorporate) {
            subtitle = "Escolha um valor para recarregar:";
        }

        binding.setSubtitle(subtitle);
        binding.contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Skipped while a server warning is set so that warning stays visible. Otherwise it hides the
     * permission view, clears the warning, and sets checkoutVisible so updateCheckoutUi will not
     * ask for permissions.
     */
    public final void hideCheckout() {
        if (warningMessage != null) return;

        setCheckoutEnabled(false);
        binding.warningView.setOnClickListener(null);
        binding.setWarning(null);
        checkoutVisible = true;
    }

    /**
     * "BALANCE" screens request balance products with the wallet source. Every other type switches
     * to the "PRODUCTS" flow, and loadData there leaves the loader to the caller.
     */
    public final void requestProducts() {
        String walletSource = ((App) getApplication()).getAppState().getGooglePayIsReadyEvent()
                .hasPaymentMethod ? "GOOGLEPAY" : null;

        if (paymentType != null && paymentType.equals("BALANCE")) {
            fuelProductsRequest = new FuelProductsRequestEvent(walletSource);
            EventBus.getDefault().post(fuelProductsRequest);
        } else {
            flowType = "PRODUCTS";
            loadData(false);
        }
    }

    public final void openPendingOrder() {
        // The order is looked up in three places in turn: the field, then the bound view, then the
        // session user.
        if (pendingOrder == null) {
            pendingOrder = binding.pendingOrder;

            if (pendingOrder == null) {
                User user = UserSession.getUser();
                pendingOrder = user != null ? user.getPendingOrder() : null;
            }
        }

        if (pendingOrder != null) {
            // PIX orders open their screen under 332 (case ignored); every other type opens the
            // bank-slip screen under 0. Neither code is handled in onActivityResult, so both go to
            // the base class.
            if ("PIX".equalsIgnoreCase(pendingOrder.getPaymentType())) {
                Intent intent = new Intent(this, PixPaymentActivity.class);
                intent.putExtra("pendingOrder", pendingOrder);
                startActivityForResult(intent, 332);
            } else {
                Intent intent = new Intent(this, PendingBankSlipActivity.class);
                intent.putExtra("pendingOrder", pendingOrder);
                startActivityForResult(intent, 0);
            }
            // Nothing opens and no transition runs when no pending order is found.
            applyForwardTransition();
        }
    }

    public final void buyWithPreferredMethod() {
        // Buys the picked product with its preferred method, so selectedProduct must be set. It
        // uses 235 so a card form answer returns through the 303/235 branch.
        ProductBuyRequest productBuy = new ProductBuyRequest();
        productBuy.setProduct(selectedProduct);
        productBuy.setPaymentType(paymentType);
        productBuy.setPaymentMethod(selectedProduct.getPreferredPaymentMethod());
        buyProduct(productBuy, 235);
    }

    /**
     * Asks again how to pay after a refusal: the pending order's own screen when there is one (as
     * openPendingOrder opens it), else the payment methods for the chosen product under requestCode.
     */
    public final void submitOrder(@Nullable Order order, @Nullable PaymentTypeItem paymentTypeItem, int requestCode) {
        if (order != null) {
            pendingOrder = order;
            openPendingOrder();
        } else {
            openPaymentMethodSelect(selectedProduct, paymentTypeItem, requestCode);
        }
    }

    /**
     * The screen's own paymentType is passed alongside the item, so the payment screen gets both
     * the chosen type and the screen type.
     */
    public final void openPaymentMethodSelect(Product product, PaymentTypeItem getPaymentType,
                                         int requestCode) {
        Intent intent = new Intent(this, SelectPaymentMethodActivity.class);
        intent.putExtra("product", product);
        intent.putExtra("paymentTypeItem", getPaymentType);
        intent.putExtra("paymentType", paymentType);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Sets the warning only after products have loaded: a server warning wins, else a region
     * warning appears while nearby on non-"BALANCE" screens. It then shows the permission view
     * when permission is missing and asks for permissions at most once per start. Last, it
     * recomputes checkoutVisible from the warning view.
     */
    public final void updateCheckoutUi() {
        if (hasLoaded) {
            if (warningMessage != null) {
                // The server warning is read as HTML.
                binding.setWarning(Html.fromHtml(warningMessage));

            } else if (isNearby && !"BALANCE".equals(paymentType)) {
                String placeholder = getString(
                        R.string.public_parking_credits_location_warning_text
                );

                // The region name is formatted into the warning string using the device locale.
                String message = String.format(
                        Locale.getDefault(), placeholder, ActivationFeatures.getRegionName()
                );

                binding.setWarning(Html.fromHtml(message));
            }
        }

        binding.warningView.requestLayout();
        // A follow-up step runs 150 ms after the layout request.
        DelayUtils.runDelayed(this, new ActivityRunnable(this, 3),
                150L, false);

        boolean missingPermission = !ConnectionUtils.hasPermission(this);
        // Passes true when ConnectionUtils reports the permission missing, so the permission view
        // shows and the warning view becomes clickable.
        setCheckoutEnabled(missingPermission);
        // Both flags must be false, so once a request has been made or the checkout is marked
        // visible, no further request happens until the next onStart.
        if (!checkoutVisible && !locationPermissionAsked) {
            ConnectionUtils.requestPermissions(this, ConnectionUtils.PERMISSIONS);
            locationPermissionAsked = true;
        }

        // Visibility at this moment decides whether the next call may ask for permissions.
        checkoutVisible = binding.warningView.getVisibility() == View.VISIBLE;
    }

    /**
     * true shows the permission view and makes the warning view clickable with listener variant 1;
     * false hides the view and removes the click.
     */
    public final void setCheckoutEnabled(boolean enable) {
        binding.permissionView.setVisibility(enable ? View.VISIBLE : View.GONE);

        if (enable) {
            binding.warningView.setOnClickListener(new ActivityClickListener(this, 1));
        } else {
            binding.warningView.setOnClickListener(null);
        }
    }

    /** The support chat's unread count, as its listener last posted it (UnreadCountEvent). */
    private int unreadCount;

    /** The inbox button shows instead of help while the support chat has unread messages. */
    private void refreshInbox() {
        // A count of 3 shows the inbox button and hides help; 0 does the opposite.
        boolean unread = unreadCount > 0;
        binding.header.getInboxButton().setVisibility(unread ? View.VISIBLE : View.GONE);
        binding.header.getHelpButton().setVisibility(unread ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onEvent(app.events.UnreadCountEvent event) {
        // The count is always stored, but the buttons are only refreshed without a pending order,
        // which keeps the inbox button shown that onStart set for it.
        unreadCount = event.count;
        if (binding.getPendingOrder() == null) refreshInbox();
    }
}
