/*
 * Tints a loading indicator from one boolean. setWhite (or setVariable with BR.white) stores it,
 * marks bit 0x1, notifies observers and schedules a rebind. executeBindings then sets the
 * ProgressBar's indeterminate tint. The constructor maps the root FrameLayout, a container, a top
 * Space and the ProgressBar, then invalidates everything. That way the first pass applies a tint
 * even if setWhite is never called; mWhite is then false and the resource color is used.
 */
package bindings;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/component_loading.xml. */
public class ComponentLoadingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Space topSpace;
    @NonNull
    private final ProgressBar mboundView3;
    /**
     * Defaults to false, giving the resource color on the first pass.
     */
    private boolean mWhite;
    private long mDirtyFlags = -1;

    public ComponentLoadingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private ComponentLoadingBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.topSpace = (Space) bindings[2];
        this.topSpace.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** White draws the indicator in white (over a dark screen), else in the app's blue. */
    public void setWhite(boolean white) {
        this.mWhite = white;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.white);
        super.requestRebind();
    }

    public boolean getWhite() {
        return mWhite;
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 is the full invalidation, distinct from the variable bit 0x1, and both are
        // covered by the 0x3 mask in executeBindings.
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The Boolean is unboxed for setWhite, so a null variable with this id throws
        // NullPointerException.
        if (BR.white == variableId) { setWhite((Boolean) variable); return true; }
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
            // The color resource is looked up through the ProgressBar's own context.
            int color = mWhite ? Color.WHITE
                    : ContextCompat.getColor(mboundView3.getContext(), R.color.loading_indicator_home);
            // ColorStateList.valueOf gives the same color for every view state, so the indicator
            // does not change color when pressed or disabled.
            mboundView3.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }
}
