/*
 * Binds the vehicle debits screen, holding its plain views and four included bindings: toolbar,
 * content, error and fee info. Four setters store the vehicle, the debit status, the status
 * information and the payment order, and each sets its own dirty bit before requesting a rebind.
 * executeBindings then writes the plate, the status line and the pay button's visibility, and runs
 * each included binding's pass after its own. progressState and contentState switch the visible
 * block directly, outside the dirty bits. Invalidation, pending checks and the lifecycle owner are
 * passed through to all four included bindings.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleDebitStatus;
import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.R;

/**
 * Written by hand the way the data-binding compiler generates it, for
 * layout/activity_vehicle_debits.xml: the vehicle, its debit status and the screen's three states
 * (content, progress, error).
 */
public class ActivityVehicleDebitsBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding titleLayout;
    @NonNull
    public final VehicleDebitsContentBinding contentLayout;
    @NonNull
    public final VehicleDebitsErrorBinding errorLayout;
    @NonNull
    public final VehicleDebitsFeeInfoBinding feeInfoLayout;
    @NonNull
    public final ProgressBar progressLayout;
    @NonNull
    public final FrameLayout webviewLayout;
    @NonNull
    public final Button btnInfo;
    @NonNull
    public final Button statusButton;
    @NonNull
    public final Button btnProceed;
    @NonNull
    public final TextView helpLayout;
    @NonNull
    public final View progressOverlay;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final SelectVehicleBottomSheet selectVehicle;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @Nullable
    private Vehicle mVehicle;
    @Nullable
    private VehicleDebitStatus mDebitStatus;
    @Nullable
    private VehicleTaxesStatusInformation mStatusInformation;
    @Nullable
    private TaxDebitOrder mPaymentStatus;
    /**
     * Dirty bits are 0x1 vehicle, 0x2 debit status, 0x4 status information, 0x8 payment order and
     * 0x10 invalidate-all.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Seventeen slots match the count given to mapBindings. The included layouts are
        // registered under slot 16, and their bindings fill slots 10 to 13 in the order of the
        // names and resource ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(16,
            new String[] {"layout_toolbar", "layout_vehicle_debits_content", "layout_vehicle_debits_error", "layout_vehicle_debits_fee_info"},
            new int[] {10, 11, 12, 13},
            new int[] {R.layout.layout_toolbar, R.layout.layout_vehicle_debits_content, R.layout.layout_vehicle_debits_error, R.layout.layout_vehicle_debits_fee_info});
    }

    public ActivityVehicleDebitsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 17, sIncludes, null));
    }

    private ActivityVehicleDebitsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 4);
        this.progressLayout = (ProgressBar) bindings[1];
        this.progressLayout.setTag(null);
        this.webviewLayout = (FrameLayout) bindings[2];
        this.webviewLayout.setTag(null);
        this.btnInfo = (Button) bindings[3];
        this.btnInfo.setTag(null);
        this.statusButton = (Button) bindings[4];
        this.statusButton.setTag(null);
        this.btnProceed = (Button) bindings[5];
        this.btnProceed.setTag(null);
        this.helpLayout = (TextView) bindings[6];
        this.helpLayout.setTag(null);
        this.progressOverlay = (View) bindings[7];
        this.progressOverlay.setTag(null);
        this.loadingView = (LoadingView) bindings[8];
        this.loadingView.setTag(null);
        this.selectVehicle = (SelectVehicleBottomSheet) bindings[9];
        this.selectVehicle.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[14];
        this.refreshLayout.setTag(null);
        this.titleLayout = (LayoutToolbarBinding) bindings[10];
        // As a contained binding, the included layout's rebind requests are driven through this
        // binding.
        setContainedBinding(this.titleLayout);
        this.contentLayout = (VehicleDebitsContentBinding) bindings[11];
        setContainedBinding(this.contentLayout);
        this.errorLayout = (VehicleDebitsErrorBinding) bindings[12];
        setContainedBinding(this.errorLayout);
        this.feeInfoLayout = (VehicleDebitsFeeInfoBinding) bindings[13];
        setContainedBinding(this.feeInfoLayout);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The loading state: only the progress shows, over a layer that takes the taps. */
    public void progressState() {
        // Content and error are hidden before the progress shows; the webview frame, the buttons
        // and the fee info keep whatever visibility they already had.
        contentLayout.getRoot().setVisibility(View.GONE);
        errorLayout.getRoot().setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        progressOverlay.setVisibility(View.VISIBLE);
    }

    /** The loaded state: the vehicle and its debits show. */
    public void contentState() {
        // The error block is hidden as well, so calling this after an error leaves only the
        // content visible.
        progressLayout.setVisibility(View.GONE);
        progressOverlay.setVisibility(View.GONE);
        errorLayout.getRoot().setVisibility(View.GONE);
        contentLayout.getRoot().setVisibility(View.VISIBLE);
    }

    public void setVehicle(@Nullable Vehicle vehicle) {
        this.mVehicle = vehicle;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // No property-change notification is sent; the setter only marks its bit and requests a
        // rebind.
        super.requestRebind();
    }

    @Nullable
    public Vehicle getVehicle() {
        return mVehicle;
    }

    public void setDebitStatus(@Nullable VehicleDebitStatus debitStatus) {
        this.mDebitStatus = debitStatus;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        super.requestRebind();
    }

    @Nullable
    public VehicleDebitStatus getDebitStatus() {
        return mDebitStatus;
    }

    public void setStatusInformation(@Nullable VehicleTaxesStatusInformation statusInformation) {
        this.mStatusInformation = statusInformation;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        super.requestRebind();
    }

    @Nullable
    public VehicleTaxesStatusInformation getStatusInformation() {
        return mStatusInformation;
    }

    /** The order whose payment is under way; the pay button shows while there is none. */
    public void updatePaymentStatus(@Nullable TaxDebitOrder paymentStatus) {
        this.mPaymentStatus = paymentStatus;
        // Bit 0x8 is used only in the pay-button check in executeBindings.
        synchronized (this) { mDirtyFlags |= 0x8L; }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing replaces any pending bits with 0x10. Every mask in
        // executeBindings includes 0x10, so the next pass rewrites all three outputs, and the
        // included bindings are invalidated too.
        synchronized (this) { mDirtyFlags = 0x10L; }
        titleLayout.invalidateAll();
        contentLayout.invalidateAll();
        errorLayout.invalidateAll();
        feeInfoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in any included binding also counts, so this binding reports pending while
        // a child has work, even with its own flags clean.
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return titleLayout.hasPendingBindings() || contentLayout.hasPendingBindings()
            || errorLayout.hasPendingBindings() || feeInfoLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is handled, so generic setVariable calls return false; values arrive only
        // through the typed setters.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the included layouts observe with the same lifecycle as this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        contentLayout.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        feeInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // The mask 0x11 is the vehicle bit or invalidate-all; a null vehicle clears the plate
        // label.
        if ((dirtyFlags & 0x11L) != 0) {
            contentLayout.vehicleLabel.setText(mVehicle != null ? mVehicle.getRegistrationPlate() : null);
        }
        // The mask 0x16 is debit status, status information or invalidate-all. The status
        // information's header title wins when both are set; when neither is set, the label is
        // cleared.
        if ((dirtyFlags & 0x16L) != 0) {
            String status = null;
            if (mStatusInformation != null) {
                status = mStatusInformation.getHeaderTitle();
            } else if (mDebitStatus != null) {
                status = mDebitStatus.getStatus();
            }
            contentLayout.statusLabel.setText(status);
        }
        // The mask 0x1a is debit status, payment order or invalidate-all. For example, with
        // payment enabled and no order the button is VISIBLE. After updatePaymentStatus passes an
        // order the flags are 0x8, and 0x8 & 0x1a is nonzero, so the button goes GONE; passing
        // null brings it back.
        if ((dirtyFlags & 0x1aL) != 0) {
            boolean payable = mDebitStatus != null && mDebitStatus.isPaymentEnabled() && mPaymentStatus == null;
            statusButton.setVisibility(payable ? View.VISIBLE : View.GONE);
        }
        // The included passes run after this binding's own writes, in the order toolbar, content,
        // error, fee info.
        executeBindingsOn(titleLayout);
        executeBindingsOn(contentLayout);
        executeBindingsOn(errorLayout);
        executeBindingsOn(feeInfoLayout);
    }
}
