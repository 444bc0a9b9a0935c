/*
 * Shows the name of a CarPartReview in a list row. setPart, or setVariable, stores the part, sets
 * bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock and
 * writes the TextView only when a bit in 0x3 is set, which covers both a new part and a full
 * invalidation.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.CarPartReview;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_parts.xml. */
public class ItemPartsBinding extends ViewDataBinding {
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private CarPartReview mPart;
    private long mDirtyFlags = -1;

    public ItemPartsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemPartsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setPart(@Nullable CarPartReview part) {
        this.mPart = part;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.part);
        super.requestRebind();
    }

    @Nullable
    public CarPartReview getPart() {
        return mPart;
    }

    @Override
    public void invalidateAll() {
        // With only one variable, bit 0x2 stands for invalidate-all; the 0x3 mask in
        // executeBindings includes it, so the first bind after construction sets the text.
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.part == variableId) { setPart((CarPartReview) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one synchronized block means that a setter call arriving during
        // the view update sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null part clears the text rather than leaving the previous row's name in place.
            mboundView1.setText(mPart != null ? mPart.getName() : null);
        }
    }
}
