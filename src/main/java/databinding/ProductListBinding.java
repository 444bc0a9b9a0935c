/*
 * Drives the product-list screen. It formats a balance and shows or hides the balance, message and
 * warning texts, and it shows the pending-order block only while an order is set. The
 * pending-order block is a PendingOrderBinding included inside contentView. This binding forwards
 * invalidation, pending checks, the lifecycle owner and rebinds to it, so the two act as one. Each
 * setter stores its value, sets a dirty bit and requests a rebind, and executeBindings then
 * rewrites every bound view from the stored fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.view.AppBarView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_product_list.xml. */
public class ProductListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarView header;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView balanceView;
    @NonNull
    public final TextView warningView;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView permissionView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final PendingOrderBinding pendingOrderView;
    @Nullable
    public Order pendingOrder;
    @Nullable
    protected Integer mBalance;
    @Nullable
    protected CharSequence mMessage;
    @Nullable
    protected String mSubtitle;
    @Nullable
    protected CharSequence mWarning;
    /**
     * The bits are 0x2 for the pending order, 0x4 for the balance, 0x8 for the message, 0x10 for
     * the subtitle, 0x20 for the warning and 0x40 for a full refresh.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Has twelve entries, one for each slot in the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Under slot 2, which is contentView, the layout_pending_order include fills slot 11, and
        // mapBindings turns that slot into a PendingOrderBinding.
        sIncludes.setIncludes(2, new String[] {"layout_pending_order"}, new int[] {11}, new int[] {R.layout.layout_pending_order});
    }

    public ProductListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, null));
    }

    private ProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.header = (AppBarView) bindings[1];
        this.header.setTag(null);
        this.contentView = (LinearLayout) bindings[2];
        this.contentView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.balanceView = (TextView) bindings[4];
        this.balanceView.setTag(null);
        this.warningView = (TextView) bindings[5];
        this.warningView.setTag(null);
        this.infoView = (TextView) bindings[6];
        this.infoView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[7];
        this.recyclerView.setTag(null);
        this.messageView = (TextView) bindings[8];
        this.messageView.setTag(null);
        this.permissionView = (TextView) bindings[9];
        this.permissionView.setTag(null);
        this.loadingView = (LoadingView) bindings[10];
        this.loadingView.setTag(null);
        this.pendingOrderView = (PendingOrderBinding) bindings[11];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.pendingOrderView);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after pendingOrderView is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x40L; }
        // Invalidates the included block as well, so one refresh redraws both.
        pendingOrderView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Reports pending work when either this binding or the included block still has bits set.
        if (pendingOrderView.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setPendingOrder(@Nullable Order pendingOrder) {
        this.pendingOrder = pendingOrder;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        requestRebind();
    }

    @Nullable
    public Order getPendingOrder() {
        return pendingOrder;
    }

    public void setBalance(@Nullable Integer balance) {
        this.mBalance = balance;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        requestRebind();
    }

    @Nullable
    public Integer getBalance() {
        return mBalance;
    }

    public void setMessage(@Nullable CharSequence message) {
        this.mMessage = message;
        synchronized (this) { mDirtyFlags |= 0x8L; }
        requestRebind();
    }

    @Nullable
    public CharSequence getMessage() {
        return mMessage;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) { mDirtyFlags |= 0x10L; }
        requestRebind();
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public void setWarning(@Nullable CharSequence warning) {
        this.mWarning = warning;
        synchronized (this) { mDirtyFlags |= 0x20L; }
        requestRebind();
    }

    @Nullable
    public CharSequence getWarning() {
        return mWarning;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included block the same lifecycle owner as this screen.
        pendingOrderView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Hides the block's root with GONE, which frees its space, whenever no order is set.
        pendingOrderView.getRoot().setVisibility(pendingOrder != null ? View.VISIBLE : View.GONE);
        // The balance is held in hundredths and divided by 100 as a float before formatting, so
        // 1250 becomes 12.5f and is passed with false as the second argument. A null balance
        // clears the text.
        balanceView.setText(mBalance == null ? null : br.com.dormerix.zonaazul.utils.CurrencyFormatter.formatCurrency(mBalance / 100f, false));
        // Uses the same null test as the text above, so an empty balance row takes no space.
        balanceView.setVisibility(mBalance != null ? View.VISIBLE : View.GONE);
        messageView.setText(mMessage);
        // Shows the message only while it is non-null.
        messageView.setVisibility(mMessage != null ? View.VISIBLE : View.GONE);
        // Sets the subtitle text only, so the subtitle view keeps whatever visibility it already
        // has.
        subtitleView.setText(mSubtitle);
        warningView.setText(mWarning);
        warningView.setVisibility(mWarning != null ? View.VISIBLE : View.GONE);
        // Runs the included block's pending bindings now, inside this pass, rather than leaving
        // them for a later pass of its own.
        executeBindingsOn(pendingOrderView);
    }
}
