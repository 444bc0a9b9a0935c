/*
 * Binds layout/header_vehicle_version_year.xml by looking up the year text, the two stepper views
 * and the vehicle image by id, instead of through mapBindings. setVariable stores yearLabel,
 * lastItem, firstItem or fitSize directly and marks a bit. executeBindings then applies all four
 * values to the views whatever bits are set: the label as text, each stepper's enabled state, and
 * the image's scale type.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/**
 * Written by hand the way the data-binding compiler generates it, for
 * layout/header_vehicle_version_year.xml: the year, and the steppers that can still move (minus
 * towards older years stops at the last, plus towards newer ones at the first).
 */
public class HeaderVehicleVersionYearBinding extends ViewDataBinding {
    @NonNull
    public final TextView year;
    @NonNull
    public final View minusButton;
    @NonNull
    public final View plusButton;
    @NonNull
    public final ImageView vehicleImage;
    private String mYearLabel;
    private boolean mLastItem;
    private boolean mFirstItem;
    private boolean mFitSize;
    private long mDirtyFlags = -1;

    public HeaderVehicleVersionYearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no binding array here; the views are found by id inside the inflated root.
        super(bindingComponent, root, 0);
        this.year = root.findViewById(R.id.vehicle_version_year);
        this.minusButton = root.findViewById(R.id.minus_button);
        this.plusButton = root.findViewById(R.id.plus_button);
        this.vehicleImage = root.findViewById(R.id.vehicle_image);
        // Clears the root's tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x10 is the full-rebind bit, above the four variable bits 0x1 to 0x8.
        synchronized (this) { mDirtyFlags = 0x10L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each variable has its own bit. A matching id falls through to a single requestRebind,
        // while an unknown id returns false without scheduling anything.
        if (BR.yearLabel == variableId) {
            mYearLabel = (String) variable;
            synchronized (this) { mDirtyFlags |= 0x1L; }
        } else if (BR.lastItem == variableId) {
            // Boolean.TRUE.equals makes a null or non-Boolean value count as false rather than
            // throwing.
            mLastItem = Boolean.TRUE.equals(variable);
            synchronized (this) { mDirtyFlags |= 0x2L; }
        } else if (BR.firstItem == variableId) {
            mFirstItem = Boolean.TRUE.equals(variable);
            synchronized (this) { mDirtyFlags |= 0x4L; }
        } else if (BR.fitSize == variableId) {
            mFitSize = Boolean.TRUE.equals(variable);
            synchronized (this) { mDirtyFlags |= 0x8L; }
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
        // All four views are written on every pass, so the bits only decide whether a pass is
        // pending.
        synchronized (this) { mDirtyFlags = 0; }
        year.setText(mYearLabel);
        // Example: at the last item, lastItem is true and minus is disabled; at the first item,
        // plus is disabled. An item flagged as both first and last disables both steppers.
        minusButton.setEnabled(!mLastItem);
        plusButton.setEnabled(!mFirstItem);
        // FIT_CENTER shows the whole image inside the view, while CENTER_CROP fills the view and
        // crops whatever overflows.
        vehicleImage.setScaleType(mFitSize ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
    }
}
