/*
 * Holds references to the parts of a bottom sheet layout: a block view, the sheet, the dialog, a
 * message text and a SlideConfirmView. It binds no variables. Its only state is the dirty mask,
 * set to 0x2 by invalidateAll and cleared by the next binding pass. All content changes therefore
 * come from the owning code through the public fields.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.SlideConfirmView;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_dispute_tag.xml. */
public class BottomSheetDisputeTagBinding extends ViewDataBinding {
    @NonNull
    public final View blockView;
    @NonNull
    public final LinearLayout sheetView;
    @NonNull
    public final LinearLayout dialogView;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final SlideConfirmView tagView;
    private long mDirtyFlags = -1;

    public BottomSheetDisputeTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: CoordinatorLayout root at 0 and the five views at 1 to 5 in declaration
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private BottomSheetDisputeTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Typed as plain View, so callers get no widget-specific methods on it.
        this.blockView = (View) bindings[1];
        this.blockView.setTag(null);
        this.sheetView = (LinearLayout) bindings[2];
        this.sheetView.setTag(null);
        this.dialogView = (LinearLayout) bindings[3];
        this.dialogView.setTag(null);
        this.messageText = (TextView) bindings[4];
        this.messageText.setTag(null);
        this.tagView = (SlideConfirmView) bindings[5];
        this.tagView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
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
        // Returns false for every id because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Only the reset of the mask matters here; hasPendingBindings turns false once this runs.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
