package activity.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import common.ErrorEvent;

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

    /** The vehicle the screen works on (from its intent or the session). */
    public Vehicle vehicle;

    private Dialog loadingDialog;

    @Override
    protected void onStart() {
        super.onStart();
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) {
            try {
                bus.register(this);
            } catch (EventBusException noSubscriberMethods) {
                // a screen without onEvent methods receives nothing
            }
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
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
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
            if (granted) {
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

    /** Played right after finish(): the screen slides out to the right. */
    public void applyExitAnimation() {
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /** Played right after startActivity(): the next screen fades in. */
    public void applyForwardTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void finishWithTransition() {
        finish();
        applyExitAnimation();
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
