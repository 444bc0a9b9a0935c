/*
 * Binds one row of a state list: the row text shows the state, and the row root is marked selected
 * when the state equals the selected one. The two variables arrive through setState and
 * setSelected, or through setVariable by BR id. Each setter stores its value, sets a dirty bit,
 * notifies property listeners and requests a rebind. executeBindings takes and clears the bits
 * under the lock and rewrites the row when any bit is set.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_states.xml. */
public class StatesItemBinding extends ViewDataBinding {
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private String mState;
    @Nullable
    private String mSelected;
    /**
     * The bits are 0x1 for state, 0x2 for selected and 0x4 for the full refresh from
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public StatesItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private StatesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setState(@Nullable String state) {
        this.mState = state;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // Tells listeners registered on this observable binding that the state changed.
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Nullable
    public String getState() {
        return mState;
    }

    public void setSelected(@Nullable String selected) {
        this.mSelected = selected;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Nullable
    public String getSelected() {
        return mSelected;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An id that matches neither variable returns false, and a value that is not a String
        // fails the cast.
        if (BR.state == variableId) { setState((String) variable); return true; }
        if (BR.selected == variableId) { setSelected((String) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the mask in one locked step, so a later setter starts a new pass.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // 0x7 covers all three bits, so any change or a refresh reruns both writes.
        if ((dirtyFlags & 0x7L) != 0) {
            mboundView1.setText(mState);
            // Compares the texts with String.equals: "A" with "A" selects the row, and "A" with
            // "B" does not. A null state never selects the row, even when selected is also null.
            getRoot().setSelected(mState != null && mState.equals(mSelected));
        }
    }
}
