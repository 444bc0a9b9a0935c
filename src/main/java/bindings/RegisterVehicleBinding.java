/*
 * Binds a vehicle registration form to three variables: edit mode, vehicle type and brand. The
 * form holds plate inputs, type and brand labels, confirm and cancel buttons, a loader and an
 * included app bar with its own binding. The setters raise bits 0x1, 0x2 and 0x4 and request a
 * rebind without notifying property observers. invalidateAll sets 0x8 and also invalidates the app
 * bar. executeBindings updates each view whose variable bit or the full bit is set, then runs the
 * app bar's pending bindings in the same pass.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.model.VehicleType;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.R;
import com.santalu.maskedittext.MaskEditText;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/register_vehicle.xml:
 * the plate fields, the vehicle type and brand chosen, and in edit mode the cancel button.
 */
public class RegisterVehicleBinding extends ViewDataBinding {
    @NonNull
    public final AppBarSkipBinding appBar;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View focusTarget;
    @NonNull
    public final TextView plateNameLabel;
    @NonNull
    public final LinearLayout plateFields;
    @NonNull
    public final MaskEditText plateStart;
    @NonNull
    public final MaskEditText plateEnd;
    @NonNull
    public final MaskEditText internationalPlate;
    @NonNull
    public final TextView vehicleList;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final LoadingView loader;
    @Nullable
    private Boolean mEditMode;
    @Nullable
    private VehicleType mVehicleType;
    @Nullable
    private VehicleBrand mBrand;
    private long mDirtyFlags = -1;

    /**
     * Describes the one layout included under the root, so mapBindings can build its binding
     * instead of returning a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Under the root (index 0) the included layout's binding goes into slot 13, the last of
        // the 14 slots.
        sIncludes.setIncludes(0, new String[] {"layout_app_bar_skip"}, new int[] {13}, new int[] {R.layout.layout_app_bar_skip});
    }

    public RegisterVehicleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Fourteen slots: the root, the twelve views at 1 to 12, and the included app bar binding
        // at 13.
        this(component, root, mapBindings(component, root, 14, sIncludes, null));
    }

    private RegisterVehicleBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.focusTarget = (View) bindings[2];
        this.focusTarget.setTag(null);
        this.plateNameLabel = (TextView) bindings[3];
        this.plateNameLabel.setTag(null);
        this.plateFields = (LinearLayout) bindings[4];
        this.plateFields.setTag(null);
        this.plateStart = (MaskEditText) bindings[5];
        this.plateStart.setTag(null);
        this.plateEnd = (MaskEditText) bindings[6];
        this.plateEnd.setTag(null);
        this.internationalPlate = (MaskEditText) bindings[7];
        this.internationalPlate.setTag(null);
        this.vehicleList = (TextView) bindings[8];
        this.vehicleList.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.confirmButton = (Button) bindings[10];
        this.confirmButton.setTag(null);
        this.cancelButton = (Button) bindings[11];
        this.cancelButton.setTag(null);
        this.loader = (LoadingView) bindings[12];
        this.loader.setTag(null);
        // Slot 13 already holds a binding built from sIncludes. Registering it as contained sends
        // its rebind requests through this binding.
        this.appBar = (AppBarSkipBinding) bindings[13];
        setContainedBinding(this.appBar);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setEditMode(@Nullable Boolean editMode) {
        this.mEditMode = editMode;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // Unlike the bindings above, the setters here skip notifyPropertyChanged, so property
        // observers of this binding are not told about the change.
        super.requestRebind();
    }

    @Nullable
    public Boolean getEditMode() {
        return mEditMode;
    }

    public void setVehicleType(@Nullable VehicleType vehicleType) {
        this.mVehicleType = vehicleType;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        super.requestRebind();
    }

    @Nullable
    public VehicleType getVehicleType() {
        return mVehicleType;
    }

    public void setBrand(@Nullable VehicleBrand brand) {
        this.mBrand = brand;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        super.requestRebind();
    }

    @Nullable
    public VehicleBrand getBrand() {
        return mBrand;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x8L; }
        // The app bar keeps its own dirty mask, so a full refresh has to invalidate it explicitly.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Pending work in the included app bar counts as pending for the whole form.
        return appBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the app bar as well, so both bindings follow the same lifecycle.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // 0x9 is the edit-mode bit 0x1 plus the full bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            // Editing a stored vehicle's plate offers a cancel button; registering one does not.
            cancelButton.setVisibility(Boolean.TRUE.equals(mEditMode) ? View.VISIBLE : View.GONE);
        }
        // 0xa is the type bit 0x2 plus 0x8. A null type clears the label.
        if ((dirtyFlags & 0xaL) != 0) {
            vehicleList.setText(mVehicleType != null ? mVehicleType.getName() : null);
        }
        // 0xc is the brand bit 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            String label = null;
            if (mBrand != null) {
                // With brand "B" and model "M" the label is "B M". With a null model it is just
                // "B", and a null brand object leaves the label null.
                label = mBrand.getModel() != null ? mBrand.getBrand() + " " + mBrand.getModel() : mBrand.getBrand();
            }
            mboundView9.setText(label);
        }
        // Runs after this binding's own views, so the app bar's pending changes are applied in the
        // same frame.
        executeBindingsOn(appBar);
    }
}
