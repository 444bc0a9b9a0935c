/*
 * Binds the upload-choice bottom sheet. Six views are public for the caller to wire up: block,
 * sheet, dialog and three buttons. One private text view shows the UploadMask's title.
 * setUploadMask stores the mask, sets bit 0x1 and requests a rebind, and executeBindings writes
 * the title, or null text when there is no mask. The constructor's invalidateAll sets bit 0x2, so
 * the first pass sets the title even before a mask is given.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.UploadMask;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_upload_gallery_choose.xml. */
public class UploadGalleryChooseBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final Button cameraButton;
    @NonNull
    public final Button libraryButton;
    @NonNull
    public final Button optionButton;
    /**
     * Kept private because only executeBindings writes it. It is index 7 of the mapped views.
     */
    @NonNull
    private final TextView mboundView7;
    @Nullable
    private UploadMask mUploadMask;
    private long mDirtyFlags = -1;

    public UploadGalleryChooseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 views are mapped: index 0 is the root CoordinatorLayout, and 1 to 7 are the fields in
        // declaration order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private UploadGalleryChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Kept as a plain View, so its layout class does not matter to this binding.
        this.block = (View) bindings[1];
        this.block.setTag(null);
        this.bottomSheet = (LinearLayout) bindings[2];
        this.bottomSheet.setTag(null);
        this.dialog = (LinearLayout) bindings[3];
        this.dialog.setTag(null);
        this.cameraButton = (Button) bindings[4];
        this.cameraButton.setTag(null);
        this.libraryButton = (Button) bindings[5];
        this.libraryButton.setTag(null);
        this.optionButton = (Button) bindings[6];
        this.optionButton.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Bit 0x2 stands for a full refresh, and mask 0x3 in executeBindings includes it.
        invalidateAll();
    }

    public void setUploadMask(@Nullable UploadMask uploadMask) {
        this.mUploadMask = uploadMask;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.uploadMask);
        super.requestRebind();
    }

    @Nullable
    public UploadMask getUploadMask() {
        return mUploadMask;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A variable of another type throws ClassCastException. A null shows null text on the next
        // pass.
        if (BR.uploadMask == variableId) { setUploadMask((UploadMask) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step, so a mask set during this pass
        // schedules another rebind.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title is read at bind time, so a later change inside the same UploadMask object
            // appears only after the next setUploadMask or invalidateAll.
            mboundView7.setText(mUploadMask != null ? mUploadMask.getTitle() : null);
        }
    }
}
