/*
 * Binds the insurer landing sheet, which has no variables. The constructor captures the block
 * view, the dialog and the confirm button by position and clears their marker tags. The only dirty
 * bit is 0x1, set by invalidateAll, and the binding pass resets it. So hasPendingBindings is true
 * from construction until the first pass and false after it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/custom_bottom_sheet_insurer_landing.xml. */
public class InsurerLandingBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final Button confirmButton;
    private long mDirtyFlags = -1;

    public InsurerLandingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four entries: the root FrameLayout is at index 0 and the three named views are at 1 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private InsurerLandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.block = (View) bindings[1];
        this.block.setTag(null);
        this.dialog = (LinearLayout) bindings[2];
        this.dialog.setTag(null);
        this.confirmButton = (Button) bindings[3];
        this.confirmButton.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // With no variables, 0x1 is the only flag this binding ever sets.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the flags is the whole pass, since no view here takes a bound value.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
