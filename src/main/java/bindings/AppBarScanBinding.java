/*
 * Binds one nullable Integer title to the toolbar's title text view, and exposes the toolbar and
 * scan button for the owning screen to wire up. setTitle sets dirty bit 0x1 and requests a rebind.
 * executeBindings applies the title when that bit or the invalidate-all bit 0x2 is set.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/app_bar_scan.xml. */
public class AppBarScanBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView scanButton;
    @Nullable
    private Integer mTitle;
    private long mDirtyFlags = -1;

    public AppBarScanBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Four slots: the LinearLayout root at 0, then the toolbar, title view and scan button.
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private AppBarScanBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.scanButton = (ImageView) bindings[3];
        this.scanButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The value is unboxed in executeBindings and passed to TextView.setText(int), so it is
     * treated as a string resource id, not as digits to show.
     */
    public void setTitle(@Nullable Integer title) {
        this.mTitle = title;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public Integer getTitle() {
        return mTitle;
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
        if (BR.title == variableId) { setTitle((Integer) variable); return true; }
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
        if ((dirtyFlags & 0x3L) != 0) {
            // A null title leaves whatever text the view already has, so setting the title to null
            // does not blank the view.
            if (mTitle != null) titleView.setText(mTitle);
        }
    }
}
