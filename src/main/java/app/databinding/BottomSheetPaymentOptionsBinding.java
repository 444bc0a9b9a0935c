/*
 * Binds the payment-options bottom sheet. The constructor pulls seven tagged views, one of them an
 * embedded footer binding, out of the inflated tree into typed fields. Two setters record a
 * payment option and a debit category: each sets its own bit in mDirtyFlags and requests a rebind.
 * The later binding pass clears the flags and runs the footer's pending bindings, so the sheet and
 * its footer refresh together. Flags are read and written under the object's lock so a setter on
 * another thread cannot race the binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.PaymentOption;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_payment_options.xml. */
public class BottomSheetPaymentOptionsBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;
    @NonNull
    public final LinearLayout sheetContainer;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FooterPaymentTypeBinding optionDetail;
    @Nullable
    private PaymentOption mPaymentOption;
    @Nullable
    private String mDebitCategory;
    /**
     * -1 sets every bit, so a fresh binding reports pending work; the constructor's invalidateAll
     * then replaces it with 0x4.
     */
    private long mDirtyFlags = -1;
    /**
     * Seven slots, one per entry in the bindings array; slot 0 (the root FrameLayout) holds one
     * include, footer_payment_type, whose binding lands in slot 6.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    static {
        sIncludes.setIncludes(0, new String[] {"footer_payment_type"}, new int[] {6}, new int[] {R.layout.footer_payment_type});
    }

    public BottomSheetPaymentOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a seven-entry array by tag: index 0 is the root and
        // index 6 is the footer's binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private BottomSheetPaymentOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.overlay = (View) bindings[1];
        // Clearing the tag drops the marker mapBindings matched on, now that the view is held in a
        // field.
        this.overlay.setTag(null);
        this.sheetContainer = (LinearLayout) bindings[2];
        this.sheetContainer.setTag(null);
        this.contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.backButton = (ImageView) bindings[4];
        this.backButton.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        this.optionDetail = (FooterPaymentTypeBinding) bindings[6];
        // Registers the footer as a child, so its rebind requests run through this binding.
        setContainedBinding(this.optionDetail);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Must follow the field assignments, because invalidateAll reaches optionDetail, which is
        // still null before it is assigned.
        invalidateAll();
    }

    public void setPaymentOption(@Nullable PaymentOption paymentOption) {
        this.mPaymentOption = paymentOption;
        // Bit 0x1 marks the payment option, 0x2 marks the debit category and 0x4 a full refresh.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.paymentOption);
        super.requestRebind();
    }

    @Nullable
    public PaymentOption getPaymentOption() {
        return mPaymentOption;
    }

    public void setDebitCategory(@Nullable String debitCategory) {
        this.mDebitCategory = debitCategory;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.debitCategory);
        super.requestRebind();
    }

    @Nullable
    public String getDebitCategory() {
        return mDebitCategory;
    }

    @Override
    public void invalidateAll() {
        // Plain assignment, not OR, so any bits from the setters are replaced by 0x4; the footer
        // is invalidated too, so both layouts refresh in the same pass.
        synchronized (this) { mDirtyFlags = 0x4L; }
        optionDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Pending work in the footer counts as well, so waiting on this binding also waits for the
        // footer.
        if (optionDetail.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a generic variable id to its typed setter, and a value of the wrong type throws
        // ClassCastException; unknown ids return false, so the caller learns the layout has no
        // such variable.
        if (BR.paymentOption == variableId) { setPaymentOption((PaymentOption) variable); return true; }
        if (BR.debitCategory == variableId) { setDebitCategory((String) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (the super call passes 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read: no view in this sheet takes a value from
        // paymentOption or debitCategory, so the pass only runs the footer's bindings.
        synchronized (this) { mDirtyFlags = 0; }
        executeBindingsOn(optionDetail);
    }
}
