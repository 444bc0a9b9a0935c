/*
 * Holds direct references to the thirteen tagged views of the main screen and keeps a vehicle's
 * registration plate shown on plateView. Construction maps the layout's tags into an array, takes
 * each view from its slot, then schedules a first pass. Setting the user or the vehicle stores the
 * value, marks a dirty bit and asks for a rebind. The framework later calls executeBindings, which
 * clears every bit and writes the plate text. The bits are read and written under the binding's
 * own lock, so a setter and a running pass never see a half-updated mask.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.ui2.VehicleSelectSheet;
import br.com.dormerix.zonaazul.view.SelectCityBottomSheet;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.AppBarView;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_main_plus.xml. */
public class MainPlusBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final AppBarView appBar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout headerView;
    @NonNull
    public final LinearLayout balanceContainer;
    @NonNull
    public final LinearLayout summaryView;
    @NonNull
    public final TextView plateView;
    @NonNull
    public final FrameLayout fabContainer;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout footerView;
    @NonNull
    public final VehicleSelectSheet vehicleSheet;
    /** The city search, shown while the home has no city. */
    @NonNull
    public final SelectCityBottomSheet citySheet;
    @Nullable
    protected User mUser;
    @Nullable
    protected Vehicle mVehicle;
    /**
     * Starts with every bit set, and the constructor replaces it through invalidateAll. Bit 0x1
     * marks the user, 0x2 the vehicle and 0x4 a full refresh.
     */
    private long mDirtyFlags = -1;

    public MainPlusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 14 slots: slot 0 is the root FrameLayout and slots 1 to 13 are the tagged
        // views, in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, null));
    }

    private MainPlusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument is the number of observed local fields. It is zero here, so no field
        // listeners are registered.
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        // Clears the tag that mapBindings used to find this view, so the tag is free once the view
        // is bound.
        this.recyclerView.setTag(null);
        this.headerContainer = (LinearLayout) bindings[2];
        this.headerContainer.setTag(null);
        this.appBar = (AppBarView) bindings[3];
        this.appBar.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.headerView = (LinearLayout) bindings[5];
        this.headerView.setTag(null);
        this.balanceContainer = (LinearLayout) bindings[6];
        this.balanceContainer.setTag(null);
        this.summaryView = (LinearLayout) bindings[7];
        this.summaryView.setTag(null);
        this.plateView = (TextView) bindings[8];
        this.plateView.setTag(null);
        this.fabContainer = (FrameLayout) bindings[9];
        this.fabContainer.setTag(null);
        this.actionButton = (Button) bindings[10];
        this.actionButton.setTag(null);
        this.footerView = (LinearLayout) bindings[11];
        this.footerView.setTag(null);
        this.vehicleSheet = (VehicleSelectSheet) bindings[12];
        this.vehicleSheet.setTag(null);
        this.citySheet = (SelectCityBottomSheet) bindings[13];
        this.citySheet.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Marks the root as belonging to this binding, so DataBindingUtil.getBinding(root) can
        // return it.
        setRootTag(root);
        // Must come last, because it schedules the first pass only after every field above has
        // been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the mask rather than ORing into it, so a full refresh replaces any
        // per-variable bits already queued.
        synchronized (this) { mDirtyFlags = 0x4L; }
        // Schedules one rebind, and several requests made before it runs collapse into a single
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each setter
        // until the next pass.
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variable id, so the user and the vehicle can be set only through setUser and
        // setVehicle.
        return false;
    }

    public void setUser(@Nullable User user) {
        this.mUser = user;
        // Sets bit 0x1, so hasPendingBindings reports work until the requested pass runs.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Nullable
    public User getUser() {
        return mUser;
    }

    public void setVehicle(@Nullable Vehicle vehicle) {
        this.mVehicle = vehicle;
        // Sets bit 0x2 for the vehicle, then schedules the pass that rewrites the plate.
        synchronized (this) { mDirtyFlags |= 0x2L; }
        requestRebind();
    }

    @Nullable
    public Vehicle getVehicle() {
        return mVehicle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears all bits before writing, so a setter that runs during the write queues a fresh
        // pass instead of being lost.
        synchronized (this) { mDirtyFlags = 0; }
        // A null vehicle clears plateView; otherwise plateView shows the vehicle's registration
        // plate.
        plateView.setText(mVehicle == null ? null : mVehicle.getRegistrationPlate());
    }
}
