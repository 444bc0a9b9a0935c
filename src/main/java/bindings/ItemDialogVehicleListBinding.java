/*
 * Shows the name of a vehicle type in a row whose root view is itself the text view. setVariable
 * takes only id 291, stores the type, marks it dirty and requests a rebind. executeBindings then
 * writes the type's name, or clears the text when no type is set.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.VehicleType;

/**
 * Written by hand the way the data-binding compiler generates it, for
 * layout/item_dialog_vehicle_list.xml: a row of the vehicle type picker, the type's name (variable 291).
 */
public class ItemDialogVehicleListBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;
    @Nullable
    private VehicleType mType;
    private long mDirtyFlags = -1;

    public ItemDialogVehicleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root is cast directly, so the layout's top view must be a TextView or construction
        // fails with a ClassCastException.
        this.name = (TextView) root;
        setRootTag(root);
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
        if (variableId != 291) {
            return false;
        }
        // A non-null value of another class throws ClassCastException here, while null clears the
        // type.
        mType = (VehicleType) variable;
        synchronized (this) { mDirtyFlags |= 0x1L; }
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
        name.setText(mType != null ? mType.getName() : null);
    }
}
