/*
 * Gives typed handles to a promotion bottom sheet's views under a root FrameLayout. They are a
 * block view, the dialog container, an ImageView used as closeButton, and payWithButton,
 * payAnotherButton and cancelButton. The layout declares no variables, so setVariable refuses
 * every id and executeBindings only clears the single invalidation bit. All behavior has to be
 * attached by the caller through the public fields.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/custom_bottom_sheet_promotion.xml. */
public class CustomBottomSheetPromotionBinding extends ViewDataBinding {
    @NonNull
    public final View blockView;
    @NonNull
    public final LinearLayout dialogView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final Button payWithButton;
    @NonNull
    public final Button payAnotherButton;
    @NonNull
    public final Button cancelButton;
    private long mDirtyFlags = -1;

    public CustomBottomSheetPromotionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 bound views: index 0 is the FrameLayout root and indices 1 to 6 match the fields
        // assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private CustomBottomSheetPromotionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.blockView = (View) bindings[1];
        this.blockView.setTag(null);
        this.dialogView = (LinearLayout) bindings[2];
        this.dialogView.setTag(null);
        // Held as an ImageView, so the view at index 3 must be one or the cast throws at
        // construction.
        this.closeButton = (ImageView) bindings[3];
        this.closeButton.setTag(null);
        this.payWithButton = (Button) bindings[4];
        this.payWithButton.setTag(null);
        this.payAnotherButton = (Button) bindings[5];
        this.payAnotherButton.setTag(null);
        this.cancelButton = (Button) bindings[6];
        this.cancelButton.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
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
        // With no variables declared, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Only clearing the flags happens here, so hasPendingBindings turns false after each pass.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
