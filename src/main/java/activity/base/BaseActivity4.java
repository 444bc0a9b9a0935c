package activity.base;

import br.com.dormerix.zonaazul.model.SubMenu;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import policy.ViewEffect;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.HapticFeedbackConstants;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.events.RetryErrorEvent;
import br.com.jalravo.ssa.R;

import br.com.dormerix.zonaazul.activity.SplashActivity;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import common.ErrorEvent;
import routing.AppLinkRouter;

/**
 * The base of the app's screens: the screen name that tracking and error dialogs report, the
 * event-bus subscription while the screen is started (subclasses answer with onEvent methods), the
 * loading dialog, the answers to permission requests, and the transitions played when a screen is
 * left or another one is opened.
 */
public abstract class BaseActivity4 extends AppCompatActivity {
    public static final int LOCATION_PERMISSION_REQUEST = 123;

    /** The home screen (the dashboard), named so this base needs no link to it. */
    public static final String HOME_SCREEN = "br.com.dormerix.zonaazul.activity.MainPlusActivity";

    /** The analytics name of this screen; subclasses set it in onCreate and pass it on. */
    public String screenName;

    /** The screen that takes a product's payment: the order and the card that pays it. */
    public static final String PAYMENT_SCREEN = "br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity";

    /** The screen that picks one of the user's saved cards to pay with. */
    public static final String SELECT_CARD_SCREEN = "br.com.dormerix.zonaazul.activity.SelectPaymentCardActivity";

    /** The vehicle the screen works on (from its intent or the session). */
    public Vehicle vehicle;

    /** Told when the screen is left while it stands in the side menu's place; null elsewhere. */
    public SideMenuListener eventListener;

    /** The loading dialog, null until showLoading first builds it. */
    public Dialog dialog;

    @Override
    protected void onStart() {
        super.onStart();
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    /** Shows the blocking loading dialog, once however often it is called. */
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.setContentView(new ProgressBar(this));
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Loads (or reloads) what the screen shows; subclasses that fetch data override it and call it,
     * the flag telling whether the loading indicator is shown.
     */
    public void loadData(boolean reload) {
    }

    /**
     * A request failed: the loading indicator goes and the error is shown; when the message is
     * closed, onRequestErrorDismissed follows.
     */
    public void handleError(ErrorEvent event) {
        hideLoading();
        DialogHelper.showError(this, event, 1, screenName).setOnDismissListener(dialog -> onRequestErrorDismissed());
    }

    public void onRequestErrorDismissed() {
    }

    /**
     * A request failed in a way worth trying again: the loading goes, the content is hidden and
     * the error is shown with a button that tries again ({@link #onRetry}).
     */
    @Subscribe
    public void onEvent(RetryErrorEvent event) {
        hideLoading();
        hideContent();
        DialogHelper.showDialog(this, null, getString(R.string.base_request_failed), 1, () -> {
            onRetry();
            return kotlin.Unit.INSTANCE;
        }, screenName, getString(R.string.base_try_again));
    }

    /** Hides what the screen shows while it has nothing valid to show. */
    public void hideContent() {
    }

    /** Tries again what failed: the screen's data is loaded again. */
    public void onRetry() {
        loadData(true);
    }

    /** Whether a location permission is held; when not and request is true, asks for it. */
    public boolean hasLocationPermission(boolean request) {
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!granted && request) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (hasLocationPermission(false)) {
                onLocationPermissionGranted();
            } else {
                onLocationPermissionDenied();
            }
        } else if (permissions.length > 0 && Manifest.permission.CAMERA.equals(permissions[0])) {
            if (granted) {
                onCameraPermissionGranted();
            } else {
                onCameraPermissionDenied();
            }
        }
    }

    public void onLocationPermissionGranted() {
    }

    public void onLocationPermissionDenied() {
    }

    public void onCameraPermissionGranted() {
    }

    public void onCameraPermissionDenied() {
    }

    /** Whether the screen was opened as a modal: it then leaves by sliding down. */
    public boolean modalTransition;

    /** Whether the toolbar's up arrow leaves the screen as the back key does. */
    public boolean allowBack;

    @Override
    public boolean onOptionsItemSelected(@NonNull android.view.MenuItem item) {
        if (allowBack && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Played right after finish(): the screen slides out to the right, or down when modal. */
    public void applyExitAnimation() {
        if (modalTransition) {
            overridePendingTransition(0, R.anim.slide_out_down);
            return;
        }
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /** Played right after startActivity(): the next screen fades in. */
    public void applyForwardTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** Played right after a screen is opened over this one as a modal: it slides up from the bottom. */
    public void overrideModalTransition() {
        overridePendingTransition(R.anim.slide_in_up, 0);
    }

    /** A short vibration that confirms a tap. */
    public void onHaptic() {
        getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    /** A tap on the screen's close control: the screen is left as with the back key. */
    public void handleViewClick() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Opens the help centre at the topic of the screen: section is the area (PAYMENT, TAG_TOLL,
     * …), category the topic within it, both optional. The help centre is the web page the
     * help_center_url setting names, shown in the app's web view.
     */
    public void openHelp(String section, String category) {
        Uri.Builder uri = Uri.parse(getString(R.string.help_center_url)).buildUpon();
        if (section != null) {
            uri.appendQueryParameter("section", section);
        }
        if (category != null) {
            uri.appendQueryParameter("category", category);
        }
        openWebView(getString(R.string.base_help), uri.build().toString(), screenName, null, true);
    }

    /**
     * Opens a help page in the app's web view under the title: url is a page of the help centre
     * (a path such as HelpRoute's, read against help_center_url) or a whole address; origin is the
     * screen that asked, the name the page is tracked under.
     */
    public void dispatchWebViewActivity(String title, String url, Class<?> origin) {
        String address = url.startsWith("http")
                ? url
                : Uri.parse(getString(R.string.help_center_url)).buildUpon().appendEncodedPath(url).build().toString();
        openWebView(title, address, origin.getSimpleName(), null, true);
    }

    /**
     * Does what a screen's view model asks once (policy.ViewEffect): shows an error, follows a
     * link or closes the screen.
     */
    public final FlowCollector<ViewEffect> viewEffect = (effect, continuation) -> {
        if (effect instanceof ViewEffect.ShowError) {
            String message = ((ViewEffect.ShowError) effect).getMessage();
            if (message != null) {
                DialogHelper.showMessage(1, this, message, screenName);
            } else {
                DialogHelper.showGenericError(this, screenName);
            }
        } else if (effect instanceof ViewEffect.Navigate) {
            navigate(((ViewEffect.Navigate) effect).getLink());
        } else if (effect instanceof ViewEffect.Close) {
            finishWithTransition();
        }
        return Unit.INSTANCE;
    };

    /**
     * Shows the screen's menu, one line per item's title; the item picked goes to
     * onSubMenuItemSelected.
     */
    public void showSubMenu(java.util.List<SubMenu> items) {
        CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setItems(titles, (dialog, which) -> onSubMenuItemSelected(items.get(which)))
                .show();
    }

    /** An item of the screen's menu was picked; screens with a menu act on its id. */
    public void onSubMenuItemSelected(SubMenu item) {
    }

    /** Opens the help centre at its start. */
    public void openHelp() {
        openHelp(null, null);
    }

    /**
     * Follows a link of the screen's content: an address of the app opens its screen, any other
     * opens its page (AppLinkRouter). A missing link does nothing.
     */
    public void navigate(String link) {
        if (link == null || link.isEmpty()) {
            return;
        }
        AppLinkRouter.instance().openUri(this, Uri.parse(link));
    }

    /**
     * Opens the url outside the app (a chat or store link), through a chooser under the title when
     * one is given.
     */
    public void openUrl(String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(title != null ? Intent.createChooser(intent, title) : intent);
    }

    /**
     * Shows the url in the app's web view under the title; trackingName names the page for tracking.
     * With a request code the page is opened for a result (its accept button answers it); modal
     * pages slide up, the others fade in.
     */
    public void openWebView(String title, String url, String trackingName, Integer requestCode, boolean modal) {
        Intent intent = new Intent(this, WebViewActivity.class)
                .putExtra("title", title)
                .putExtra(WebViewActivity.ARG_URL, url)
                .putExtra("EXTRA_TRACKING_SCREEN_NAME", trackingName);
        if (requestCode != null) {
            intent.putExtra("REQUEST_CODE", requestCode);
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
        if (modal) {
            overrideModalTransition();
        } else {
            applyForwardTransition();
        }
    }

    /** Shows the url, a page about the vehicle, in the app's web view under the title. */
    public void openWebView(String url, String title, Vehicle vehicle, boolean modal) {
        Intent intent = new Intent(this, WebViewActivity.class)
                .putExtra("title", title)
                .putExtra(WebViewActivity.ARG_URL, url)
                .putExtra("EXTRA_TRACKING_SCREEN_NAME", screenName)
                .putExtra("VEHICLE_EXTRA", vehicle);
        startActivity(intent);
        if (modal) {
            overrideModalTransition();
        } else {
            applyForwardTransition();
        }
    }

    /**
     * Buys what the request holds. A request that carries its card (the one the answer prefers) is
     * paid with it, handed on under requestCode as the payment screen hands back a card; else the
     * user picks one of the saved cards (SelectPaymentCardActivity), or, with none saved, the
     * payment screen takes the request, its order and payment type and answers under requestCode.
     */
    public void buyProduct(ProductBuyRequest request, int requestCode) {
        Intent intent = new Intent().setClassName(this, PAYMENT_SCREEN)
                .putExtra("productBuyRequest", request)
                .putExtra("productOrder", request.getProductOrder())
                .putExtra("TYPE_EXTRA", request.getPaymentType());
        if (request.getPaymentMethod() != null) {
            onActivityResult(requestCode, RESULT_OK, intent.putExtra("paymentMethod", request.getPaymentMethod()));
            return;
        }
        try (io.realm.Realm realm = io.realm.Realm.getDefaultInstance()) {
            java.util.ArrayList<br.com.dormerix.zonaazul.model.PaymentMethod> cards = new java.util.ArrayList<>(
                    realm.copyFromRealm(realm.where(br.com.dormerix.zonaazul.model.PaymentMethod.class).findAll()));
            if (!cards.isEmpty()) {
                intent.setClassName(this, SELECT_CARD_SCREEN).putParcelableArrayListExtra("paymentMethods", cards);
            }
        }
        startActivityForResult(intent, requestCode);
        applyForwardTransition();
    }

    public void finishWithTransition() {
        finish();
        applyExitAnimation();
    }

    /** The link the app is shared with (ShareDialog): the user's referral link, if there is one. */
    public static String getShareUrl() {
        br.com.dormerix.zonaazul.model.User user = app.core5.UserSession.getUser();
        br.com.dormerix.zonaazul.model.Referral referral = user != null ? user.getReferral() : null;
        return referral != null ? referral.getShareUrl() : null;
    }

    /** Lets a screen's main button be pressed, or not, as its form allows. */
    public static void setButtonEnabled(android.view.View button, boolean enabled) {
        button.setEnabled(enabled);
    }

    /** Shows a screen's loading view while it waits (visible), or hides it. */
    public static void setProgressVisible(br.com.dormerix.zonaazul.view.LoadingView loadingView, boolean visible) {
        if (visible) {
            loadingView.show();
        } else {
            loadingView.hide();
        }
    }

    /**
     * The account store has signed the user out (session cleared, SessionEndedEvent posted). With
     * restart the app opens again from its start; the screen closes either way.
     */
    public void onLoggedOut(boolean restart) {
        if (restart) {
            Intent start = new Intent(this, SplashActivity.class);
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(start);
        }
        finish();
    }

    /** The intent that opens the home screen; callers add their flags and extras. */
    public Intent createHomeIntent() {
        return new Intent().setClassName(this, HOME_SCREEN);
    }

    /**
     * The order handed to the payment screens: the product's id (none for a debit payment), the
     * order type, the amount and the units bought. The display total stays on the caller's screen.
     */
    public static ProductOrder createProductOrder(Product product, Integer units, Float total, String totalDisplay, String type) {
        return new ProductOrder(product != null ? product.getId() : null, type, total, units);
    }
}
