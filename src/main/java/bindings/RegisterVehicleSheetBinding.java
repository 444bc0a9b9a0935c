/*
 * Binds a bottom sheet to one Vehicle variable. The sheet holds a plate input, a state text with
 * underline, error and button, a dropdown state list, a second masked input and help and confirm
 * buttons. setVehicle raises bit 0x1, notifies BR.vehicle and requests a rebind. invalidateAll
 * raises 0x2. executeBindings writes the vehicle's getRenavam value into plateInput whenever
 * either bit is set. All other views are changed only by code holding the public fields.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_register_vehicle_number.xml. */
public class RegisterVehicleSheetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout dialogView;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final FormMaskedInputView plateInput;
    @NonNull
    public final EditText stateText;
    @NonNull
    public final View stateUnderline;
    @NonNull
    public final TextView stateError;
    @NonNull
    public final Button stateButton;
    @NonNull
    public final FrameLayout dropdownContainer;
    @NonNull
    public final RecyclerView stateList;
    @NonNull
    public final FormMaskedInputView stateInput;
    @NonNull
    public final Button helpButton;
    @NonNull
    public final Button confirmButton;
    /**
     * Null until setVehicle is called. While it is null, each pass writes null into plateInput.
     */
    @Nullable
    private Vehicle mVehicle;
    private long mDirtyFlags = -1;

    public RegisterVehicleSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root FrameLayout at 0 and the twelve public views at 1 to 12, in the
        // order assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private RegisterVehicleSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dialogView = (LinearLayout) bindings[1];
        this.dialogView.setTag(null);
        this.closeButton = (Button) bindings[2];
        this.closeButton.setTag(null);
        this.plateInput = (FormMaskedInputView) bindings[3];
        this.plateInput.setTag(null);
        this.stateText = (EditText) bindings[4];
        this.stateText.setTag(null);
        this.stateUnderline = (View) bindings[5];
        this.stateUnderline.setTag(null);
        this.stateError = (TextView) bindings[6];
        this.stateError.setTag(null);
        this.stateButton = (Button) bindings[7];
        this.stateButton.setTag(null);
        this.dropdownContainer = (FrameLayout) bindings[8];
        this.dropdownContainer.setTag(null);
        this.stateList = (RecyclerView) bindings[9];
        this.stateList.setTag(null);
        this.stateInput = (FormMaskedInputView) bindings[10];
        this.stateInput.setTag(null);
        this.helpButton = (Button) bindings[11];
        this.helpButton.setTag(null);
        this.confirmButton = (Button) bindings[12];
        this.confirmButton.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVehicle(@Nullable Vehicle vehicle) {
        this.mVehicle = vehicle;
        // Bit 0x1 marks the vehicle as changed, and executeBindings tests it together with the
        // full bit.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.vehicle);
        super.requestRebind();
    }

    @Nullable
    public Vehicle getVehicle() {
        return mVehicle;
    }

    @Override
    public void invalidateAll() {
        // 0x2 is the full-refresh bit, which also causes plateInput to be rewritten.
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other type passed under this id throws ClassCastException.
        if (BR.vehicle == variableId) { setVehicle((Vehicle) variable); return true; }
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
        // 0x3 is the vehicle bit 0x1 plus the full bit 0x2. Both setVehicle (0x1) and
        // invalidateAll (0x2) give a nonzero result here, so either one rewrites the input.
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes null when no vehicle is bound, replacing whatever the input held.
            plateInput.setText(mVehicle != null ? mVehicle.getRenavam() : null);
        }
    }
}
