/*
 * Binds one vehicle row of a picker: the registration plate as text and the row's selected state.
 * setVehicle and setSelected store their value, set their bit and notify observers.
 * executeBindings then recomputes both views from the stored fields whenever any bit is set, and a
 * row is selected when the vehicle's id equals the selected id.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_typeform_vehicle_option.xml. */
public class VehicleOptionBinding extends ViewDataBinding {
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private Vehicle mVehicle;
    @Nullable
    private Long mSelected;
    private long mDirtyFlags = -1;

    public VehicleOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: the root row at index 0 and the plate label at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private VehicleOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVehicle(@Nullable Vehicle vehicle) {
        this.mVehicle = vehicle;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.vehicle);
        super.requestRebind();
    }

    @Nullable
    public Vehicle getVehicle() {
        return mVehicle;
    }

    /**
     * Takes the id of the chosen vehicle; null means no row matches.
     */
    public void setSelected(@Nullable Long selected) {
        this.mSelected = selected;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Nullable
    public Long getSelected() {
        return mSelected;
    }
    @Override
    public void invalidateAll() {
        // 0x4 is the full-rebind bit, the third bit covered by the 0x7 mask in executeBindings.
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
        if (BR.vehicle == variableId) { setVehicle((Vehicle) variable); return true; }
        // A Long is required here; a value of another type, such as an Integer, throws
        // ClassCastException from the cast.
        if (BR.selected == variableId) { setSelected((Long) variable); return true; }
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
        // 0x7 covers vehicle (0x1), selected (0x2) and full rebind (0x4), so any change reaches
        // the views.
        if ((dirtyFlags & 0x7L) != 0) {
            mboundView1.setText(mVehicle != null ? mVehicle.getRegistrationPlate() : null);
            // Example: a vehicle whose id equals the selected id, say both 7, marks the row
            // selected; a null vehicle, a null vehicle id or a null selected id leave it
            // unselected.
            getRoot().setSelected(mVehicle != null && mVehicle.getId() != null && mVehicle.getId().equals(mSelected));
        }
    }
}
