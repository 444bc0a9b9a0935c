/*
 * Holds the insurer list screen's views and shows one bound vehicle's registration plate in
 * plateView. setVehicle is reached directly or through setVariable with BR.vehicle. It stores the
 * vehicle, marks the binding dirty, notifies observers of BR.vehicle and schedules a rebind, and
 * executeBindings then writes the plate. The other five views are exposed only as fields for the
 * screen's own code.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_insurer_list.xml. */
public class InsurerListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView plateView;
    @NonNull
    public final SearchTextView searchInput;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LoadingView loading;
    @Nullable
    private Vehicle mVehicle;
    private boolean mDirty = true;

    public InsurerListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // There are seven tagged views: slot 0 is the root FrameLayout, and slots 1 to 6 are the
        // public fields in declaration order.
        this(component, root, mapBindings(component, root, 7, null, null));
    }

    private InsurerListBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.plateView = (TextView) bindings[2];
        this.plateView.setTag(null);
        this.searchInput = (SearchTextView) bindings[3];
        this.searchInput.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.actionButton = (Button) bindings[5];
        this.actionButton.setTag(null);
        this.loading = (LoadingView) bindings[6];
        this.loading.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The binding starts dirty, so the first pass sets plateView even before any vehicle is
        // bound, which leaves it empty.
        invalidateAll();
    }

    /** The vehicle the insurer is named for; its plate shows above the search. */
    public void setVehicle(@Nullable Vehicle vehicle) {
        this.mVehicle = vehicle;
        synchronized (this) { mDirty = true; }
        // On top of the rebind scheduled below, this tells property observers that BR.vehicle
        // changed.
        notifyPropertyChanged(BR.vehicle);
        super.requestRebind();
    }

    @Nullable
    public Vehicle getVehicle() {
        return mVehicle;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirty = true; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirty; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.vehicle) {
            setVehicle((Vehicle) variable);
            return true;
        }
        // Only BR.vehicle is accepted; for any other id the value is ignored, and false tells the
        // caller it was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirty = false; }
        // A null vehicle clears the plate, because TextView shows empty text for setText(null).
        plateView.setText(mVehicle != null ? mVehicle.getRegistrationPlate() : null);
    }
}
