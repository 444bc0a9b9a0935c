/*
 * Gives typed access to the views of a billing confirmation dialog under a root LinearLayout.
 * These are title, message, warning and extra text views plus a confirm and a cancel button. The
 * layout has no variables, so the caller sets text and click handling through the public fields.
 * The binding itself only tracks the one invalidation bit that executeBindings clears.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/dialog_confirm_billing.xml. */
public class ConfirmBillingBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView warningView;
    @NonNull
    public final TextView extraView;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final Button cancelButton;
    private long mDirtyFlags = -1;

    public ConfirmBillingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 bound views: the root at index 0, then the six fields in the order assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ConfirmBillingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.messageView = (TextView) bindings[2];
        this.messageView.setTag(null);
        this.warningView = (TextView) bindings[3];
        this.warningView.setTag(null);
        this.extraView = (TextView) bindings[4];
        this.extraView.setTag(null);
        // Cast to AppCompatButton, so the view at index 5 must be of that type or construction
        // throws ClassCastException.
        this.confirmButton = (AppCompatButton) bindings[5];
        this.confirmButton.setTag(null);
        this.cancelButton = (Button) bindings[6];
        this.cancelButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the flags is the whole of this pass. Afterwards hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
