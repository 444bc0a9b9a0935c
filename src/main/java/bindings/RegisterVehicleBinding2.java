/*
 * Binds a vehicle detail screen to one Vehicle. Unlike the other bindings, its constructor finds
 * every view with findViewById and builds the toolbar's binding itself instead of using
 * mapBindings. executeBindings recomputes the model, year, version and fuel text on every pass. It
 * writes the plate, state and owner document only when a different vehicle instance is bound,
 * tracked in mFilledVehicle, so later rebinds of the same instance leave edits in those inputs
 * alone. invalidateAll, hasPendingBindings and executeBindings each forward to the toolbar binding
 * as well.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.sheets.CancelTagSheet;
import app.sheets.FuelTypeBottomSheet;
import br.com.dormerix.zonaazul.model.FuelType;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;
import databinding.LayoutToolbarBinding;

/**
 * Written by hand the way the data-binding compiler generates it, for
 * layout/activity_register_vehicle_detail.xml: the vehicle's plate, state, document, model, year,
 * version and fuel fields, the options sheet and state picker, and the tag and fuel type sheets.
 */
public class RegisterVehicleBinding2 extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding toolbarLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final FormMaskedInputView plateInput;
    @NonNull
    public final LinearLayout stateField;
    @NonNull
    public final LinearLayout stateContainer;
    @NonNull
    public final EditText stateText;
    @NonNull
    public final FormMaskedInputView documentInput;
    @NonNull
    public final TextView modelField;
    @NonNull
    public final LinearLayout yearRow;
    @NonNull
    public final TextView yearField;
    @NonNull
    public final LinearLayout versionRow;
    @NonNull
    public final TextView versionField;
    @NonNull
    public final TextView fuelTypeField;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final Button cancelTagButton;
    @NonNull
    public final View overlay;
    @NonNull
    public final FrameLayout optionsDismiss;
    @NonNull
    public final LinearLayout optionsSheet;
    @NonNull
    public final View optionsHandle;
    @NonNull
    public final TextView optionsTitle;
    @NonNull
    public final RecyclerView optionsList;
    @NonNull
    public final FrameLayout statePicker;
    @NonNull
    public final RecyclerView stateList;
    @NonNull
    public final CancelTagSheet cancelTagBottomSheet;
    @NonNull
    public final FuelTypeBottomSheet fuelTypeBottomSheet;
    @NonNull
    public final LoadingView loading;
    /**
     * Only setVehicle changes this field. A null value blanks the derived fields but keeps the
     * filled inputs.
     */
    @Nullable
    private Vehicle mVehicle;
    /** The vehicle whose plate, state and document the inputs were last filled with. */
    @Nullable
    private Vehicle mFilledVehicle;
    /**
     * Only compared against zero. executeBindings clears it without checking which bit was set.
     */
    private long mDirtyFlags = -1;

    public RegisterVehicleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Wraps the included toolbar view found by id in its own binding, so the toolbar's
        // bindings run inside this one's passes.
        this.toolbarLayout = new LayoutToolbarBinding(bindingComponent, root.findViewById(R.id.toolbar_layout));
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.plateInput = root.findViewById(R.id.plate_input);
        this.stateField = root.findViewById(R.id.state_field);
        this.stateContainer = root.findViewById(R.id.state_container);
        this.stateText = root.findViewById(R.id.state_text);
        this.documentInput = root.findViewById(R.id.document_input);
        this.modelField = root.findViewById(R.id.model_field);
        this.yearRow = root.findViewById(R.id.year_row);
        this.yearField = root.findViewById(R.id.year_field);
        this.versionRow = root.findViewById(R.id.version_row);
        this.versionField = root.findViewById(R.id.version_field);
        this.fuelTypeField = root.findViewById(R.id.fuel_type_field);
        this.saveButton = root.findViewById(R.id.save_button);
        this.deleteButton = root.findViewById(R.id.delete_button);
        this.cancelTagButton = root.findViewById(R.id.cancel_tag_button);
        this.overlay = root.findViewById(R.id.overlay);
        this.optionsDismiss = root.findViewById(R.id.options_dismiss);
        this.optionsSheet = root.findViewById(R.id.options_sheet);
        this.optionsHandle = root.findViewById(R.id.options_handle);
        this.optionsTitle = root.findViewById(R.id.options_title);
        this.optionsList = root.findViewById(R.id.options_list);
        this.statePicker = root.findViewById(R.id.state_picker);
        this.stateList = root.findViewById(R.id.state_list);
        this.cancelTagBottomSheet = root.findViewById(R.id.cancel_tag_bottom_sheet);
        this.fuelTypeBottomSheet = root.findViewById(R.id.fuel_type_bottom_sheet);
        this.loading = root.findViewById(R.id.loading);
        // Registers the toolbar binding as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbarLayout);
        // Clears the root's tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVehicle(@Nullable Vehicle vehicle) {
        this.mVehicle = vehicle;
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
        // 0x2 is the full-refresh bit. The toolbar is invalidated too because it keeps its own
        // mask.
        synchronized (this) { mDirtyFlags = 0x2L; }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Pending work in the toolbar counts as pending for the screen.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value that is not a Vehicle throws ClassCastException here.
        if (BR.vehicle == variableId) {
            setVehicle((Vehicle) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The chosen model, year, version and fuel types show in their fields; the plate, state and
     * document inputs are filled with a newly bound vehicle's, and then stay as typed.
     */
    @Override
    protected void executeBindings() {
        // The mask is cleared without being read, so any rebind refreshes all four derived fields.
        synchronized (this) { mDirtyFlags = 0; }
        Vehicle vehicle = mVehicle;
        String model = null;
        String year = null;
        String version = null;
        String fuel = null;
        if (vehicle != null) {
            if (vehicle.getModel() != null) {
                // Brand "B" with model "M" shows "B M". A null brand shows just "M", and a null
                // model shows nothing even when a brand is set.
                model = vehicle.getBrand() != null ? vehicle.getBrand() + " " + vehicle.getModel() : vehicle.getModel();
            }
            // A null, zero or negative year leaves the field blank. A positive year is written
            // with String.valueOf.
            year = vehicle.getYear() != null && vehicle.getYear() > 0 ? String.valueOf(vehicle.getYear()) : null;
            version = vehicle.getVersion();
            // A null or empty fuel list leaves fuel null, which clears the fuel field.
            if (vehicle.getFuelTypes() != null && !vehicle.getFuelTypes().isEmpty()) {
                StringBuilder names = new StringBuilder();
                for (FuelType fuelType : vehicle.getFuelTypes()) {
                    // The separator goes only between names, so types named "A" and "B" give "A,
                    // B" with no trailing comma.
                    if (names.length() > 0) {
                        names.append(", ");
                    }
                    // Uses the type's code whenever its display name is null.
                    names.append(fuelType.getName() != null ? fuelType.getName() : fuelType.getType());
                }
                fuel = names.toString();
            }
        }
        modelField.setText(model);
        yearField.setText(year);
        versionField.setText(version);
        fuelTypeField.setText(fuel);
        // Compares by identity, not equals. Binding a new instance with the same data refills the
        // inputs, re-binding the same instance does not, and a null vehicle leaves both the inputs
        // and mFilledVehicle untouched.
        if (vehicle != null && vehicle != mFilledVehicle) {
            // Recorded before the inputs are written, so a rebind started by those writes does not
            // fill them again.
            mFilledVehicle = vehicle;
            plateInput.setText(vehicle.getRegistrationPlate());
            stateText.setText(vehicle.getState());
            documentInput.setText(vehicle.getOwnersDocument());
        }
        // Runs the toolbar's own pending bindings after this screen's fields are set.
        executeBindingsOn(toolbarLayout);
    }
}
