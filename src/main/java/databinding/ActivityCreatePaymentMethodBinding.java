/*
 * Binds the card-entry form layout. Ten slots give the toolbar, content, five masked inputs (name,
 * card number, expiry, security code and document), the submit button and the loading view. The
 * one variable, issuer, is held in a protected field and set through setIssuer, which marks bit
 * 0x1 and requests a rebind. executeBindings only clears the flags and writes nothing to the
 * views.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.BankIssuer;
import br.com.dormerix.zonaazul.view.AppBarView;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_create_payment_method.xml. */
public class ActivityCreatePaymentMethodBinding extends ViewDataBinding {
    @NonNull
    public final AppBarView toolbar;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final FormMaskedInputView nameInput;
    @NonNull
    public final FormMaskedInputView cardNumberInput;
    @NonNull
    public final FormMaskedInputView expiryInput;
    @NonNull
    public final FormMaskedInputView securityCodeInput;
    @NonNull
    public final FormMaskedInputView documentInput;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final LoadingView loading;
    @Nullable
    protected BankIssuer mIssuer;
    /**
     * 0x1 marks the issuer and 0x2 marks a full refresh. The constructor's call to invalidateAll
     * replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityCreatePaymentMethodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root FrameLayout at 0 and the nine named views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private ActivityCreatePaymentMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (AppBarView) bindings[1];
        this.toolbar.setTag(null);
        this.content = (LinearLayout) bindings[2];
        this.content.setTag(null);
        this.nameInput = (FormMaskedInputView) bindings[3];
        this.nameInput.setTag(null);
        this.cardNumberInput = (FormMaskedInputView) bindings[4];
        this.cardNumberInput.setTag(null);
        this.expiryInput = (FormMaskedInputView) bindings[5];
        this.expiryInput.setTag(null);
        this.securityCodeInput = (FormMaskedInputView) bindings[6];
        this.securityCodeInput.setTag(null);
        this.documentInput = (FormMaskedInputView) bindings[7];
        this.documentInput.setTag(null);
        this.submitButton = (AppCompatButton) bindings[8];
        this.submitButton.setTag(null);
        this.loading = (LoadingView) bindings[9];
        this.loading.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // setVariable returns false for every id, so issuer can be set only through setIssuer.
        return false;
    }

    public void setIssuer(@Nullable BankIssuer issuer) {
        this.mIssuer = issuer;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // No notifyPropertyChanged call is made here, so property observers of this binding get no
        // callback when the issuer changes.
        requestRebind();
    }

    @Nullable
    public BankIssuer getIssuer() {
        // Returns the last value given to setIssuer, or null before the first call.
        return mIssuer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
