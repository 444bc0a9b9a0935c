/*
 * Binds a confirmation bottom sheet to a Banner and writes its title and text into two private
 * text views. The block, sheet, dialog and button views are exposed for the caller to wire up, and
 * binding does not change them. Setting the banner sets dirty bit 0x1 and schedules a rebind,
 * which copies both strings at once.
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
import br.com.dormerix.zonaazul.model.Banner;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_confirmation.xml. */
public class ListHost extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final Button button;
    @Nullable
    private Banner mBanner;
    /**
     * Dirty bits are 0x1 for the banner and 0x2 for everything.
     */
    private long mDirtyFlags = -1;

    public ListHost(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven tagged views are mapped: index 0 is the root coordinator layout, and indices 1 to
        // 6 are the fields below in declaration order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ListHost(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.block = (View) bindings[1];
        this.block.setTag(null);
        this.bottomSheet = (LinearLayout) bindings[2];
        this.bottomSheet.setTag(null);
        this.dialog = (LinearLayout) bindings[3];
        this.dialog.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.button = (Button) bindings[6];
        this.button.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setBanner(@Nullable Banner banner) {
        this.mBanner = banner;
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
        // A non-Banner value for the banner id fails the cast; any other id is reported as unknown
        // by returning false.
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
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // 0x3 matches either bit, so both texts are written on the first bind and after every
        // setBanner; a null banner clears both.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView4.setText(mBanner != null ? mBanner.getTitle() : null);
            mboundView5.setText(mBanner != null ? mBanner.getText() : null);
        }
    }
}
