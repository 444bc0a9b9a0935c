/*
 * Shows one year entry of a vehicle price list together with an optional arrow. The two views are
 * looked up by resource id, and values come in only through setVariable. A VehiclePriceYear sets
 * bit 0x1 and the show-arrow flag sets bit 0x2, and either one requests a rebind. executeBindings
 * writes the year as text and then shows or removes the arrow.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.VehiclePriceYear;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/item_vehicle_model_year.xml. */
public class ItemVehicleModelYearBinding extends ViewDataBinding {
    @NonNull
    public final TextView year;
    @NonNull
    public final TextView arrow;
    @Nullable
    private VehiclePriceYear mVehicleModel;
    /**
     * Defaults to true, so the arrow is visible until a showArrow value is set; setting null, or
     * anything other than a true Boolean, hides it.
     */
    private boolean mShowArrow = true;
    private long mDirtyFlags = -1;

    public ItemVehicleModelYearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.year = root.findViewById(R.id.vehicle_model_year);
        this.arrow = root.findViewById(R.id.vehicle_model_year_arrow);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 marks invalidate-all; the constructor sets it over the -1 start value so that
        // the first frame binds.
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
        if (BR.vehicleModel == variableId) {
            mVehicleModel = (VehiclePriceYear) variable;
            synchronized (this) { mDirtyFlags |= 0x1L; }
        } else if (BR.showArrow == variableId) {
            mShowArrow = Boolean.TRUE.equals(variable);
            synchronized (this) { mDirtyFlags |= 0x2L; }
        } else {
            // Unknown ids return false before any rebind is requested, so they change nothing.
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
        VehiclePriceYear model = mVehicleModel;
        // When getYear returns null the text is cleared; otherwise the value goes through
        // String.valueOf, so a year of 2015 becomes the text 2015.
        year.setText(model != null && model.getYear() != null ? String.valueOf(model.getYear()) : null);
        arrow.setVisibility(mShowArrow ? View.VISIBLE : View.GONE);
    }
}
