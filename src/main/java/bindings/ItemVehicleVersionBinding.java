/*
 * Fills a single text view, the layout's root, with either a vehicle's label or a version name. A
 * bound vehicle takes precedence: while one is set, the version variable is ignored, and only
 * clearing the vehicle to null lets the version show.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleVersion;
import br.com.jalravo.ssa.BR;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/item_vehicle_version.xml:
 * the row of a vehicle in the vehicle combos (its plate and model) or of a version in the
 * valuation's list.
 */
public class ItemVehicleVersionBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;
    @Nullable
    private VehicleVersion mVehicleVersion;
    @Nullable
    private Vehicle mVehicle;
    /**
     * Dirty bits are 0x1 for the version, 0x2 for the vehicle and 0x4 for everything;
     * executeBindings clears them and rebinds the text whichever bit was set.
     */
    private long mDirtyFlags = -1;

    public ItemVehicleVersionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root view itself is the text view, so the layout must have a TextView as its root or
        // this cast fails.
        this.name = (TextView) root;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        if (BR.vehicleVersion == variableId) {
            mVehicleVersion = (VehicleVersion) variable;
            synchronized (this) { mDirtyFlags |= 0x1L; }
        } else if (BR.vehicle == variableId) {
            mVehicle = (Vehicle) variable;
            synchronized (this) { mDirtyFlags |= 0x2L; }
        } else {
            return false;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        if (mVehicle != null) {
            String model = mVehicle.getModel();
            // Without a model, only the plate is shown; with plate P and model M the text is "P ·
            // M".
            name.setText(model != null ? mVehicle.getRegistrationPlate() + " · " + model : mVehicle.getRegistrationPlate());
        } else {
            // This is null when neither variable is set, which clears the text.
            name.setText(mVehicleVersion != null ? mVehicleVersion.getVersion() : null);
        }
    }
}
