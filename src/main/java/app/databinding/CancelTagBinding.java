/*
 * Binds the cancel-tag bottom sheet, which has no variables. The constructor captures four views
 * by their position in the inflated tree, including a CancelTagView, and clears their marker tags.
 * setVariable accepts no id and the binding pass only resets the dirty flags, so a rebind changes
 * nothing on screen; the dirty bit drives what hasPendingBindings reports.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.sheets.CancelTagView;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_cancel_tag.xml. */
public class CancelTagBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final CancelTagView cancelTagView;
    private long mDirtyFlags = -1;

    public CancelTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five entries: the root CoordinatorLayout is at index 0 and the four named views are at 1
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private CancelTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.block = (View) bindings[1];
        this.block.setTag(null);
        this.bottomSheet = (LinearLayout) bindings[2];
        this.bottomSheet.setTag(null);
        this.dialog = (LinearLayout) bindings[3];
        this.dialog.setTag(null);
        this.cancelTagView = (CancelTagView) bindings[4];
        this.cancelTagView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass; until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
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
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the flags is the whole pass, since no view here takes a bound value; afterwards
        // hasPendingBindings returns false.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
