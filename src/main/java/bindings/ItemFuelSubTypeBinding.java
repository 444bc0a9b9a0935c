/*
 * Binds one row of a fuel-type list: the TextView shows the fuel's name, and the root LinearLayout
 * is set to selected when this row's fuel and the chosen fuel share a type. Values arrive through
 * setFuel and setSelected, or through setVariable by BR id. Each setter stores its value, sets a
 * dirty bit, announces the property and asks for a rebind, and executeBindings later copies both
 * values onto the views. No observable fields are tracked, so a change inside a FuelType reaches
 * the row only when a setter is called again.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.FuelType;
import br.com.jalravo.ssa.BR;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/item_fuel_sub_type.xml: a
 * fuel type's name (variable 79), its row marked when it is the selected type (196).
 */
public class ItemFuelSubTypeBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;
    @Nullable
    private FuelType mFuel;
    @Nullable
    private FuelType mSelected;
    /**
     * Bit 0x1 marks fuel, 0x2 marks selected and 0x4 marks invalidate-all; the constructor's
     * invalidateAll replaces the -1 start value before any binding runs.
     */
    private long mDirtyFlags = -1;

    public ItemFuelSubTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's tagged views into a two-slot array, with the root at
        // index 0 and the name TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemFuelSubTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.name = (TextView) bindings[1];
        // Clearing the binding tags leaves the views untagged, and setRootTag then stores this
        // binding on the root view.
        this.name.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setFuel(@Nullable FuelType fuel) {
        this.mFuel = fuel;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.fuel);
        // requestRebind schedules the binding pass for a later frame instead of running it now, so
        // calling both setters in a row leads to a single pass.
        super.requestRebind();
    }

    @Nullable
    public FuelType getFuel() {
        return mFuel;
    }

    public void setSelected(@Nullable FuelType selected) {
        this.mSelected = selected;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Nullable
    public FuelType getSelected() {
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
        if (BR.fuel == variableId) { setFuel((FuelType) variable); return true; }
        if (BR.selected == variableId) { setSelected((FuelType) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Each pass rewrites both views whichever bits were set, so the flags matter only to
        // hasPendingBindings.
        synchronized (this) { mDirtyFlags = 0; }
        name.setText(mFuel == null ? null : mFuel.getName());
        // Types are compared with Objects.equals, so a fuel and a selection whose types are both
        // null still mark the row, while a null fuel or a null selection never does.
        getRoot().setSelected(mFuel != null && mSelected != null && java.util.Objects.equals(mFuel.getType(), mSelected.getType()));
    }
}
