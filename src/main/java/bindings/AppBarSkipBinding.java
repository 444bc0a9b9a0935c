/*
 * Exposes the toolbar, title text view and skip button of an app bar layout and binds no
 * variables, so its dirty mask only holds the invalidate-all bit 0x1 until the first pass clears
 * it.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/layout_app_bar_skip.xml. */
public class AppBarSkipBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button skipButton;
    private long mDirtyFlags = -1;

    public AppBarSkipBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Four slots: LinearLayout root at 0, then toolbar, title and skip button.
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private AppBarSkipBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.skipButton = (Button) bindings[3];
        this.skipButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; clearing the mask is what makes
        // hasPendingBindings report false afterwards.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
