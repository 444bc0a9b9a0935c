/*
 * Binds one row of a vehicle picker: the row's text shows the plate of the bound vehicle, and the
 * root layout is marked selected when that vehicle's id matches the current selection. Each setter
 * stores its value, sets its own dirty bit and schedules a rebind. executeBindings then takes and
 * clears the bits under the lock and recomputes the text and the selection state together.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_vehicle_select.xml. */
public class ItemVehicleSelectBinding extends ViewDataBinding {
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private Object mVehicle;
    @Nullable
    private Object mSelected;
    /**
     * Dirty bits are 0x1 for the vehicle, 0x2 for the selection and 0x4 for everything;
     * invalidateAll in the constructor replaces the starting -1 with 0x4 before the first bind.
     */
    private long mDirtyFlags = -1;

    public ItemVehicleSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two tagged views of the layout: index 0 is the root layout and
        // index 1 is the plate text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemVehicleSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any object is accepted; anything that is not a Vehicle is bound as no vehicle, which gives
     * empty text and an unselected row.
     */
    public void setVehicle(@Nullable Object vehicle) {
        this.mVehicle = vehicle;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.vehicle);
        super.requestRebind();
    }

    @Nullable
    public Object getVehicle() {
        return mVehicle;
    }

    public void setSelected(@Nullable Object selected) {
        this.mSelected = selected;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Nullable
    public Object getSelected() {
        return mSelected;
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
        if (BR.vehicle == variableId) { setVehicle((Object) variable); return true; }
        if (BR.selected == variableId) { setSelected((Object) variable); return true; }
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
        // 0x7 covers all three bits, so a change to either variable redraws both the text and the
        // selection, since the selection depends on both values.
        if ((dirtyFlags & 0x7L) != 0) {
            Vehicle vehicle = mVehicle instanceof Vehicle ? (Vehicle) mVehicle : null;
            mboundView1.setText(vehicle != null ? vehicle.getRegistrationPlate() : null);
            // The selection comes as the vehicle itself (SelectVehicleBottomSheet) or as its id (VehicleSelectSheet).
            Object selectedId = mSelected instanceof Vehicle ? ((Vehicle) mSelected).getId() : mSelected;
            // A vehicle without an id is never selected; otherwise a vehicle with id 5 and a
            // selection of 5, or of a Vehicle whose id is 5, both mark the row selected.
            getRoot().setSelected(vehicle != null && vehicle.getId() != null && vehicle.getId().equals(selectedId));
        }
    }
}
