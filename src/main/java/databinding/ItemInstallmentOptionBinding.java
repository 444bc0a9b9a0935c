/*
 * Binds one installment-choice row, turning a MonthlyPayment into text made of a count, an "x" and
 * a formatted amount. setInstallment, called directly or through setVariable with BR.installment,
 * stores the value, sets bit 0x1 and schedules a rebind. invalidateAll sets 0x2 for a full pass.
 * executeBindings rebuilds the text on each pass.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.MonthlyPayment;

/** Written by hand the way the data-binding compiler generates it, for layout/item_installment_option.xml. */
public class ItemInstallmentOptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView optionText;
    @Nullable
    protected MonthlyPayment mInstallment;
    private long mDirtyFlags = -1;

    public ItemInstallmentOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the LinearLayout root and slot 1 is optionText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemInstallmentOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.optionText = (TextView) bindings[1];
        this.optionText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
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
        if (br.com.jalravo.ssa.BR.installment == variableId) {
            // A value of another type under this id fails the cast with ClassCastException.
            setInstallment((MonthlyPayment) variable);
            return true;
        }
        return false;
    }

    public void setInstallment(@Nullable MonthlyPayment installment) {
        this.mInstallment = installment;
        // The flag is set even when the same installment object is passed again.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Nullable
    public MonthlyPayment getInstallment() {
        return mInstallment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // A null payment, a null count or a null value each yields null text. Otherwise the count
        // comes first: with 3 installments the text is "3x " followed by what
        // CurrencyFormatter.formatCurrency returns for the value with false as its second
        // argument.
        optionText.setText(mInstallment == null || mInstallment.getInstallments() == null || mInstallment.getInstallmentValue() == null ? null : mInstallment.getInstallments() + "x " + br.com.dormerix.zonaazul.utils.CurrencyFormatter.formatCurrency(mInstallment.getInstallmentValue(), false));
    }
}
