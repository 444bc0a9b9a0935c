/*
 * Exposes the yes and no buttons of the cancel-payment dialog. The layout has no variables, so
 * setVariable declines every id and executeBindings only clears the dirty flags. The constructor's
 * invalidateAll bit 0x1 keeps hasPendingBindings true until the first pass runs.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/dialog_validate_payment_cancel.xml. */
public class ValidatePaymentCancelBinding extends ViewDataBinding {
    @NonNull
    public final Button yesButton;
    @NonNull
    public final Button noButton;
    private long mDirtyFlags = -1;

    public ValidatePaymentCancelBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 3 views are mapped: index 0 is the root LinearLayout, 1 the yes button and 2 the no
        // button.
        this(component, root, mapBindings(component, root, 3, null, null));
    }

    private ValidatePaymentCancelBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.yesButton = (Button) bindings[1];
        this.yesButton.setTag(null);
        this.noButton = (Button) bindings[2];
        this.noButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The only bit this binding uses. It marks a pass as needed but has no view to update.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared under the lock, which is all a pass does here.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
