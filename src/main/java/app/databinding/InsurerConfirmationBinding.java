/*
 * Binds the insurer contract confirmation sheet. The constructor captures six views, three of them
 * private TextViews, and a QuoteSheet set through setQuoteSheet supplies their text. setQuoteSheet
 * sets bit 0x1 and invalidateAll sets 0x2, and each requests a rebind. The binding pass snapshots
 * and clears the flags under the lock; when either bit is set, it writes the quote sheet's title,
 * text and button title into the fourth, fifth and sixth views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.form.QuoteSheet;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/custom_bottom_sheet_insurer_confirmation_contract.xml. */
public class InsurerConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final Button confirmButton;
    /**
     * Private: only the binding pass writes to these three TextViews.
     */
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @Nullable
    private QuoteSheet mQuoteSheet;
    private long mDirtyFlags = -1;

    public InsurerConfirmationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven entries: the root FrameLayout is at 0, block, dialog and confirmButton are at 1 to
        // 3, and the three text views are at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private InsurerConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.block = (View) bindings[1];
        this.block.setTag(null);
        this.dialog = (LinearLayout) bindings[2];
        this.dialog.setTag(null);
        this.confirmButton = (Button) bindings[3];
        this.confirmButton.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setQuoteSheet(@Nullable QuoteSheet quoteSheet) {
        this.mQuoteSheet = quoteSheet;
        // Bit 0x1 marks the quote sheet; invalidateAll uses 0x2.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.quoteSheet);
        super.requestRebind();
    }

    @Nullable
    public QuoteSheet getQuoteSheet() {
        return mQuoteSheet;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs; the bit still falls inside the 0x3 mask that the binding pass
        // tests.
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
        if (BR.quoteSheet == variableId) { setQuoteSheet((QuoteSheet) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // All three tests use the same 0x3 mask, so a new quote sheet or a full invalidation
        // rewrites all three texts together. For example, flags of 0x2 after construction give 0x2
        // & 0x3 = 2, so all three are set, to null while no sheet is present.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView4.setText(mQuoteSheet != null ? mQuoteSheet.getTitle() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView5.setText(mQuoteSheet != null ? mQuoteSheet.getText() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView6.setText(mQuoteSheet != null ? mQuoteSheet.getButtonTitle() : null);
        }
    }
}
