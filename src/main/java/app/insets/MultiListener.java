/*
 * Routes window-inset callbacks and upload callbacks to one of several unrelated targets, chosen
 * by the integer kind that is fixed at construction together with the target object.
 * onApplyWindowInsets casts the target to a ClickTracker, an AppCompatDelegateImpl, a
 * CoordinatorLayout, an InsetsView or an AppBarLayout according to kind, then writes the incoming
 * insets into that object's fields. The upload methods cast it to a TagReleaseActivity for kind 1
 * or to a VehicleCRLVActivity for any other kind. Every cast is unchecked, so the target must
 * match the kind or the callback throws ClassCastException. No state is kept here beyond the two
 * final fields.
 */
package app.insets;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import appcompat.AppCompatDelegateImpl;
import appcompat.ViewUtils;
import androidx.compose.runtime.MutableState;
import widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity;
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleDebitRequest;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.jalravo.ssa.R;

import widget.AppBarLayout;

import app.events.DebitRequestEvent2;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Objects;

import kotlin.io.FilesKt;

import app.checkout.UploadErrorStatus;
import app.checkout.UploadStatus;
import app.checkout.TagOrderViewModel;

import activity.base.BaseVehicleTaxesActivity;

import widget.InsetsView;

import org.greenrobot.eventbus.EventBus;

import upload.UploadListener;

/**
 * Shared listener whose {@code kind} selects the target it works on and the behaviour it applies.
 */
public final class MultiListener implements OnApplyWindowInsetsListener, UploadListener {
    /**
     * Selects the branch in every callback. Kinds 0, 2, 3 and 5 pick inset handlers and any other
     * value falls to the AppBarLayout handler; kind 1 picks the tag upload handlers and any other
     * value the vehicle handlers.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and mutates; its runtime type has to agree with kind.
     */
    public final Object target;

    /**
     * The target comes first and the kind second; both are stored once and never reassigned.
     */
    public MultiListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void notifyProgress(Integer... numArr) {
    }

    private final void notifyFinished() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                // Stores only the bottom, left and right insets before asking the tracker to apply
                // them; the top inset is ignored and the insets are passed on unconsumed.
                ClickTracker clickTracker = (ClickTracker) obj;
                clickTracker.bottomInset = insets.getSystemWindowInsetBottom();
                clickTracker.leftInset = insets.getSystemWindowInsetLeft();
                clickTracker.rightInset = insets.getSystemWindowInsetRight();
                clickTracker.applyInsets();
                return insets;
            }
            case 2: {
                // Kept so the end of this branch can compare it with the possibly zeroed top and
                // decide whether replacement insets must be built.
                int originalTop = insets.getSystemWindowInsetTop();
                AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) obj;
                Context context = delegate.mContext;
                int systemWindowInsetTop = insets.getSystemWindowInsetTop();
                View actionModeView = delegate.mActionModeView;
                boolean showStatusGuard;
                // The status guard logic runs only when the action mode view exists and has margin
                // layout params; otherwise the guard is hidden further down.
                if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) delegate.mActionModeView.getLayoutParams();
                    boolean marginsChanged;
                    if (delegate.mActionModeView.isShown()) {
                        // Both scratch rects are allocated together on first use, so later calls
                        // reuse them without allocating.
                        if (delegate.mTempRect1 == null) {
                            delegate.mTempRect1 = new Rect();
                            delegate.mTempRect2 = new Rect();
                        }
                        Rect rect = delegate.mTempRect1;
                        Rect localInsets = delegate.mTempRect2;
                        // rect starts as the raw system window insets; computeFitSystemWindows may
                        // rewrite it, and localInsets receives the sub decor's own share.
                        rect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                        ViewGroup subDecor = delegate.mSubDecor;
                        if (Build.VERSION.SDK_INT >= 29) {
                            ViewUtils.Api29Impl.computeFitSystemWindows(subDecor, rect, localInsets);
                        } else {
                            // Older platforms only expose computeFitSystemWindows through reflection
                            if (!ViewUtils.sInitComputeFitSystemWindowsMethod) {
                                // The flag is set before the lookup, so a missing method is
                                // searched for only once; the result is cached in static fields
                                // shared by all callers.
                                ViewUtils.sInitComputeFitSystemWindowsMethod = true;
                                try {
                                    ViewUtils.sComputeFitSystemWindowsMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                                    if (!ViewUtils.sComputeFitSystemWindowsMethod.isAccessible()) {
                                        ViewUtils.sComputeFitSystemWindowsMethod.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException e) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                                }
                            }
                            // Null when the lookup failed, in which case rect keeps the raw
                            // insets; a failed invocation is only logged.
                            Method computeMethod = ViewUtils.sComputeFitSystemWindowsMethod;
                            if (computeMethod != null) {
                                try {
                                    computeMethod.invoke(subDecor, rect, localInsets);
                                } catch (Exception e) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                                }
                            }
                        }
                        int top = rect.top;
                        int left = rect.left;
                        int right = rect.right;
                        // The guard's side margins come from the sub decor's root insets and fall
                        // back to 0 when there are none, for example when the view is not
                        // attached.
                        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(delegate.mSubDecor);
                        int newLeftMargin = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                        int newRightMargin = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                        // Layout params change only when some margin actually differs, so repeated
                        // identical insets do not relayout the action mode view.
                        if (marginParams.topMargin == top && marginParams.leftMargin == left && marginParams.rightMargin == right) {
                            marginsChanged = false;
                        } else {
                            marginParams.topMargin = top;
                            marginParams.leftMargin = left;
                            marginParams.rightMargin = right;
                            marginsChanged = true;
                        }
                        // Creates the guard on the first positive top: a top of 63 gives a
                        // full-width view 63 pixels tall at the top-left, appended as the last
                        // child of the sub decor. Later calls only resize it, and with a top of 0
                        // an existing guard shrinks to height 0.
                        if (top > 0 && delegate.mStatusGuard == null) {
                            delegate.mStatusGuard = new View(context);
                            delegate.mStatusGuard.setVisibility(View.GONE);
                            FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginParams.topMargin, Gravity.TOP | Gravity.LEFT);
                            guardParams.leftMargin = newLeftMargin;
                            guardParams.rightMargin = newRightMargin;
                            delegate.mSubDecor.addView(delegate.mStatusGuard, -1, guardParams);
                        } else if (delegate.mStatusGuard != null) {
                            ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) delegate.mStatusGuard.getLayoutParams();
                            if (guardParams.height != marginParams.topMargin || guardParams.leftMargin != newLeftMargin || guardParams.rightMargin != newRightMargin) {
                                guardParams.height = marginParams.topMargin;
                                guardParams.leftMargin = newLeftMargin;
                                guardParams.rightMargin = newRightMargin;
                                delegate.mStatusGuard.setLayoutParams(guardParams);
                            }
                        }
                        showStatusGuard = delegate.mStatusGuard != null;
                        // The colour is chosen only while the guard is not yet visible, from the
                        // light status bar bit of the guard's system UI visibility.
                        if (showStatusGuard && delegate.mStatusGuard.getVisibility() != View.VISIBLE) {
                            View statusGuard = delegate.mStatusGuard;
                            // 0x2000: light status bar flag
                            statusGuard.setBackgroundColor((ViewCompat.getWindowSystemUiVisibility(statusGuard) & 0x2000) != 0
                                    ? context.getColor(R.color.abc_decor_view_status_guard_light)
                                    : context.getColor(R.color.abc_decor_view_status_guard));
                        }
                        // Without overlay mode the guard covers the status bar area, so the top
                        // inset passed on becomes 0. For example, an original top of 63 is
                        // replaced by 0 below while left, right and bottom stay the same.
                        if (!delegate.mOverlayActionMode && showStatusGuard) {
                            systemWindowInsetTop = 0;
                        }
                    } else {
                        // A hidden action mode view gets its top margin reset to 0, and the guard
                        // ends up hidden.
                        showStatusGuard = false;
                        if (marginParams.topMargin != 0) {
                            marginParams.topMargin = 0;
                            marginsChanged = true;
                        } else {
                            marginsChanged = false;
                        }
                    }
                    if (marginsChanged) {
                        delegate.mActionModeView.setLayoutParams(marginParams);
                    }
                } else {
                    showStatusGuard = false;
                }
                // Visibility is set after all the branches, so every path, including the one
                // without an action mode view, leaves the guard matching showStatusGuard.
                if (delegate.mStatusGuard != null) {
                    delegate.mStatusGuard.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
                }
                // Hands off to the view's default inset handling, building new insets only when
                // the top was zeroed; otherwise the original object is passed on.
                return ViewCompat.onApplyWindowInsets(view, originalTop != systemWindowInsetTop
                        ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), systemWindowInsetTop, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())
                        : insets);
            }
            case 3: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) obj;
                // Equal insets skip all work, so repeated identical dispatches cause neither child
                // dispatch nor relayout.
                if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
                    coordinatorLayout.mLastInsets = insets;
                    // The status bar background is drawn only for a positive top inset, and
                    // drawing stays enabled while either that background or a view background
                    // needs it.
                    boolean drawStatusBarBackground = insets != null && insets.getSystemWindowInsetTop() > 0;
                    coordinatorLayout.mDrawStatusBarBackground = drawStatusBarBackground;
                    coordinatorLayout.setWillNotDraw(!drawStatusBarBackground && coordinatorLayout.getBackground() == null);
                    // Children that fit system windows and have a Behavior receive the insets in
                    // child order, each getting what the previous behavior returned. The loop
                    // stops at the first behavior that consumes them.
                    if (!insets.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = coordinatorLayout.getChildAt(i);
                            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior();
                            if (ViewCompat.getFitsSystemWindows(child) && behavior != null && (insets = behavior.onApplyWindowInsets(coordinatorLayout, child, insets)).isConsumed()) {
                                break;
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                // Returns the insets as the last behavior left them, or the input unchanged when
                // it equalled the stored value.
                return insets;
            }
            case 5: {
                InsetsView insetsView = (InsetsView) obj;
                // The Rect is created on first use and then overwritten in place on every call.
                if (insetsView.insets == null) {
                    insetsView.insets = new Rect();
                }
                insetsView.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                insetsView.onInsetsChanged(insets);
                // Drawing is enabled only when there are system window insets and a foreground to
                // paint into them.
                insetsView.setWillNotDraw(!insets.hasSystemWindowInsets() || insetsView.insetForeground == null);
                insetsView.postInvalidateOnAnimation();
                // Returns the insets with the system window part consumed, so the caller sees
                // nothing left to apply.
                return insets.consumeSystemWindowInsets();
            }
            default: {
                AppBarLayout appBarLayout = (AppBarLayout) obj;
                // A layout that does not fit system windows stores null, so real insets are
                // tracked only when it does.
                WindowInsetsCompat newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(appBarLayout.lastInsets, newInsets)) {
                    appBarLayout.lastInsets = newInsets;
                    // Drawing is enabled only when there is a status bar foreground and
                    // getTopInset is positive.
                    appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            }
        }
    }

    @Override
    public final void onStart() {
        // Only kind 1 logs; every other kind ignores the start.
        switch (this.kind) {
            case 1:
                Log.i("UPLOAD>", "Upload iniciado");
                break;
        }
    }

    @Override
    public final void onComplete() {
        Vehicle vehicle;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                Log.i("UPLOAD>", "uploadComplete");
                TagReleaseActivity tagReleaseActivity = (TagReleaseActivity) obj;
                // mutableState holds the MIME type and mutableState2 the formatted size. Both are
                // read back for the form update below even when no file is set, in which case they
                // keep their earlier values.
                MutableState mutableState = tagReleaseActivity.getMimeType();
                MutableState mutableState2 = tagReleaseActivity.getFileSize();
                File file = tagReleaseActivity.getUploadFile();
                if (file != null) {
                    mutableState2.setValue(tagReleaseActivity.formatFileSize(file.length()));
                    // Lower-casing with Locale.ROOT lets a name like SCAN.PDF match pdf regardless
                    // of the device locale.
                    String lowerCase = FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
                    // getClass() acts as a null check and throws NullPointerException on a null
                    // string.
                    lowerCase.getClass();
                    // 65535 marks no match. Each hash case also compares the string itself, so a
                    // colliding hash leaves c at the marker.
                    char c = 65535;
                    switch (lowerCase.hashCode()) {
                        case 105441:
                            if (lowerCase.equals("jpg")) {
                                c = 0;
                                break;
                            }
                            break;
                        case 110834:
                            if (lowerCase.equals("pdf")) {
                                c = 1;
                                break;
                            }
                            break;
                        case 111145:
                            if (lowerCase.equals("png")) {
                                c = 2;
                                break;
                            }
                            break;
                        case 3268712:
                            if (lowerCase.equals("jpeg")) {
                                c = 3;
                                break;
                            }
                            break;
                    }
                    String mime;
                    // jpg and jpeg share image/jpeg; photo.gif, for example, leaves c at 65535 and
                    // maps to application/octet-stream.
                    switch (c) {
                        case 0:
                        case 3:
                            mime = "image/jpeg";
                            break;
                        case 1:
                            mime = "application/pdf";
                            break;
                        case 2:
                            mime = "image/png";
                            break;
                        default:
                            mime = "application/octet-stream";
                            break;
                    }
                    mutableState.setValue(mime);
                }
                TagOrderViewModel viewModel = tagReleaseActivity.getViewModel();
                String str = (String) tagReleaseActivity.getFileName().getValue();
                // Reports success with the file name, size text, MIME type and maximum size in
                // megabytes, passing true where the error path in onError passes false and nulls.
                viewModel.updateFormState(UploadStatus.INSTANCE, str, (String) mutableState2.getValue(), (String) mutableState.getValue(), (Integer) tagReleaseActivity.getMaxFileSizeMb().getIntValue(), null, true);
                return;
            default:
                VehicleCRLVActivity vehicleCRLVActivity = (VehicleCRLVActivity) obj;
                // The loading view shown here is hidden only by the default branch of onError.
                vehicleCRLVActivity.getBinding().loadingView.show();
                // getVehicle is read once per field, and each field becomes null when no vehicle
                // is set, so the request can carry four nulls.
                VehicleDebitRequest vehicleDebitRequest = new VehicleDebitRequest(
                        (vehicle = vehicleCRLVActivity.getVehicle()) != null ? vehicle.getRegistrationPlate() : null,
                        (vehicle = vehicleCRLVActivity.getVehicle()) != null ? vehicle.getRenavam() : null,
                        (vehicle = vehicleCRLVActivity.getVehicle()) != null ? vehicle.getOwnersDocument() : null,
                        (vehicle = vehicleCRLVActivity.getVehicle()) != null ? vehicle.getState() : null);
                // The image is attached to the request, and the event is kept on the activity
                // before being posted to the default EventBus for its subscribers.
                vehicleDebitRequest.image = vehicleCRLVActivity.image;
                vehicleCRLVActivity.debitRequestEvent = new DebitRequestEvent2(vehicleDebitRequest);
                EventBus.getDefault().post(vehicleCRLVActivity.debitRequestEvent);
                break;
        }
    }

    @Override
    public final void onError(Throwable th) {
        int i = this.kind;
        Object obj = this.target;
        // Forces a NullPointerException for a null throwable before any branch runs.
        th.getClass();
        switch (i) {
            case 1:
                TagReleaseActivity tagReleaseActivity = (TagReleaseActivity) obj;
                TagOrderViewModel viewModel = tagReleaseActivity.getViewModel();
                // Puts the form into the error state with every detail null and the flag false.
                viewModel.updateFormState(UploadErrorStatus.INSTANCE, null, null, null, null, null, false);
                Log.e("UPLOAD>", "Upload error: " + th);
                return;
            default:
                BaseVehicleTaxesActivity vehicleCRLVActivity = (VehicleCRLVActivity) obj;
                // Hides the loading view shown by onComplete's default branch, then shows a
                // generic error dialog.
                vehicleCRLVActivity.getBinding().loadingView.hide();
                DialogHelper.showGenericError(vehicleCRLVActivity, null);
                break;
        }
    }

    @Override
    public final void onProgress(Integer... numArr) {
        // Only kind 1 reacts, and it logs without reading the progress values.
        if (this.kind != 1) {
            return;
        }
        Log.i("UPLOAD>", "uploadProgress");
    }
}
