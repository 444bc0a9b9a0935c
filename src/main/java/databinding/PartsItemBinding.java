/*
 * Binds a parts-maintenance row: mboundView1 shows the part's name, and the row root is marked
 * selected when the part equals the selected one. Four variables arrive through typed setters or
 * through setVariable by their BR ids. Each setter stores its value, sets its own dirty bit, tells
 * property listeners and requests a rebind. executeBindings takes and clears the bits under the
 * lock, then rewrites the row if any bit was set.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.CarPartReview;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_parts_maintenance.xml. */
public class PartsItemBinding extends ViewDataBinding {
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final Button detail;
    @Nullable
    private CarPartReview mPart;
    @Nullable
    private Boolean mIsPlate;
    @Nullable
    private CarPartReview mSelected;
    @Nullable
    private Boolean mAssistance;
    /**
     * The bits are 0x1 for part, 0x2 for isPlate, 0x4 for selected, 0x8 for assistance and 0x10
     * for the full refresh set by invalidateAll.
     */
    private long mDirtyFlags = -1;

    public PartsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses three slots: the root LinearLayout, the name text and the detail button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PartsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.detail = (Button) bindings[2];
        this.detail.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setPart(@Nullable CarPartReview part) {
        this.mPart = part;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // The binding is itself observable, so listeners registered on it hear that the part
        // changed.
        notifyPropertyChanged(BR.part);
        super.requestRebind();
    }

    @Nullable
    public CarPartReview getPart() {
        return mPart;
    }

    public void setIsPlate(@Nullable Boolean isPlate) {
        this.mIsPlate = isPlate;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.isPlate);
        super.requestRebind();
    }

    @Nullable
    public Boolean getIsPlate() {
        return mIsPlate;
    }

    public void setSelected(@Nullable CarPartReview selected) {
        this.mSelected = selected;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Nullable
    public CarPartReview getSelected() {
        return mSelected;
    }

    public void setAssistance(@Nullable Boolean assistance) {
        this.mAssistance = assistance;
        synchronized (this) { mDirtyFlags |= 0x8L; }
        notifyPropertyChanged(BR.assistance);
        super.requestRebind();
    }

    @Nullable
    public Boolean getAssistance() {
        return mAssistance;
    }
    @Override
    public void invalidateAll() {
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
        // Matches the id against each BR constant in turn. An id with no match returns false,
        // telling the caller this layout has no such variable. A value of the wrong type fails the
        // cast with a ClassCastException.
        if (BR.part == variableId) { setPart((CarPartReview) variable); return true; }
        if (BR.isPlate == variableId) { setIsPlate((Boolean) variable); return true; }
        if (BR.selected == variableId) { setSelected((CarPartReview) variable); return true; }
        if (BR.assistance == variableId) { setAssistance((Boolean) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the mask in one locked step, so bits set by a setter after this point
        // start another pass.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // 0x1f covers all five bits, so a change to any variable, or a full refresh, reruns both
        // writes.
        if ((dirtyFlags & 0x1fL) != 0) {
            mboundView1.setText(mPart != null ? mPart.getName() : null);
            // Compares with the part's equals: part A with selected A gives true, and part A with
            // selected B gives false. A null part never selects the row, even when selected is
            // also null.
            getRoot().setSelected(mPart != null && mPart.equals(mSelected));
        }
    }
}
