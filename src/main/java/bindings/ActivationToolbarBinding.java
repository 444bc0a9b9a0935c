/*
 * Holds the activation screen's toolbar, a balance label and a balance button, plus a user
 * reference set by the owning screen. Dirty state is a bit set: 0x1 marks a new user and 0x2 a
 * full invalidation. executeBindings only clears these bits and writes to no view.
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
import br.com.dormerix.zonaazul.model.User;

/** Written by hand the way the data-binding compiler generates it, for layout/layout_activation_toolbar.xml. */
public class ActivationToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final Button balanceButton;
    @Nullable
    protected User mUser;
    /**
     * -1 sets every bit, so the binding counts as pending from creation until its first pass.
     */
    private long mDirtyFlags = -1;

    public ActivationToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActivationToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.balanceText = (TextView) bindings[2];
        this.balanceText.setTag(null);
        this.balanceButton = (Button) bindings[3];
        this.balanceButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any set bits are replaced by 0x2 alone.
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
        // No id is accepted, so the user can only be set through setUser.
        return false;
    }

    public void setUser(@Nullable User user) {
        this.mUser = user;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // This schedules a pass without sending a property-change notification.
        requestRebind();
    }

    @Nullable
    public User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags ends the pending state reported by hasPendingBindings, which
        // ActivityDetailBinding also consults.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
