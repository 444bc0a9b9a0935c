/*
 * Drives the enabled state of the retry and cancel buttons, and the visibility of the controls
 * row, of an image upload sheet from four boolean variables. Each setter stores its value, sets
 * its own dirty bit and requests a rebind. executeBindings reads and clears the mask under the
 * lock and re-evaluates only the views whose inputs changed. The processing flag overrides both
 * enable flags, so while it is true neither button is enabled, whatever the other two say. The
 * preview, progress and text views are exposed for the owning code to handle itself.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_upload_image_progress.xml. */
public class BottomSheetUploadImageProgressBinding extends ViewDataBinding {
    @NonNull
    public final View blockView;
    @NonNull
    public final LinearLayout sheetView;
    @NonNull
    public final LinearLayout dialogView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView placeholderIcon;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout captureView;
    @NonNull
    public final View frameView;
    @NonNull
    public final LinearLayout uploadingView;
    @NonNull
    public final LinearLayout controlsView;
    private boolean mActionEnabled;
    private boolean mCancelEnabled;
    /**
     * Defaults to true, so the controls row is visible after the first pass unless
     * setControlsVisible(false) comes first.
     */
    private boolean mControlsVisible = true;
    private boolean mProcessing;
    /**
     * Bits: 0x1 action enabled, 0x2 cancel enabled, 0x4 invalidate-all, 0x8 controls visible, 0x10
     * processing.
     */
    private long mDirtyFlags = -1;

    public BottomSheetUploadImageProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: CoordinatorLayout root at 0 and the fifteen fields at 1 to 15 in
        // declaration order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, null));
    }

    private BottomSheetUploadImageProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.blockView = (View) bindings[1];
        this.blockView.setTag(null);
        this.sheetView = (LinearLayout) bindings[2];
        this.sheetView.setTag(null);
        this.dialogView = (LinearLayout) bindings[3];
        this.dialogView.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.placeholderIcon = (ImageView) bindings[5];
        this.placeholderIcon.setTag(null);
        this.previewImage = (ImageView) bindings[6];
        this.previewImage.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.progressText = (TextView) bindings[8];
        this.progressText.setTag(null);
        this.retryButton = (Button) bindings[9];
        this.retryButton.setTag(null);
        this.cancelButton = (Button) bindings[10];
        this.cancelButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[11];
        this.rootLayout.setTag(null);
        this.captureView = (FrameLayout) bindings[12];
        this.captureView.setTag(null);
        this.frameView = (View) bindings[13];
        this.frameView.setTag(null);
        this.uploadingView = (LinearLayout) bindings[14];
        this.uploadingView.setTag(null);
        this.controlsView = (LinearLayout) bindings[15];
        this.controlsView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setActionEnabled(boolean actionEnabled) {
        this.mActionEnabled = actionEnabled;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.actionEnabled);
        super.requestRebind();
    }

    public boolean getActionEnabled() {
        return mActionEnabled;
    }

    public void setCancelEnabled(boolean cancelEnabled) {
        this.mCancelEnabled = cancelEnabled;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.cancelEnabled);
        super.requestRebind();
    }

    public boolean getCancelEnabled() {
        return mCancelEnabled;
    }

    public void setControlsVisible(boolean controlsVisible) {
        this.mControlsVisible = controlsVisible;
        synchronized (this) { mDirtyFlags |= 0x8L; }
        notifyPropertyChanged(BR.controlsVisible);
        super.requestRebind();
    }

    public boolean getControlsVisible() {
        return mControlsVisible;
    }

    public void setProcessing(boolean processing) {
        this.mProcessing = processing;
        synchronized (this) { mDirtyFlags |= 0x10L; }
        notifyPropertyChanged(BR.processing);
        super.requestRebind();
    }

    public boolean getProcessing() {
        return mProcessing;
    }

    @Override
    public void invalidateAll() {
        // Sets 0x1C; the two enable bits are left out, but each button mask also contains 0x4, so
        // both buttons are still recomputed.
        synchronized (this) { mDirtyFlags = 0x4L | 0x8L | 0x10L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each cast value is unboxed when passed on, so null throws NullPointerException and a
        // non-Boolean throws ClassCastException.
        if (BR.actionEnabled == variableId) { setActionEnabled((Boolean) variable); return true; }
        if (BR.cancelEnabled == variableId) { setCancelEnabled((Boolean) variable); return true; }
        if (BR.controlsVisible == variableId) { setControlsVisible((Boolean) variable); return true; }
        if (BR.processing == variableId) { setProcessing((Boolean) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // 0x15 covers action enabled, invalidate-all and processing. For example,
        // setActionEnabled(true) with processing false enables retry; a later setProcessing(true)
        // gives mask 0x10, which matches here and disables retry again.
        if ((dirtyFlags & 0x15L) != 0) {
            retryButton.setEnabled(mActionEnabled && !mProcessing);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            cancelButton.setEnabled(mCancelEnabled && !mProcessing);
        }
        // 0xC covers only invalidate-all and controls visible, so a change to processing leaves
        // visibility alone; GONE also removes the row from the layout.
        if ((dirtyFlags & 0xCL) != 0) {
            controlsView.setVisibility(mControlsVisible ? View.VISIBLE : View.GONE);
        }
    }
}
