/*
 * Holds the root of layout/footer_vehicle_add_new.xml and its addButton, and declares no data
 * variables. setVariable rejects every id, and executeBindings only takes and clears the dirty
 * flags, so callers work with addButton directly.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/footer_vehicle_add_new.xml. */
public class FooterVehicleAddNewBinding extends ViewDataBinding {
    @NonNull
    public final Button addButton;
    private long mDirtyFlags = -1;

    public FooterVehicleAddNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses two slots: index 0 is the root LinearLayout and index 1 is the button exposed as
        // addButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FooterVehicleAddNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addButton = (Button) bindings[1];
        // Clears the tag that mapBindings used to locate the view.
        this.addButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 is the only flag this binding ever sets. Any nonzero value makes hasPendingBindings
        // report true until executeBindings runs.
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
        // No variables are declared, so every id is refused.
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
    }
}
