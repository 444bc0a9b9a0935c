/*
 * Binds one vehicle fine to a list row: its title, its amount as currency, and a checkbox. The
 * fine, the selected fine, the click handler and the selectable flag each have a setter that
 * stores the value, sets its own dirty bit, notifies observers and requests a rebind. setVariable
 * routes ids to those setters. executeBindings redraws all three views from the fine and the
 * selectable flag on every pass.
 */
package bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.clicks.ItemClickListener;
import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.utils.CurrencyFormatter;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/item_fine_of_vehicle.xml:
 * the fine's title and amount, and its checkbox (checked when selected, shown while the list is
 * selectable and the fine payable).
 */
public class ItemFineOfVehicleBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView amount;
    @Nullable
    private TaxDebitInfo mFine;
    @Nullable
    private TaxDebitInfo mSelectedFine;
    @Nullable
    private ItemClickListener mHandler;
    private boolean mSelectable;
    /**
     * The bits are 0x1 for the fine, 0x2 for the selected fine, 0x4 for the handler, 0x8 for
     * selectable and 0x10 for a full rebind.
     */
    private long mDirtyFlags = -1;

    public ItemFineOfVehicleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the root row is collected by tag; the checkbox, title and amount are found by id in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemFineOfVehicleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // findViewById searches the root's subtree, so these ids must exist in the row layout for
        // the non-null fields to hold real views.
        this.checkbox = root.findViewById(R.id.checkbox);
        this.title = root.findViewById(R.id.fine_title);
        this.amount = root.findViewById(R.id.fine_amount);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setFine(@Nullable TaxDebitInfo fine) {
        this.mFine = fine;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.fine);
        super.requestRebind();
    }

    @Nullable
    public TaxDebitInfo getFine() {
        return mFine;
    }

    public void setSelectedFine(@Nullable TaxDebitInfo selectedFine) {
        this.mSelectedFine = selectedFine;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.selectedFine);
        super.requestRebind();
    }

    @Nullable
    public TaxDebitInfo getSelectedFine() {
        return mSelectedFine;
    }

    public void setHandler(@Nullable ItemClickListener handler) {
        this.mHandler = handler;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public ItemClickListener getHandler() {
        return mHandler;
    }

    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
        synchronized (this) { mDirtyFlags |= 0x8L; }
        notifyPropertyChanged(BR.selectable);
        super.requestRebind();
    }

    public boolean getSelectable() {
        return mSelectable;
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
        if (BR.fine == variableId) { setFine((TaxDebitInfo) variable); return true; }
        if (BR.selectedFine == variableId) { setSelectedFine((TaxDebitInfo) variable); return true; }
        if (BR.handler == variableId) { setHandler((ItemClickListener) variable); return true; }
        if (BR.selectable == variableId) { setSelectable((Boolean) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // The fine is read once into a local so every view in this pass uses the same fine.
        TaxDebitInfo fine = mFine;
        title.setText(fine != null ? fine.getTitle() : null);
        // The amount is blank when either the fine or its amount is missing; otherwise it shows
        // the formatter's text, with false passed through.
        amount.setText(fine != null && fine.getAmount() != null ? CurrencyFormatter.formatCurrency(fine.getAmount(), false) : null);
        // The box is checked only when the fine's own selected flag is TRUE; null counts as
        // unchecked.
        checkbox.setChecked(fine != null && Boolean.TRUE.equals(fine.getSelected()));
        // The box is shown only when the list is selectable, a fine is set and payment is not
        // explicitly disabled. A null payment flag still shows the box, while FALSE hides it with
        // GONE so it takes no space.
        checkbox.setVisibility(mSelectable && fine != null && !Boolean.FALSE.equals(fine.getPaymentEnabled()) ? View.VISIBLE : View.GONE);
    }
}
