/*
 * Binds the payment-type footer, the layout that the payment-options sheet includes, whose
 * invalidateAll and binding pass also drive this one. The constructor captures the confirm and
 * change buttons, and an isPix flag can be set. setIsPix sets bit 0x1 and requests a rebind,
 * invalidateAll sets 0x2, and the binding pass clears the flags without any view taking a value
 * from isPix.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/footer_payment_type.xml. */
public class FooterPaymentTypeBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button changeButton;
    @Nullable
    private Boolean mIsPix;
    private long mDirtyFlags = -1;

    public FooterPaymentTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three entries: the root LinearLayout is at index 0, confirmButton at 1 and changeButton
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private FooterPaymentTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.confirmButton = (Button) bindings[1];
        this.confirmButton.setTag(null);
        this.changeButton = (Button) bindings[2];
        this.changeButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setIsPix(@Nullable Boolean isPix) {
        // A boxed Boolean, so null is kept apart from false.
        this.mIsPix = isPix;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.isPix);
        super.requestRebind();
    }

    @Nullable
    public Boolean getIsPix() {
        return mIsPix;
    }

    @Override
    public void invalidateAll() {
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
        // A non-Boolean value for BR.isPix throws ClassCastException; other ids return false.
        if (BR.isPix == variableId) { setIsPix((Boolean) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This only resets the flags, so after the pass both hasPendingBindings and the parent
        // sheet's check that calls it return false.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
