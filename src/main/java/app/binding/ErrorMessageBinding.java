/*
 * Holds the views of an error message layout: the root FrameLayout, an overlay, a message
 * container and its text. The layout has no binding variables, so setVariable turns down every id
 * and executeBindings only clears the pending flag that invalidateAll sets.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/component_error_message.xml. */
public class ErrorMessageBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;
    @NonNull
    public final LinearLayout messageContainer;
    @NonNull
    public final TextView messageText;
    private long mDirtyFlags = -1;

    public ErrorMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 4 views from root into the array: index 0 is the root FrameLayout, 1
        // to 3 are the views kept in the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ErrorMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange is never given a change to act on.
        super(bindingComponent, root, 0);
        this.overlay = (View) bindings[1];
        this.overlay.setTag(null);
        this.messageContainer = (LinearLayout) bindings[2];
        this.messageContainer.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // The root is tagged with this binding before invalidateAll asks for the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag 1 marks a bind as pending; hasPendingBindings stays true until executeBindings sets
        // it back to 0.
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
        // false tells the caller that no variable with this id exists in the layout.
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
