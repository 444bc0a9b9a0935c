/*
 * Holds the views of a legacy vehicle-selection sheet: the root FrameLayout, an overlay, the sheet
 * container and its RecyclerView. There are no binding variables, so the views are filled in by
 * whoever holds the binding. invalidateAll marks a bind as pending, and executeBindings clears
 * that mark.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_select_vehicle_legacy.xml. */
public class VehicleSheetBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;
    @NonNull
    public final LinearLayout sheetContainer;
    @NonNull
    public final RecyclerView vehicleList;

    private long mDirtyFlags = -1;

    public VehicleSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 of the mapped array is the root, and 1 to 3 fill overlay, sheetContainer and
        // vehicleList in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private VehicleSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.overlay = (View) bindings[1];
        this.overlay.setTag(null);
        this.sheetContainer = (LinearLayout) bindings[2];
        this.sheetContainer.setTag(null);
        this.vehicleList = (RecyclerView) bindings[3];
        // Each view's tag is cleared so the tags used for mapping are not left on the views.
        this.vehicleList.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 1 and requesting a rebind makes hasPendingBindings true until the next
        // executeBindings.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // No variable id matches, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The read and the reset happen under one lock, so a concurrent invalidateAll is not lost
        // between them.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
