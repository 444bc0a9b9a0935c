/*
 * Binds a tax row: the bound tax item's title and formatted total, with the title in bold when its
 * item type equals that of the second bound taxes object. Views are found by id in the
 * constructor. executeBindings ignores which variable changed and rebinds the whole row each time.
 */
package bindings;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.VehicleTaxes;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/item_vehicle_taxes.xml:
 * the item's title and total, in bold when it is the screen's own taxes (same item type).
 */
public class ItemVehicleTaxesBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView total;
    @Nullable
    private VehicleTaxes mTaxItem;
    @Nullable
    private VehicleTaxes mVehicleTaxes;
    /**
     * Dirty bits are 0x1 for the tax item, 0x2 for the screen taxes and 0x4 for everything; here
     * they only decide whether a bind is pending.
     */
    private long mDirtyFlags = -1;

    public ItemVehicleTaxesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.title = root.findViewById(R.id.vehicle_taxes_title);
        this.total = root.findViewById(R.id.vehicle_taxes_total);
        root.setTag(null);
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
        // Both variables are stored directly without property-change notification; a value of
        // another type fails the cast with a ClassCastException.
        if (BR.taxItem == variableId) {
            mTaxItem = (VehicleTaxes) variable;
            synchronized (this) { mDirtyFlags |= 0x1L; }
        } else if (BR.vehicleTaxes == variableId) {
            mVehicleTaxes = (VehicleTaxes) variable;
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
        VehicleTaxes item = mTaxItem;
        title.setText(item != null ? item.getTitle() : null);
        total.setText(item != null ? item.getTotalDisplay() : null);
        // Bold needs both objects and a non-null item type on the tax item; a null type on the
        // screen taxes just compares unequal, and a missing item gives empty texts and normal
        // weight.
        boolean own = item != null && mVehicleTaxes != null && item.getItemType() != null
                && item.getItemType().equals(mVehicleTaxes.getItemType());
        title.setTypeface(null, own ? Typeface.BOLD : Typeface.NORMAL);
    }
}
