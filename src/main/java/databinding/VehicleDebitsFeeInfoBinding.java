/*
 * Binds the fee information block of vehicle debits, whose root is a single TextView. No field or
 * variable is kept, so the text comes from the layout and the binding only tracks its pending
 * flag.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/layout_vehicle_debits_fee_info.xml. */
public class VehicleDebitsFeeInfoBinding extends ViewDataBinding {
    private long mDirtyFlags = -1;

    public VehicleDebitsFeeInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // One tagged view, the root TextView at index 0.
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private VehicleDebitsFeeInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        ((TextView) bindings[0]).setTag(null);
        // The root is reached only through bindings[0] since no field holds it; setRootTag then
        // tags it with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, as nothing is bound.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
