/*
 * Gives typed access to the views of a bottom sheet for choosing maintenance parts: an odometer
 * field, a date row with its placeholder, a list with its empty text and several action buttons.
 * No variables are bound, so the binding makes no view updates of its own. The owning code fills
 * the list, reads the odometer and handles the buttons through the public fields. The dirty mask
 * only reports pending work: invalidateAll sets it to 0x1 and executeBindings clears it.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_maintenance_select_parts.xml. */
public class BottomSheetMaintenanceSelectPartsBinding extends ViewDataBinding {
    @NonNull
    public final View blockView;
    @NonNull
    public final LinearLayout dialogView;
    @NonNull
    public final View touchArea;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final TextInputEditText odometerEditText;
    @NonNull
    public final Button removeButton;
    @NonNull
    public final TextView datePlaceholder;
    @NonNull
    public final LinearLayout dateRow;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final Button addItemsButton;
    @NonNull
    public final TextView itemsEmptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button editButton;
    @NonNull
    public final Button addButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final View focusLine;

    /**
     * Starts at -1 and is replaced by 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public BottomSheetMaintenanceSelectPartsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: index 0 is the CoordinatorLayout root and 1 to 18 map one-to-one onto
        // the fields below, so adding a view means raising this count and extending the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, null));
    }

    private BottomSheetMaintenanceSelectPartsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the widget type at that position in the layout, or the constructor
        // throws ClassCastException; clearing the tag removes the marker data binding used to find
        // the view.
        this.blockView = (View) bindings[1];
        this.blockView.setTag(null);
        this.dialogView = (LinearLayout) bindings[2];
        this.dialogView.setTag(null);
        this.touchArea = (View) bindings[3];
        this.touchArea.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.contentContainer = (LinearLayout) bindings[5];
        this.contentContainer.setTag(null);
        this.odometerEditText = (TextInputEditText) bindings[6];
        this.odometerEditText.setTag(null);
        this.removeButton = (Button) bindings[7];
        this.removeButton.setTag(null);
        this.datePlaceholder = (TextView) bindings[8];
        this.datePlaceholder.setTag(null);
        this.dateRow = (LinearLayout) bindings[9];
        this.dateRow.setTag(null);
        this.dateText = (TextView) bindings[10];
        this.dateText.setTag(null);
        this.addItemsButton = (Button) bindings[11];
        this.addItemsButton.setTag(null);
        this.itemsEmptyView = (TextView) bindings[12];
        this.itemsEmptyView.setTag(null);
        // No adapter or layout manager is set here, so the owning code must attach them before the
        // list shows anything.
        this.recyclerView = (RecyclerView) bindings[13];
        this.recyclerView.setTag(null);
        this.editButton = (Button) bindings[14];
        this.editButton.setTag(null);
        this.addButton = (Button) bindings[15];
        this.addButton.setTag(null);
        this.saveButton = (Button) bindings[16];
        this.saveButton.setTag(null);
        this.cancelButton = (Button) bindings[17];
        this.cancelButton.setTag(null);
        this.focusLine = (View) bindings[18];
        this.focusLine.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before the first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass; after that, only another invalidateAll can
        // mark the mask again.
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // The layout declares no variables, so every id is reported as not handled.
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
    }
}
