/*
 * Binds the cancel slide-to-confirm sheet. The constructor captures six views by their position in
 * the inflated tree, and a Banner set through setBanner supplies the title and message texts.
 * Setting the banner sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. The binding
 * pass snapshots and clears the flags under the lock, then copies the banner's title and text into
 * the two TextViews when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Banner;
import br.com.dormerix.zonaazul.view.SlideConfirmView;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_cancel_slide_confirm.xml. */
public class CancelSlideConfirmBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final SlideConfirmView slideConfirm;
    @NonNull
    public final Button btnReport;
    @Nullable
    private Banner mBanner;
    /**
     * Starts with every bit set, so the new binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1;

    public CancelSlideConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven entries with no includes: the root FrameLayout is at index 0 and the six named
        // views are at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private CancelSlideConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.block = (View) bindings[1];
        this.block.setTag(null);
        this.dialog = (LinearLayout) bindings[2];
        this.dialog.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.messageText = (TextView) bindings[4];
        this.messageText.setTag(null);
        this.slideConfirm = (SlideConfirmView) bindings[5];
        this.slideConfirm.setTag(null);
        this.btnReport = (Button) bindings[6];
        this.btnReport.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setBanner(@Nullable Banner banner) {
        this.mBanner = banner;
        // Bit 0x1 means the banner changed; invalidateAll uses 0x2.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.banner);
        super.requestRebind();
    }

    @Nullable
    public Banner getBanner() {
        return mBanner;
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
        if (BR.banner == variableId) { setBanner((Banner) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing in one locked step means a setter that runs after this point sets
        // its bit again and gets a later pass instead of being lost.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Mask 0x3 covers both bits. For example, after setBanner alone the flags are 0x1, and 0x1
        // & 0x3 = 1, so both texts are rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null banner gives both TextViews null text, which shows them empty.
            titleText.setText(mBanner != null ? mBanner.getTitle() : null);
            messageText.setText(mBanner != null ? mBanner.getText() : null);
        }
    }
}
