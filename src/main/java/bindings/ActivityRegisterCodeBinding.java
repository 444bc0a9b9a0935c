/*
 * Holds the views of the code-registration screen and shows the bound vehicle's plate on the
 * second button, or a choose-vehicle prompt when there is none. Dirty state is a bit set: 0x1 when
 * observed field slot 0 reports a change, 0x2 for a new vehicle and 0x4 for a full invalidation.
 * The included scan header's binding is invalidated, checked and executed together with this one.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/activity_register_code.xml:
 * the code field, its two buttons, the header with the scan button and the vehicle sheet. The second
 * button shows the plate of the bound vehicle.
 */
public class ActivityRegisterCodeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final AppBarScanBinding headerView;
    @NonNull
    public final FormMaskedInputView inputCode;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final SelectVehicleBottomSheet selectVehicleBottomSheet;
    @Nullable
    private Vehicle mVehicle;
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The view at index 6, a LinearLayout, holds the app_bar_scan include, and its binding
        // fills slot 5.
        sIncludes.setIncludes(6, new String[] {"app_bar_scan"}, new int[] {5}, new int[] {R.layout.app_bar_scan});
    }

    public ActivityRegisterCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private ActivityRegisterCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // Here the root FrameLayout from slot 0 is kept as a field as well as having its tag
        // cleared.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.inputCode = (FormMaskedInputView) bindings[1];
        this.inputCode.setTag(null);
        this.firstButton = (Button) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[3];
        this.secondButton.setTag(null);
        this.selectVehicleBottomSheet = (SelectVehicleBottomSheet) bindings[4];
        this.selectVehicleBottomSheet.setTag(null);
        this.headerView = (AppBarScanBinding) bindings[5];
        setContainedBinding(this.headerView);
        ((android.widget.LinearLayout) bindings[6]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVehicle(@Nullable Vehicle vehicle) {
        this.mVehicle = vehicle;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.vehicle);
        super.requestRebind();
    }

    @Nullable
    public Vehicle getVehicle() {
        return mVehicle;
    }

    @Override
    public void invalidateAll() {
        // 0x4 alone passes the 0x6 mask in executeBindings, so a full invalidation always rewrites
        // the second button.
        synchronized (this) { mDirtyFlags = 0x4L; }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return headerView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vehicle == variableId) { setVehicle((Vehicle) variable); return true; }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only a whole-object change (BR._all) on field slot 0 is recorded, and it sets
                // bit 0x1, which lies outside the 0x6 mask checked in executeBindings.
                if (fieldId == BR._all) { synchronized (this) { mDirtyFlags |= 0x1L; } return true; }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Example: after setVehicle the flags hold 0x2, and 0x2 & 0x6 is 0x2, so the button is
        // rewritten. If only 0x1 is set, 0x1 & 0x6 is 0 and the button keeps its text.
        if ((dirtyFlags & 0x6L) != 0) {
            String plate = mVehicle != null ? mVehicle.getRegistrationPlate() : null;
            // A missing vehicle and a vehicle without a plate both fall back to the choose-vehicle
            // string resource.
            if (plate != null) secondButton.setText(plate);
            else secondButton.setText(R.string.register_code_choose_vehicle);
        }
        // The header pass runs on every call, whatever the flags held.
        executeBindingsOn(headerView);
    }
}
