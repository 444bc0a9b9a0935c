/*
 * Binds a nullable CarPartReview to the name text of a maintenance bottom sheet. The slider, its
 * three labels and the action button are exposed for the owning code, which keeps them in step
 * with the review itself. setCarPartReview sets dirty bit 0x1 and requests a rebind, invalidateAll
 * uses 0x2, and executeBindings rewrites the name when either bit is set.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.CarPartReview;
import com.google.android.material.slider.Slider;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_maintenance_service_every.xml. */
public class CarPartReviewBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout behavior;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final Slider slider;
    @NonNull
    public final TextView halfLabel;
    @NonNull
    public final TextView serviceLabel;
    @NonNull
    public final TextView extendedLabel;
    @NonNull
    public final Button actionButton;
    @Nullable
    private CarPartReview mCarPartReview;
    private long mDirtyFlags = -1;

    public CarPartReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: CoordinatorLayout root at 0 and the nine fields at 1 to 9 in declaration
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private CarPartReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.block = (View) bindings[1];
        this.block.setTag(null);
        this.behavior = (LinearLayout) bindings[2];
        this.behavior.setTag(null);
        this.dialog = (LinearLayout) bindings[3];
        this.dialog.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.slider = (Slider) bindings[5];
        this.slider.setTag(null);
        this.halfLabel = (TextView) bindings[6];
        this.halfLabel.setTag(null);
        this.serviceLabel = (TextView) bindings[7];
        this.serviceLabel.setTag(null);
        this.extendedLabel = (TextView) bindings[8];
        this.extendedLabel.setTag(null);
        this.actionButton = (Button) bindings[9];
        this.actionButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCarPartReview(@Nullable CarPartReview carPartReview) {
        this.mCarPartReview = carPartReview;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // No property change is notified, and setVariable does not lead here, so this setter is
        // the only way to set the review.
        super.requestRebind();
    }

    @Nullable
    public CarPartReview getCarPartReview() {
        return mCarPartReview;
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
        // Every id is rejected, so the review cannot be set by variable id.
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
        if ((dirtyFlags & 0x3L) != 0) {
            // A null review clears the name text; for example, after setCarPartReview(null) the
            // mask is 0x1, which matches 0x3 and sets the text to null.
            nameText.setText(mCarPartReview != null ? mCarPartReview.getName() : null);
        }
    }
}
