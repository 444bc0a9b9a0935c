/*
 * Holds the views of the vehicle debits error block, a root LinearLayout with a retry button, and
 * binds no variables. Callers attach the retry listener through the public field, while the rebind
 * steps only set and clear the pending flag.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/layout_vehicle_debits_error.xml. */
public class VehicleDebitsErrorBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Button retryButton;
    private long mDirtyFlags = -1;

    public VehicleDebitsErrorBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Two tagged views: the root container at index 0 and the retry button at 1.
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private VehicleDebitsErrorBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.retryButton = (Button) bindings[1];
        this.retryButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks the single full-rebind bit; executeBindings clears it without touching the views.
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
        // Refuses every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
