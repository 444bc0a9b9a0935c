/*
 * Shows one FipeVehicleModel in a list row. The value is stored untyped through setVehicleModel or
 * setVariable and is cast only inside executeBindings. A search string is also kept, flagged and
 * announced, but no view reads it. Every rebind clears all flags and rewrites the name text,
 * whichever bit triggered it.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.FipeVehicleModel;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_vehicle_model_fipe.xml: a found model's name (variable 145; the search text, 180, changes nothing shown). */
public class ItemVehicleModelFipeBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;
    /**
     * Untyped here; the cast in executeBindings requires either a FipeVehicleModel or null.
     */
    @Nullable
    private Object mVehicleModel;
    @Nullable
    private String mSearch;
    /**
     * Bit 0x1 marks vehicle model, 0x2 marks search and 0x4 marks invalidate-all, which the
     * constructor sets over the -1 start value.
     */
    private long mDirtyFlags = -1;

    public ItemVehicleModelFipeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: index 0 is the root LinearLayout and index 1 is the name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemVehicleModelFipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVehicleModel(@Nullable Object vehicleModel) {
        this.mVehicleModel = vehicleModel;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.vehicleModel);
        super.requestRebind();
    }

    @Nullable
    public Object getVehicleModel() {
        return mVehicleModel;
    }

    public void setSearch(@Nullable String search) {
        this.mSearch = search;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.search);
        super.requestRebind();
    }

    @Nullable
    public String getSearch() {
        return mSearch;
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
        if (BR.vehicleModel == variableId) { setVehicleModel((Object) variable); return true; }
        // Ids are tested in order; an unknown id returns false and leaves the state unchanged.
        if (BR.search == variableId) { setSearch((String) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // The text comes from getBrandName; a null value empties it.
        name.setText(mVehicleModel == null ? null : ((FipeVehicleModel) mVehicleModel).getBrandName());
    }
}
