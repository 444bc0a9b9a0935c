/*
 * Writes values that arrive through a one-argument Kotlin callback into a single MutableState,
 * with caseId deciding how the argument is read. Most cases pass an IntSize and the state to
 * AppLinkRouter.setSize. Others store a Boolean, a FileTabsState, the root bounds of a
 * LayoutCoordinates, a digits-only copy of a String, or a fixed true or false on image-loaded and
 * dismiss events. Case 7 is the exception: it builds a configured WebView from a Context, returns
 * it, and uses the state as its loading flag. Every other case returns Unit.
 */
package app.otp;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.unit.IntSize;

import activity.base.StateWebViewClient;

import br.com.dormerix.zonaazul.activity.booking.BookingDateActivity;
import br.com.dormerix.zonaazul.activity.user.OTPValidateCodeActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity;

import app.dialog.listeners.SwitchTouchListener;
import app.events.DismissEvent;
import app.events.ImageLoadedState;
import routing.AppLinkRouter;
import tabs.FileTabsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shared state-updating callback; {@code caseId} selects what is written into the state. */
public final class LayoutStateCallback implements Function1 {
    /**
     * Values 0 through 27 each have their own case, and anything else falls to the default size
     * update.
     */
    public final int caseId;
    /**
     * Each case writes this state, either directly or through setSize, so its value type must
     * match what the chosen case stores.
     */
    public final MutableState state;

    public LayoutStateCallback(final MutableState mutableState, final int caseId) {
        this.caseId = caseId;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(final Object obj) {
        final int caseValue = caseId;
        Boolean bool = null;
        Unit unit = Unit.a;
        MutableState target = state;
        switch (caseValue) {
            case 0: {
                IntSize intSize = (IntSize)obj;
                int i = OTPValidateCodeActivity.DEFAULT_CODE;
                // This class only casts the argument and passes the state on; the size handling
                // lives in setSize. Cases 0–6, 10, 11, 15, 16, 18, 19, 22–27 and the default all
                // do the same, and a non-IntSize argument throws ClassCastException.
                AppLinkRouter.setSize(intSize, target);
                break;
            }
            case 1:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 2:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 3: {
                IntSize intSize = (IntSize)obj;
                int i2 = BookingDateActivity.REQUEST_CODE;
                AppLinkRouter.setSize(intSize, target);
                break;
            }
            case 4:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 5:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 6:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 7:
                // Builds the hidden WebView and marks it as loading.
                final Context context = (Context)obj;
                final WebView webView = new WebView(context);
                // Visibility 8 is View.GONE, so the WebView takes no layout space until it is made
                // visible.
                webView.setVisibility(8);
                // The flag is raised before any client is attached; the StateWebViewClient set
                // below receives this same state object.
                target.setValue(Boolean.TRUE);
                final WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setLoadWithOverviewMode(true);
                settings.setDefaultTextEncodingName("UTF-8");
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                // With wide viewport off, the page lays out at the view's own width instead of a
                // desktop-sized viewport.
                settings.setUseWideViewPort(false);
                webView.setWebChromeClient(new WebChromeClient());
                webView.setHorizontalScrollBarEnabled(false);
                webView.setVerticalScrollBarEnabled(false);
                webView.setScrollContainer(false);
                webView.setPadding(0, 0, 0, 0);
                webView.setClipToPadding(false);
                // -1 by -1 is MATCH_PARENT in both directions.
                webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                webView.setOnTouchListener(new SwitchTouchListener(context, 11));
                webView.setWebViewClient(new StateWebViewClient(target, 2));
                return webView;
            case 8:
                // Cases 8 and 9 store the Boolean as given; booleanValue() makes a null argument
                // throw NullPointerException before the state is touched.
                bool = (Boolean)obj;
                bool.booleanValue();
                target.setValue(bool);
                return unit;
            case 9:
                bool = (Boolean)obj;
                bool.booleanValue();
                target.setValue(bool);
                return unit;
            case 10:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 11:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 12:
                // Keeps only the digits of the entered text.
                final String text = (String)obj;
                // For example, "12-34 5" becomes "12345", and empty input stores an empty string;
                // Character.isDigit also accepts non-ASCII digits.
                final StringBuilder sb = new StringBuilder();
                int i3 = 0;
                for (final int length = text.length(); i3 < length; ++i3) {
                    final char ch = text.charAt(i3);
                    if (Character.isDigit(ch)) {
                        sb.append(ch);
                    }
                }
                target.setValue(sb.toString());
                break;
            case 13:
                final ImageLoadedState imageLoadedState = (ImageLoadedState)obj;
                // getClass() serves only as a null check; the event's contents are never read, and
                // the state becomes true.
                imageLoadedState.getClass();
                target.setValue(Boolean.TRUE);
                break;
            case 14:
                final DismissEvent dismissEvent = (DismissEvent)obj;
                // As with the image event, only non-nullness matters, and the state is set to
                // false.
                dismissEvent.getClass();
                target.setValue(Boolean.FALSE);
                break;
            case 15:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 16: {
                IntSize intSize = (IntSize)obj;
                int i4 = VehicleEditRegisterActivity.REQUEST_CODE;
                AppLinkRouter.setSize(intSize, target);
                break;
            }
            case 17:
                FileTabsState fileTabsState = (FileTabsState)obj;
                int i5 = VehicleEditRegisterActivity.REQUEST_CODE;
                // The null check runs before the tabs state is stored; cases 17 and 20 behave the
                // same.
                fileTabsState.getClass();
                target.setValue(fileTabsState);
                break;
            case 18: {
                IntSize intSize = (IntSize)obj;
                int i6 = VehicleRegisterActivity.REQUEST_CODE;
                AppLinkRouter.setSize(intSize, target);
                break;
            }
            case 19:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 20:
                final FileTabsState fileTabsState2 = (FileTabsState)obj;
                fileTabsState2.getClass();
                target.setValue(fileTabsState2);
                break;
            case 21:
                final LayoutCoordinates layoutCoordinates = (LayoutCoordinates)obj;
                layoutCoordinates.getClass();
                // The stored value is the layout's rectangle in root coordinates, computed at the
                // moment of the callback.
                target.setValue(LayoutCoordinatesKt.boundsInRoot(layoutCoordinates));
                break;
            case 22:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 23:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 24:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 25:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 26:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            case 27:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
            default:
                AppLinkRouter.setSize((IntSize)obj, target);
                break;
        }
        return unit;
    }
}
