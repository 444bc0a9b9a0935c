/*
 * Binds activity_cancel_purchase: the toolbar, content, description text, cancel button,
 * unavailable text and loading view are looked up from seven binding slots and exposed as fields.
 * The layout declares no variables, so the dirty flag only records that a first bind is pending.
 * executeBindings clears that flag and writes nothing to the views.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.AppBarView;
import br.com.dormerix.zonaazul.view.LoadingView;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_cancel_purchase.xml. */
public class ActivityCancelPurchaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarView toolbar;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView unavailableView;
    @NonNull
    public final LoadingView loading;
    private long mDirtyFlags = -1;

    public ActivityCancelPurchaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root FrameLayout at 0 and the six named views at 1 to 6, which the
        // private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivityCancelPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (AppBarView) bindings[1];
        // Clearing each tag drops the marker that mapBindings used to find the view.
        this.toolbar.setTag(null);
        this.content = (LinearLayout) bindings[2];
        this.content.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.cancelButton = (Button) bindings[4];
        this.cancelButton.setTag(null);
        this.unavailableView = (TextView) bindings[5];
        this.unavailableView.setTag(null);
        this.loading = (LoadingView) bindings[6];
        this.loading.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only bit, and hasPendingBindings reports true until the next executeBindings
        // runs.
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
        // No variable ids are handled, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
