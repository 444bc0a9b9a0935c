/*
 * Holds the views of the vehicle debits content block: a vehicle label, a status label and a
 * change-vehicle button inside a root LinearLayout. It binds no variables, so callers set text and
 * listeners on the public fields. The rebind steps only set and clear the pending flag.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/layout_vehicle_debits_content.xml. */
public class VehicleDebitsContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView vehicleLabel;
    @NonNull
    public final TextView statusLabel;
    @NonNull
    public final Button changeVehicle;
    private long mDirtyFlags = -1;

    public VehicleDebitsContentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private VehicleDebitsContentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // container and the root are the same view, bindings[0], so the later cast and setTag act
        // on it too.
        this.container = (LinearLayout) bindings[0];
        this.vehicleLabel = (TextView) bindings[1];
        this.vehicleLabel.setTag(null);
        this.statusLabel = (TextView) bindings[2];
        this.statusLabel.setTag(null);
        this.changeVehicle = (Button) bindings[3];
        this.changeVehicle.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any non-zero value makes hasPendingBindings true until the next executeBindings.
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; the labels keep whatever text callers wrote.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
