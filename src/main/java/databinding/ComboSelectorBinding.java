/*
 * Binds the combo selector component: a backdrop, an overlay, a sheet, an empty view, a list and a
 * title view. A title string and a show-actions flag are set through setters that mark a dirty
 * bit, notify observers of the property and request a rebind. The executeBindings pass writes the
 * title text, while the list, the empty view and the other public views are left for callers to
 * drive directly.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/component_combo_selector.xml. */
public class ComboSelectorBinding extends ViewDataBinding {
    @NonNull
    public final View backdrop;
    @NonNull
    public final FrameLayout overlayView;
    @NonNull
    public final LinearLayout sheet;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final TextView mboundView6;
    @Nullable
    private String mTitle;
    private boolean mShowActions;
    /**
     * Dirty bits are 0x1 title, 0x2 show-actions and 0x4 invalidate-all.
     */
    private long mDirtyFlags = -1;

    public ComboSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the root FrameLayout at 0 and six views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ComboSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backdrop = (View) bindings[1];
        this.backdrop.setTag(null);
        this.overlayView = (FrameLayout) bindings[2];
        this.overlayView.setTag(null);
        this.sheet = (LinearLayout) bindings[3];
        this.sheet.setTag(null);
        this.emptyView = (TextView) bindings[4];
        this.emptyView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setShowActions(boolean showActions) {
        this.mShowActions = showActions;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.showActions);
        super.requestRebind();
    }

    public boolean getShowActions() {
        return mShowActions;
    }

    @Override
    public void invalidateAll() {
        // Pending bits are replaced with 0x4, which the title mask includes, so the next pass
        // always rewrites the title.
        synchronized (this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.title == variableId) { setTitle((String) variable); return true; }
        // The value is cast to Boolean and unboxed, so a null here throws NullPointerException
        // instead of setting false.
        if (BR.showActions == variableId) { setShowActions((Boolean) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step, so a setter on another thread is either
        // seen now or left pending for the next pass.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // The mask 0x5 is title or invalidate-all, so a show-actions change alone (flags 0x2)
        // leaves the title view untouched; a null title clears it.
        if ((dirtyFlags & 0x5L) != 0) {
            mboundView6.setText(mTitle);
        }
    }
}
